package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas: a bitmap that images are drawn into and that
 * texture regions point into.
 */
public class BitmapTextureAtlas {

	private final Bitmap mBitmap;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	/** The pixels are already in the bitmap, which is what the Canvas renderer draws from. */
	public void load() {
	}
}
