/*
 * Stand-in for the ad SDK's loader base of ad type 3, which this machine cannot have.
 */
package core;

public abstract class BaseAdLoaderThree extends BaseAdLoader {
    public static final int AD_TYPE = 3;

    protected BaseAdLoaderThree(String placementId) {
        super(placementId);
    }
}
