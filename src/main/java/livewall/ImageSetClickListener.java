/*
 * Steps WallpaperSelection's shared index or launches an image picker. After a step, it sets the
 * renderer's reloadPicture flag and asks its callback for a render.
 */
package livewall;

import android.content.Intent;
import android.view.View;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

/** Previous (0) and next (1) image set, or (2) the pick of a background picture. */
public class ImageSetClickListener implements View.OnClickListener {
    private final LiveWallChooserActivity activity;
    private final int which;

    public ImageSetClickListener(LiveWallChooserActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (which == 2) {
            // The result comes back to onActivityResult under request code 0.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
            return;
        }
        WallpaperSelection selection = WallpaperSelection.getInstance();
        int count = WallpaperSelection.IMAGE_SETS.length;
        // Adding count - 1 steps back without a negative remainder. With 5 sets, index 0 goes back
        // to (0 + 4) % 5 = 4, and 4 steps forward to (4 + 1) % 5 = 0.
        selection.selected = (selection.selected + (which == 0 ? count - 1 : 1)) % count;
        activity.renderer.reloadPicture = true;
        activity.renderer.callback.requestRender();
    }
}
