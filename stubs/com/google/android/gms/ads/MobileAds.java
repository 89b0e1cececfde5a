// Stand-in for the mobile ads SDK's entry point: no network call is made and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

import adsdk.AdRequestConfig;
import adstate.AdsState;

public final class MobileAds {

    /** The SDK version string. */
    public static String a() {
        return "stand-in";
    }

    /** Initialises the SDK; the listener is called back once. */
    public static void b(Context context, OnInitListener listener) {
        listener.onInitialized();
    }

    /** Stores the request configuration. */
    public static void c(AdRequestConfig configuration) {
        AdsState.getInstance().requestConfiguration = configuration;
    }
}
