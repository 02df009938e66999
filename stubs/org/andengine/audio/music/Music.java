package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music: a piece of music read from an asset; nothing plays it here.
 */
public class Music {

	Music() {
	}
}
