// Stand-in for the ads SDK's banner view: it keeps the last request it was asked to load and shows
// nothing of its own.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import adsdk.PositiveClickListener;

public class AdView extends View {
    public PositiveClickListener request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request. */
    public void b(PositiveClickListener request) {
        this.request = request;
    }

    /** Pauses. */
    public void c() {
    }

    /** Resumes. */
    public void d() {
    }

    /** Destroys. */
    public void a() {
        request = null;
    }
}
