// Stand-in for the ads SDK's interstitial ad: loading hands the callback an interstitial that shows
// nothing.
package adload;

import android.app.Activity;
import android.content.Context;

import adsdk.AdRequest;

public class AdHelper {

    public static void load(Context context, String unitId, AdRequest request, LoadCallback callback) {
        // Calls back at once and never fails, unlike the real SDK.
        callback.onAdLoaded(new AdHelper());
    }

    public void show(Activity activity) {
    }
}
