/*
 * A fluent builder that records dialog settings in an AlertParams and turns them into a
 * CompatAlertDialog in create. Each setter writes into params and returns the same builder, so
 * calls chain. Button labels are always the platform's OK and Cancel strings. create copies only
 * what was set: the icon when iconId is nonzero and each button when its text was assigned. It
 * always sets the title, which is null if setTitle was never called.
 */
package compat;

import android.content.Context;
import android.content.DialogInterface;

/** Builds a dialog from its parameters. */
public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    /** Sets the title from a string resource. */
    public AlertDialogBuilder setTitle(int titleId) {
        // getText keeps any styling spans of the string resource, which getString would drop.
        params.title = params.context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        params.negativeButtonListener = listener;
        return this;
    }

    public CompatAlertDialog create() {
        CompatAlertDialog dialog = new CompatAlertDialog(params.context);
        if (params.iconId != 0) {
            dialog.setIcon(params.iconId);
        }
        dialog.setTitle(params.title);
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        return dialog;
    }
}
