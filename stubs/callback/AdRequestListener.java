/*
 * Stand-in for the ad SDK's request callback, which this machine cannot have.
 */
package callback;

public interface AdRequestListener {

    void onAdRequestFailed(String placementId, int errorCode, String errorMessage);
}
