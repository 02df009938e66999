package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize (the ads library is not served by any registry here).
 */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
