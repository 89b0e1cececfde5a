// Stand-in for the ads SDK's request configuration builder.
package adsdk;

import java.util.List;

public final class AdRequestConfigBuilder {
    public int childDirected;
    public int underAge;
    public String maxContentRating;
    public List testDeviceIds;

    /**
     * Returns nothing, unlike the SDK builder's chainable setter.
     */
    public void setMaxContentRating(String maxContentRating) {
        this.maxContentRating = maxContentRating;
    }
}
