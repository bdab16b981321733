/*
 * Connects the inherited BaseAdLoaderThree machinery to the AdLoader interface. configure stores
 * the auto-load flag and listener and then starts loading, and stopAutoLoad clears the flag before
 * stopping. Tasks come from createAd, requests come from AdRequest.getInstance(), and getAdType
 * reports the base class constant; putExtra and isLoadComplete forward unchanged to the base
 * class.
 */
package app.ad.load;

import android.content.Context;

import callback.AdRequestListener;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import core.AdLoader;
import core.BaseAdLoaderThree;

import request.AdRequest;

import task.AdLoadTask;

public class AdLoaderThree extends BaseAdLoaderThree implements AdLoader {

    public AdLoaderThree(String placementId) {
        super(placementId);
    }

    @Override
    public AdLoadTask createAd(Context context, long loadAdFlag, String placementId, String sessionId, OptAdInfoInner adInfoInner, AdRequestListener adRequestListener) {
        // A new task is made on every call, and each one receives whatever the inherited
        // taskParams holds at that moment.
        return new AdLoadTask(context, loadAdFlag, placementId, sessionId, adInfoInner, taskParams, adRequestListener);
    }

    @Override
    public AdRequest createRequest() {
        return AdRequest.getInstance();
    }

    @Override
    public OptAdLoadListener getLoadListener() {
        return adLoadListener;
    }

    @Override
    public int getAdType() {
        return BaseAdLoaderThree.AD_TYPE;
    }

    // Stores the auto-load flag and listener, then starts loading.
    @Override
    public void configure(boolean autoLoadNext, OptAdLoadListener adLoadListener) {
        this.autoLoadNext = autoLoadNext;
        this.adLoadListener = adLoadListener;
        // The assignments come first so the load started here runs with the new listener and flag.
        startLoading(false);
    }

    @Override
    public void stopAutoLoad() {
        // Clearing the flag before stopLoading means stopping already runs with auto-load off.
        autoLoadNext = false;
        stopLoading();
    }

    @Override
    public void putExtra(String k, Object v) {
        super.putExtra(k, v);
    }

    @Override
    public boolean isLoadComplete() {
        return super.isLoadComplete();
    }
}
