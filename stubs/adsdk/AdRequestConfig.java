// Stand-in for the ads SDK's request configuration.
package adsdk;

import androidx.activity.result.g_2;

import java.util.List;

public final class AdRequestConfig {
    public final int childDirected;
    public final int underAge;
    public final String maxContentRating;
    public final List testDeviceIds;

    public AdRequestConfig(int childDirected, int underAge, String maxContentRating, List testDeviceIds) {
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
    }

    public g_2 toBuilder() {
        g_2 builder = new g_2();
        builder.q = childDirected;
        builder.r = underAge;
        builder.s = maxContentRating;
        builder.t_3 = testDeviceIds;
        return builder;
    }
}
