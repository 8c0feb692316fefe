/*
 * Stand-in for the ad SDK (com.google.ads), which is not part of this app: an ad service is not
 * rebuilt here, so no ad is fetched or shown.
 */
package com.google.ads;

public interface Ad {
}
