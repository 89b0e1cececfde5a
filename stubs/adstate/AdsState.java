// Stand-in for the ads SDK's shared state.
package adstate;

import adsdk.AdRequestConfig;

import java.util.ArrayList;

public final class AdsState {
    private static final AdsState INSTANCE = new AdsState();

    public AdRequestConfig requestConfiguration = new AdRequestConfig(-1, -1, null, new ArrayList<>());

    public static AdsState getInstance() {
        return INSTANCE;
    }
}
