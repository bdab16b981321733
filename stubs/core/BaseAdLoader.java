/*
 * Stand-in for the ad SDK's common loader base, which this machine cannot have. startLoading asks
 * the loader for a request and a task for its placement and runs the task; no ad network is
 * reached, so the task reports no ad, the listener hears it and the load is complete. It never
 * retries by itself.
 */
package core;

import com.blankj.utilcode.util.Utils;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import callback.AdRequestListener;
import request.AdRequest;
import task.AdLoadTask;

public abstract class BaseAdLoader implements AdLoader {
    protected final String placementId;
    protected final Map<String, Object> taskParams = new HashMap<>();
    protected boolean autoLoadNext;
    protected OptAdLoadListener adLoadListener;
    private AdLoadTask task;
    private boolean loadComplete;

    protected BaseAdLoader(String placementId) {
        this.placementId = placementId;
    }

    protected void startLoading(boolean isReload) {
        loadComplete = false;
        AdRequestListener requestListener = (placement, errorCode, errorMessage) -> {
            loadComplete = true;
            OptAdLoadListener listener = getLoadListener();
            if (listener != null) {
                listener.onAdLoadFailed(placement, errorCode, errorMessage);
            }
        };
        task = createAd(Utils.getApp(), isReload ? 1L : 0L, placementId, UUID.randomUUID().toString(),
                new OptAdInfoInner(), requestListener);
        createRequest().execute(task);
    }

    protected void stopLoading() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        loadComplete = true;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void putExtra(String k, Object v) {
        taskParams.put(k, v);
    }
}
