/*
 * A base Activity with delegate and action-bar accessors. getSupportActionBar builds a new
 * DecorActionBar on every call, so a flag set on one wrapper is not seen through the next.
 */
package compat;

import android.app.ActionBar;
import android.app.Activity;

/** The chooser's base activity. */
public class CompatActivity extends Activity {

    /** Window feature requests made through the delegate apply to this activity's window. */
    public Activity getDelegate() {
        return this;
    }

    /** The window's action bar, or null when the window has none. */
    public DecorActionBar getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new DecorActionBar(bar);
    }
}
