package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager: keeps the master volume of the sounds.
 */
public class SoundManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
