/*
 * Wraps a platform ActionBar so that one boolean both shows and hides it through updateVisibility.
 */
package compat;

import android.app.ActionBar;

public class DecorActionBar {
    public boolean hiddenByApp;
    private final ActionBar bar;

    public DecorActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void updateVisibility(boolean visible) {
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }
}
