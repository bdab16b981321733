/*
 * Stand-in for the ad SDK's load task, which this machine cannot have. It reaches no ad network:
 * run reports that no ad came, unless the task was cancelled first.
 */
package task;

import android.content.Context;

import callback.AdRequestListener;

import com.optimobi.ads.ad.data.OptAdInfoInner;

import java.util.Map;

public class AdLoadTask {
    public static final int ERROR_NO_FILL = 3;

    private final String placementId;
    private final AdRequestListener listener;
    private boolean cancelled;

    public AdLoadTask(Context context, long loadAdFlag, String placementId, String sessionId,
                      OptAdInfoInner adInfoInner, Map<String, Object> taskParams, AdRequestListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void run() {
        if (!cancelled) {
            listener.onAdRequestFailed(placementId, ERROR_NO_FILL, "no ad network on this device");
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
