package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * Stand-in for AndEngine's RenderSurfaceView and its OpenGL renderer: an ordinary View that
 * draws the engine's scene and HUD with android.graphics.Canvas, and hands its touches to the
 * engine.
 */
public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(Context pContext, AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void setRenderer(Engine pEngine) {
		mEngine = pEngine;
		setOnTouchListener(pEngine);
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		if (mEngine != null) {
			mEngine.draw(pCanvas, getWidth(), getHeight());
		}
	}
}
