/*
 * Stand-in for the ad SDK's AdLoader, which this machine cannot have: the members that a loader of
 * one placement fills in. No ad network is reached.
 */
package core;

import android.content.Context;

import callback.AdRequestListener;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import request.AdRequest;

import task.AdLoadTask;

public interface AdLoader {

    AdLoadTask createAd(Context context, long loadAdFlag, String placementId, String sessionId,
                        OptAdInfoInner adInfoInner, AdRequestListener adRequestListener);

    boolean isLoadComplete();

    AdRequest createRequest();

    OptAdLoadListener getLoadListener();

    int getAdType();

    void configure(boolean autoLoadNext, OptAdLoadListener adLoadListener);

    void stopAutoLoad();

    void putExtra(String k, Object v);
}
