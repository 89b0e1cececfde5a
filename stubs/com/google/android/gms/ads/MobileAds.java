// Stand-in for the mobile ads SDK's entry point: no network call is made and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

import adsdk.AdRequestConfig;
import adstate.AdsState;

public final class MobileAds {

    public static String getVersion() {
        return "stand-in";
    }

    /** Initialises the SDK; the listener is called back once. */
    public static void initialize(Context context, OnInitListener listener) {
        // Calls back at once, while the SDK calls back after initialising.
        listener.onInitialized();
    }

    public static void setRequestConfiguration(AdRequestConfig configuration) {
        AdsState.getInstance().requestConfiguration = configuration;
    }
}
