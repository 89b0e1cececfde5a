/*
 * Runs the wallpaper engine under Robolectric to check that it takes the chooser's saved settings
 * and manages its sensor listener. The test saves the settings and adds a fake rotation-vector
 * sensor. It then starts the engine and checks the renderer fields and the WallpaperSelection
 * singleton. Finally it changes a setting while the engine runs and toggles visibility under both
 * power_saver values.
 */
package livewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallpaperServiceLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LiveWallEngineTest {

    @Test
    public void engineTakesTheChoosersSettingsAndPausesWhenHidden() {
        WallpaperService service = Robolectric.setupService(LiveWallpaperServiceLive.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        // commit writes at once, so every value is stored before the engine starts; the test
        // expects the stored delay of 20 to reach the renderer as 1.
        prefs.edit().putInt("curselect", 1).putInt("range", 3).putInt("delay", 20).putBoolean("scroll", false)
                .putInt("anim_range", 4).putInt("anim_speed", 5).putInt("default_picture", 2).commit();
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        // Without a rotation-vector sensor on the shadow manager, the helper would have nothing to
        // register with when the engine becomes visible.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));

        LiveWallEngine engine = (LiveWallEngine) service.onCreateEngine();
        // The test starts the engine itself by calling onCreate with the engine's own surface
        // holder, then reads the renderer.
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals(1, WallpaperSelection.getInstance().selected);
        assertEquals(3, engine.renderer.range);
        assertEquals(1, engine.renderer.delay);
        assertFalse(engine.renderer.scroll);
        assertEquals(4, engine.renderer.animRange);
        assertEquals(5, engine.renderer.animSpeed);
        assertFalse(engine.renderer.useDefaultPicture);

        // The range changes after onCreate and still reaches the renderer, so the engine must
        // follow preference changes while it runs.
        prefs.edit().putInt("range", 8).commit();
        assertEquals(8, engine.renderer.range);

        engine.onVisibilityChanged(true);
        assertTrue(shadowOf(sensors).hasListener(engine.wallpaperHelper));
        prefs.edit().putBoolean("power_saver", false).commit();
        // Hiding the engine keeps the sensor listener while power_saver is false and drops it once
        // power_saver is true.
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(sensors).hasListener(engine.wallpaperHelper));
        prefs.edit().putBoolean("power_saver", true).commit();
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(sensors).hasListener(engine.wallpaperHelper));
        engine.onDestroy();
    }
}
