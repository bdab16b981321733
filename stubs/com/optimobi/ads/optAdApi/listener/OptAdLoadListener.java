/*
 * Stand-in for the ad SDK's load listener, which this machine cannot have. Without an ad network
 * no ad loads, so failure is all that it hears.
 */
package com.optimobi.ads.optAdApi.listener;

public interface OptAdLoadListener {

    void onAdLoadFailed(String placementId, int errorCode, String errorMessage);
}
