/*
 * A callback that only logs at debug level once mobile ads initialisation reports completion.
 */
package livewall;

import android.util.Log;

import com.google.android.gms.ads.OnInitListener;

public class AdsInitListener implements OnInitListener {

    @Override
    public void onInitialized() {
        Log.d("AdsInitListener", "Mobile ads initialised");
    }
}
