package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener. No ad network exists here, so no call ever comes.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
