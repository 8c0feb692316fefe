/*
 * Stand-in for the ad SDK (com.google.ads), which is not part of this app: an ad service is not
 * rebuilt here, so no ad is fetched or shown.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
