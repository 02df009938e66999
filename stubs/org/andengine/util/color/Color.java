package org.andengine.util.color;

/**
 * Stand-in for AndEngine's Color: an opaque colour, red, green and blue from 0 to 1.
 */
public class Color {

	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public int getARGBPackedInt() {
		return android.graphics.Color.rgb(mRed, mGreen, mBlue);
	}
}
