package org.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for AndEngine's Sound. There is no speaker: it keeps its volume and logs each play
 * (tag "Sound") with the file and the volume it would sound at.
 */
public class Sound {

	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private float mVolume = 1;

	Sound(SoundManager pSoundManager, String pAssetPath) {
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void play() {
		Log.i("Sound", "play " + mAssetPath + " at " + mVolume * mSoundManager.getMasterVolume());
	}
}
