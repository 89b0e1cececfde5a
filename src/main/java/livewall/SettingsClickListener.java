/*
 * Toggles the chooser's settings panel on each header click and keeps four views in step: when the
 * panel shows, the spacer hides, the left arrow shows and the right arrow hides, and the reverse
 * happens when it closes.
 */
package livewall;

import android.view.View;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

/** The settings header: opens and closes the panel, keeping the spacer and the arrows in step. */
public class SettingsClickListener implements View.OnClickListener {
    private final LiveWallChooserActivity activity;

    public SettingsClickListener(LiveWallChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as closed, so the click
        // opens the panel.
        boolean open = activity.linearLayout.getVisibility() != View.VISIBLE;
        activity.linearLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.emptyLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        activity.arrowLeft.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.arrowRight.setVisibility(open ? View.GONE : View.VISIBLE);
    }
}
