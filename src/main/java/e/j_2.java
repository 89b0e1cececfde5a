package e;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/** An alert dialog whose content and custom title views are applied when it is created. */
public class j_2 extends AlertDialog {

    /** The views the dialog applies when it is created. */
    public static class Views {
        /** Content view. */
        public View g;
        /** Content layout resource, 0 for none. */
        public int h;
        /** Whether the content view's spacing is given. */
        public boolean i;
        /** Custom title view. */
        public View B;
    }

    public final Views u = new Views();

    public j_2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (u.g != null) {
            setView(u.g);
        }
        if (u.B != null) {
            setCustomTitle(u.B);
        }
        super.onCreate(savedInstanceState);
    }

    /** The button of that kind: -1 positive, -2 negative, -3 neutral. */
    public Button f(int which) {
        return getButton(which);
    }
}
