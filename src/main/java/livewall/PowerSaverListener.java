/*
 * Writes the power saver checkbox's state into the chooser activity's shared preferences editor
 * under "power_saver" on every change, so the stored flag follows the box.
 */
package livewall;

import android.widget.CompoundButton;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

/** The power saver checkbox: stores whether the wallpaper pauses while hidden. */
public class PowerSaverListener implements CompoundButton.OnCheckedChangeListener {
    private final LiveWallChooserActivity activity;

    public PowerSaverListener(LiveWallChooserActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.editor.putBoolean("power_saver", checked);
        // apply() commits in the background without blocking the UI; without it the value would
        // stay only in the editor.
        activity.editor.apply();
    }
}
