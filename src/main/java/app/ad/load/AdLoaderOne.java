/*
 * Connects the inherited BaseAdLoaderOne machinery to the AdLoader interface. configure records
 * the auto-load flag and listener and then starts loading, and stopAutoLoad turns the flag off and
 * stops loading. Tasks come from createAd, requests come from AdRequest.getInstance(), and the ad
 * type is the base class constant; isLoadComplete and putExtra only forward to the base class.
 */
package app.ad.load;

import android.content.Context;

import callback.AdRequestListener;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import core.AdLoader;
import core.BaseAdLoaderOne;

import request.AdRequest;

import task.AdLoadTask;

public class AdLoaderOne extends BaseAdLoaderOne implements AdLoader {

    public AdLoaderOne(String placementId) {
        super(placementId);
    }

    @Override
    public AdLoadTask createAd(Context context, long loadAdFlag, String placementId, String sessionId, OptAdInfoInner adInfoInner, AdRequestListener adRequestListener) {
        // Builds a fresh task on each call, giving it the inherited taskParams along with the
        // call's own arguments.
        return new AdLoadTask(context, loadAdFlag, placementId, sessionId, adInfoInner, taskParams, adRequestListener);
    }

    @Override
    public boolean isLoadComplete() {
        return super.isLoadComplete();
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
        return BaseAdLoaderOne.AD_TYPE;
    }

    // Stores the auto-load flag and listener, then starts loading.
    @Override
    public void configure(boolean autoLoadNext, OptAdLoadListener adLoadListener) {
        this.autoLoadNext = autoLoadNext;
        this.adLoadListener = adLoadListener;
        // Both fields are set before this call, so the load started here already sees the new flag
        // and listener.
        startLoading(false);
    }

    @Override
    public void stopAutoLoad() {
        autoLoadNext = false;
        stopLoading();
    }

    @Override
    public void putExtra(String k, Object v) {
        super.putExtra(k, v);
    }
}
