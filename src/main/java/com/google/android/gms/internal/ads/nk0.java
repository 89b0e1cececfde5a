package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import e.f_2;
import e.j_2;

/** Builds a dialog from its parameters. */
public class nk0 {
    public final f_2 s;

    public nk0(Context context) {
        s = new f_2(context);
    }

    /** Sets the title from a string resource. */
    public nk0 s(int titleId) {
        s.e = s.a.getText(titleId);
        return this;
    }

    /** The positive button. */
    public nk0 q(DialogInterface.OnClickListener listener) {
        s.i = s.a.getText(android.R.string.ok);
        s.j = listener;
        return this;
    }

    /** The negative button. */
    public nk0 r(DialogInterface.OnClickListener listener) {
        s.k = s.a.getText(android.R.string.cancel);
        s.l = listener;
        return this;
    }

    public j_2 m() {
        j_2 dialog = new j_2(s.a);
        if (s.c != 0) {
            dialog.setIcon(s.c);
        }
        dialog.setTitle(s.e);
        if (s.i != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, s.i, s.j);
        }
        if (s.k != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, s.k, s.l);
        }
        return dialog;
    }
}
