/*
 * An AlertDialog subclass that takes its content view and custom title from the public alert
 * holder. Callers fill that holder after construction and before the dialog is first shown.
 */
package compat;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** An alert dialog whose content and custom title views are applied when it is created. */
public class CompatAlertDialog extends AlertDialog {

    /** The views the dialog applies when it is created. */
    public static class Views {
        /** Content view. */
        public View view;
        /** Content layout resource, 0 for none. */
        public int viewLayoutResId;
        /** Whether the content view's spacing is given. */
        public boolean viewSpacingSpecified;
        public View customTitleView;
    }

    public final Views alert = new Views();

    public CompatAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (alert.view != null) {
            setView(alert.view);
        }
        if (alert.customTitleView != null) {
            setCustomTitle(alert.customTitleView);
        }
        // The views are applied before super.onCreate because the platform dialog installs its
        // layout there using the view and title set beforehand. Views assigned after creation are
        // not applied by this method.
        super.onCreate(savedInstanceState);
    }
}
