// Stand-in for the ads SDK's interstitial load callback type.
package adload;

/**
 * Has no failure callback, unlike the SDK's load callback.
 */
public interface LoadCallback {
    void onAdLoaded(AdHelper interstitialAd);
}
