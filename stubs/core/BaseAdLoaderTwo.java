/*
 * Stand-in for the ad SDK's loader base of ad type 2, which this machine cannot have.
 */
package core;

public abstract class BaseAdLoaderTwo extends BaseAdLoader {
    public static final int AD_TYPE = 2;

    protected BaseAdLoaderTwo(String placementId) {
        super(placementId);
    }
}
