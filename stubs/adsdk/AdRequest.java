// Stand-in for the ads SDK's ad request.
package adsdk;

import builder.RequestBuilder;

public final class AdRequest {
    public final RequestBuilder builder;

    public AdRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
