package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for AdMob's InterstitialAd. There is no ad server: a request is only logged (tag
 * "InterstitialAd"), nothing ever loads, and show() without a loaded ad shows nothing.
 */
public class InterstitialAd {

	private String mAdUnitId;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public boolean isLoaded() {
		return false;
	}

	public void loadAd(AdRequest pAdRequest) {
		Log.i("InterstitialAd", "requested for " + mAdUnitId + "; no ad server, nothing loads");
	}

	public void show() {
	}
}
