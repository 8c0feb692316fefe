/*
 * Stand-in for the ad SDK (com.google.ads), which is not part of this app: an ad service is not
 * rebuilt here, so no ad is fetched or shown.
 */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST
	}
}
