// Stand-in for the ads SDK's request configuration.
package adsdk;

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

    public AdRequestConfigBuilder toBuilder() {
        AdRequestConfigBuilder builder = new AdRequestConfigBuilder();
        builder.childDirected = childDirected;
        builder.underAge = underAge;
        builder.maxContentRating = maxContentRating;
        builder.testDeviceIds = testDeviceIds;
        return builder;
    }
}
