package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's MusicManager: keeps the master volume of the music.
 */
public class MusicManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
