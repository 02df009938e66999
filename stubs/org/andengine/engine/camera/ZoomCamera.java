package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's ZoomCamera: the size of the part of the scene shown, which here never
 * moves from the scene's origin, and the HUD drawn over it.
 */
public class ZoomCamera {

	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	/** The camera never moves here, so there is nothing to keep within bounds. */
	public void setBoundsEnabled(boolean pBoundsEnabled) {
	}
}
