/*
 * Stand-in for the ad SDK's inner ad description, which this machine cannot have. The loaders only
 * hand it on.
 */
package com.optimobi.ads.ad.data;

public class OptAdInfoInner {
}
