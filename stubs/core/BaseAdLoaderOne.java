/*
 * Stand-in for the ad SDK's loader base of ad type 1, which this machine cannot have.
 */
package core;

public abstract class BaseAdLoaderOne extends BaseAdLoader {
    public static final int AD_TYPE = 1;

    protected BaseAdLoaderOne(String placementId) {
        super(placementId);
    }
}
