/*
 * Unit-tests WallRenderer's frame-by-frame motion and its choice of background picture.
 * Robolectric's native graphics mode is used so that bitmaps are really encoded and decoded. Each
 * test sets public fields or calls setters, moves ahead with step, and then reads tiltX/tiltY,
 * shift or loadBackground.
 */
package livewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WallRenderer renderer = new WallRenderer(context, () -> { });

    @Test
    public void tiltFollowsTheTargetByOneDelayPerFrame() {
        renderer.delay = 2;
        // Each step moves the tilt 1/delay of the rest of the way to its target. With delay 2 it
        // goes from 0 to 0.5 to 0.75. With delay 4 it then goes to 0.75 + 0.25/4 = 0.8125.
        renderer.setTilt(1, -1);
        renderer.step();
        renderer.step();
        assertEquals(0.75f, renderer.tiltX, 1e-6);
        assertEquals(-0.75f, renderer.tiltY, 1e-6);
        renderer.delay = 4;
        renderer.step();
        assertEquals(0.8125f, renderer.tiltX, 1e-6);
    }

    @Test
    public void layersShiftWithTiltRangeDepthAndSway() {
        renderer.delay = 1;
        renderer.setTilt(0.5f, 0);
        renderer.step();
        // The front shift is zero before setRange. With range 10 it becomes tilt × range ×
        // SHIFT_UNIT, and the back layer moves that amount times BACK_DEPTH.
        assertEquals(0f, renderer.shift(WallRenderer.FRONT_DEPTH)[0], 0);
        renderer.setRange(10);
        float front = renderer.shift(WallRenderer.FRONT_DEPTH)[0];
        assertEquals(0.5f * 10 * WallRenderer.SHIFT_UNIT, front, 1e-6);
        assertEquals(front * WallRenderer.BACK_DEPTH, renderer.shift(WallRenderer.BACK_DEPTH)[0], 1e-6);

        renderer.setRange(0);
        renderer.setAnimRange(10);
        // With range zero only the sway moves a layer; a step leaves the layer in place until
        // animSpeed is set to 5.
        float still = renderer.shift(1)[0];
        renderer.step();
        assertEquals(still, renderer.shift(1)[0], 0);
        renderer.animSpeed = 5;
        renderer.step();
        assertNotEquals(still, renderer.shift(1)[0], 1e-6);
    }

    @Test
    public void backgroundIsTheBundledOrThePickedPicture() throws Exception {
        // A 3×5 PNG in PICTURE_FILE acts as the picked picture; the bundled picture for selection
        // 1 is 64 wide, so the width shows which one was loaded.
        try (OutputStream out = context.openFileOutput(WallRenderer.PICTURE_FILE, Context.MODE_PRIVATE)) {
            Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperSelection.getInstance().selected = 1;
        assertEquals(64, renderer.loadBackground().getWidth());
        renderer.useDefaultPicture = false;
        assertEquals(3, renderer.loadBackground().getWidth());
    }
}
