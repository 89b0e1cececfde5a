/*
 * A mutable holder that AlertDialogBuilder fills and reads. Only context is fixed; every other
 * field starts as null or 0, which create treats as unset.
 */
package compat;

import android.content.Context;
import android.content.DialogInterface;

/** The parameters of a dialog being built. */
public class AlertParams {
    public final Context context;
    /** Icon resource, 0 for none. */
    public int iconId;
    public CharSequence title;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
