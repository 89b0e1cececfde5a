// Stand-in for the ads SDK's request configuration builder.
package androidx.activity.result;

public final class g_2 {
    public int q;
    public int r;
    public Object s;
    public Object t_3;

    /** Sets the max content rating. */
    public void a(String maxContentRating) {
        s = maxContentRating;
    }
}
