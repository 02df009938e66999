package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for AdMob's banner AdView: an empty View. There is no ad server, so a request is only
 * logged (tag "AdView") and no ad ever loads.
 */
public class AdView extends View {

	private String mAdUnitId;

	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdSize(AdSize pAdSize) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pAdRequest) {
		Log.i("AdView", "banner requested for " + mAdUnitId + "; no ad server, nothing loads");
	}
}
