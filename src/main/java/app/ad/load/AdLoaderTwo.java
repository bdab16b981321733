/*
 * Connects the inherited BaseAdLoaderTwo machinery to the AdLoader interface. configure stores the
 * auto-load flag and listener and then starts loading, and stopAutoLoad turns the flag off and
 * stops loading. createAd builds the tasks, createRequest returns AdRequest.getInstance(), and
 * getAdType gives the base class constant; putExtra and isLoadComplete forward to the base class.
 */
package app.ad.load;

import android.content.Context;

import callback.AdRequestListener;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import core.AdLoader;
import core.BaseAdLoaderTwo;

import request.AdRequest;

import task.AdLoadTask;

public class AdLoaderTwo extends BaseAdLoaderTwo implements AdLoader {

    public AdLoaderTwo(String placementId) {
        super(placementId);
    }

    @Override
    public AdLoadTask createAd(Context context, long loadAdFlag, String placementId, String sessionId, OptAdInfoInner adInfoInner, AdRequestListener adRequestListener) {
        // Each call builds a separate task, passing the inherited taskParams next to the given
        // arguments.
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
        return BaseAdLoaderTwo.AD_TYPE;
    }

    // Stores the auto-load flag and listener, then starts loading.
    @Override
    public void configure(boolean autoLoadNext, OptAdLoadListener adLoadListener) {
        this.autoLoadNext = autoLoadNext;
        this.adLoadListener = adLoadListener;
        // The listener and flag are stored before this call, so the load it begins uses them.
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

    @Override
    public boolean isLoadComplete() {
        return super.isLoadComplete();
    }
}
