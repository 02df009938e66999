package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK (not served by any registry here). There is no ad server: a
 * request is only logged (tag "StartAppAd") and no ad is ever shown. The constructor runs before
 * the activity's onCreate, so it does not use the context.
 */
public class StartAppAd {

	public StartAppAd(Context pContext) {
	}

	public static void init(Context pContext, String pDeveloperId, String pAppId) {
	}

	public void loadAd() {
		Log.i("StartAppAd", "ad requested; no ad server, nothing loads");
	}

	/** No ad is ever shown, so there is none for Back to close. */
	public void onBackPressed() {
	}
}
