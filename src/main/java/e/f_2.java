package e;

import android.content.Context;
import android.content.DialogInterface;

/** The parameters of a dialog being built. */
public class f_2 {
    public final Context a;
    /** Icon resource, 0 for none. */
    public int c;
    public CharSequence e;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;

    public f_2(Context context) {
        this.a = context;
    }
}
