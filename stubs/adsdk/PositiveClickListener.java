// Stand-in for the ads SDK's ad request.
package adsdk;

import builder.RequestBuilder;

public final class PositiveClickListener {
    public final RequestBuilder builder;

    public PositiveClickListener(RequestBuilder builder) {
        this.builder = builder;
    }
}
