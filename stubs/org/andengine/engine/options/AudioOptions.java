package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's AudioOptions; the stand-in sound and music managers are always there.
 */
public class AudioOptions {

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}
}
