/*
 * Each successful load replaces the chooser's interstitialAd, which ActivateClickListener reads on
 * click. This class never clears the field.
 */
package livewall;

import adload.AdHelper;
import adload.LoadCallback;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

/** Keeps the loaded interstitial in the chooser. */
public class InterstitialCallback implements LoadCallback {
    private final LiveWallChooserActivity activity;

    public InterstitialCallback(LiveWallChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHelper interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
