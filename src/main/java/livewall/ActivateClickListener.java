/*
 * connected is captured when the listener is made and is not rechecked on click. The ad read is
 * whatever InterstitialCallback last stored, and openWallpaperChooser runs right after show
 * returns, whether or not an ad was shown.
 */
package livewall;

import android.view.View;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

/** Shows the loaded interstitial when online, then opens the live wallpaper picker. */
public class ActivateClickListener implements View.OnClickListener {
    private final LiveWallChooserActivity activity;
    private final boolean connected;

    public ActivateClickListener(LiveWallChooserActivity activity, boolean connected) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public void onClick(View view) {
        if (connected && activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        activity.openWallpaperChooser();
    }
}
