package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's RenderOptions; the Canvas renderer has no dithering to switch.
 */
public class RenderOptions {

	public RenderOptions setDithering(boolean pDithering) {
		return this;
	}
}
