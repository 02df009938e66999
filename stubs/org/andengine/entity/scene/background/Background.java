package org.andengine.entity.scene.background;

import android.graphics.Canvas;

import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's Background: fills the screen with one colour before the scene is drawn.
 */
public class Background {

	private final Color mColor;

	public Background(Color pColor) {
		mColor = pColor;
	}

	public void onDraw(Canvas pCanvas) {
		pCanvas.drawColor(mColor.getARGBPackedInt());
	}
}
