/*
 * Holds the bundled image sets and a process-wide selected index, which the chooser arrows change
 * and WallRenderer reads when it loads its textures.
 */
package livewall;

import com.caltaLio.free.lakshmi_devi_fourdkit.R;

/** The image sets, each a background and a front layer, and the one selected. */
public final class WallpaperSelection {
    /**
     * Each row is {background, front}; WallRenderer reads column 0 for the background and column 1
     * for the front layer.
     */
    public static final int[][] IMAGE_SETS = {
            {R.drawable.set1_background, R.drawable.set1_front},
            {R.drawable.set2_background, R.drawable.set2_front},
    };
    private static final WallpaperSelection INSTANCE = new WallpaperSelection();

    /**
     * Not range-checked here; the chooser's arrows wrap it over 0 to IMAGE_SETS.length - 1.
     */
    public int selected;

    public static WallpaperSelection getInstance() {
        return INSTANCE;
    }
}
