package org.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite: draws its texture region stretched over its rectangle, with
 * its alpha. It is also what a scene takes as a touch area.
 */
public class Sprite extends Entity {

	private final TextureRegion mTextureRegion;

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public Sprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	protected TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/** Called with the scene event and the point in local coordinates; true takes the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		TextureRegion region = getTextureRegion();
		int x = (int) region.getTextureX();
		int y = (int) region.getTextureY();
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(Math.round(getAlpha() * 255));
		pCanvas.drawBitmap(region.getTexture().getBitmap(),
				new Rect(x, y, x + (int) region.getWidth(), y + (int) region.getHeight()),
				new RectF(0, 0, getWidth(), getHeight()), paint);
	}
}
