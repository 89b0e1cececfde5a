// Stand-in for the ads SDK's initialisation callback type.
package com.google.android.gms.ads;

public interface OnInitListener {
    /**
     * The SDK's listener also receives a status.
     */
    void onInitialized();
}
