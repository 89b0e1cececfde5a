// Stand-in for the ads SDK's ad request builder.
package builder;

public final class RequestBuilder {
    public final int value;

    public RequestBuilder(int value) {
        this.value = value;
    }
}
