/*
 * Saves the progress of one of four settings bars into the chooser activity's preferences editor
 * each time it moves. The which index picks the preference key, and the renderer only sees the
 * value once the activity's preference listener passes it on.
 */
package livewall;

import android.widget.SeekBar;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

/** Stores a settings bar's progress; the chooser's preference listener hands it to the renderer. */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Indexed by which: 0 range, 1 delay, 2 anim_range, 3 anim_speed; any other which throws
     * ArrayIndexOutOfBoundsException on the first change.
     */
    private static final String[] KEYS = {"range", "delay", "anim_range", "anim_speed"};
    private final int which;
    private final LiveWallChooserActivity activity;

    public SeekListener(int which, LiveWallChooserActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so setProgress calls made from code are stored too; the raw
        // progress is stored, so delay progress 5 is saved as 5 even though the activity test then
        // reads 16 from the renderer.
        activity.editor.putInt(KEYS[which], progress);
        activity.editor.apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
