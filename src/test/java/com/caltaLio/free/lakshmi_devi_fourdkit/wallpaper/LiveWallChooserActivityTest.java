/*
 * Exercises the chooser activity end to end under Robolectric. It covers ads against connectivity,
 * settings bars flowing through preferences into the renderer, the image-set arrows and settings
 * header, the live wallpaper picker, the picture pick into the private file, position events from
 * the event bus and the tilt sensor, and how the event bus treats overridden subscriber methods.
 * launch() builds an activity without creating it so a test can prepare shadows first, launched()
 * also runs the full setup, and close() destroys whatever controller is left.
 */
package com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.caltaLio.free.lakshmi_devi_fourdkit.R;

import eventbus.EventDispatcher;
import eventbus.FindState;
import livewall.PositionEvent;
import livewall.WallpaperSelection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

@RunWith(RobolectricTestRunner.class)
public class LiveWallChooserActivityTest {
    /**
     * Kept in a field so close() can destroy it; tests that close it themselves either reassign it
     * or set it to null.
     */
    private ActivityController<LiveWallChooserActivity> controller;

    private LiveWallChooserActivity launch() {
        controller = Robolectric.buildActivity(LiveWallChooserActivity.class);
        return controller.get();
    }

    private LiveWallChooserActivity launched() {
        launch();
        return controller.setup().get();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.close();
        }
    }

    @Test
    public void adsShowAndLoadOnlyOnline() {
        // Robolectric reports a network by default, so the ad views show and a request is made.
        LiveWallChooserActivity online = launched();
        assertEquals(View.VISIBLE, online.adContainer.getVisibility());
        assertEquals(View.VISIBLE, online.adPlacement.getVisibility());
        assertEquals(View.VISIBLE, online.adPlace.getVisibility());
        assertNotNull(online.adView.request);
        controller.close();

        LiveWallChooserActivity offline = launch();
        // Removing the mobile network before setup is what makes onCreate find no connection.
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        controller.setup();
        assertEquals(View.GONE, offline.adContainer.getVisibility());
        assertEquals(View.GONE, offline.adPlacement.getVisibility());
        assertEquals(View.GONE, offline.adPlace.getVisibility());
        // Offline, no request is built at all; the views are not merely hidden.
        assertNull(offline.adView.request);
    }

    @Test
    public void settingsReachTheRenderer() {
        LiveWallChooserActivity activity = launched();
        ((SeekBar) activity.findViewById(R.id.seekBarRange)).setProgress(4);
        ((SeekBar) activity.findViewById(R.id.seekBarDelay)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.seekBarAnimRange)).setProgress(7);
        ((SeekBar) activity.findViewById(R.id.seekBarAnimSpeed)).setProgress(3);
        // setProgress fires the listeners even when called from code, and the values reach the
        // renderer synchronously with no looper idle.
        assertEquals(4, activity.renderer.range);
        // Delay progress 5 arrives as 16, so the path from preference to renderer transforms it,
        // while the other three pass through unchanged.
        assertEquals(16, activity.renderer.delay);
        assertEquals(7, activity.renderer.animRange);
        assertEquals(3, activity.renderer.animSpeed);

        ((CheckBox) activity.findViewById(R.id.checkBoxPower)).setChecked(false);
        // Because getBoolean is given a default of true, false can only come from the stored
        // value.
        assertFalse(activity.prefs.getBoolean("power_saver", true));
    }

    @Test
    public void arrowsWrapOverImageSetsAndHeaderTogglesPanel() {
        // selected lives in a static singleton shared by all tests, so it is set before launching.
        WallpaperSelection.getInstance().selected = 0;
        LiveWallChooserActivity activity = launched();
        // Cleared first so the assertion below proves the arrow click set it.
        activity.renderer.reloadPicture = false;
        activity.findViewById(R.id.previous_imageset).performClick();
        // previous from 0 wraps to the last set, and next from there wraps back to 0.
        assertEquals(WallpaperSelection.IMAGE_SETS.length - 1, WallpaperSelection.getInstance().selected);
        assertTrue(activity.renderer.reloadPicture);
        activity.findViewById(R.id.next_imageset).performClick();
        assertEquals(0, WallpaperSelection.getInstance().selected);

        activity.settingsLayout.performClick();
        assertEquals(View.VISIBLE, activity.linearLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        activity.settingsLayout.performClick();
        assertEquals(View.GONE, activity.linearLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }

    /** Counts clear() calls, which Robolectric's WallpaperManager ignores while a live wallpaper is set. */
    @Implements(WallpaperManager.class)
    public static class ClearCountingWallpaperManager extends ShadowWallpaperManager {
        /**
         * Static because Robolectric creates the shadow instance; it is reset right before the
         * part of the test that counts.
         */
        static int clears;

        @Implementation
        protected void clear() {
            clears++;
        }
    }

    @Test
    @Config(shadows = ClearCountingWallpaperManager.class)
    public void activateOpensTheLiveWallpaperPicker() throws Exception {
        WallpaperSelection.getInstance().selected = 1;
        LiveWallChooserActivity activity = launched();
        activity.findViewById(R.id.activate_imageset).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperServiceLive.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The chosen set is also saved under curselect.
        assertEquals(1, activity.prefs.getInt("curselect", 0));

        // With this app's wallpaper already active, nothing is cleared and no picker opens.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(
                new ComponentName(activity, LiveWallpaperServiceLive.class));
        ClearCountingWallpaperManager.clears = 0;
        activity.findViewById(R.id.activate_imageset).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A zero count shows the activity did not call clear() either.
        assertEquals(0, ClearCountingWallpaperManager.clears);
    }

    @Test
    public void pickedPictureLandsInThePrivateFileOnEveryLaunch() throws Exception {
        Uri uri = Uri.parse("content://pictures/1");
        byte[] picture = {7, 1, 2, 3};
        LiveWallChooserActivity cancelled = launched();
        cancelled.findViewById(R.id.pick_picture).performClick();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // A cancelled pick with no data must leave the activity running.
        assertFalse(cancelled.isFinishing());
        controller.close();

        // Two fresh launches: default_picture counts picks across launches (1, then 2), and each
        // pick overwrites the private file with the same bytes.
        for (int launch = 1; launch <= 2; launch++) {
            LiveWallChooserActivity activity = launched();
            // Registered on each launch because the ByteArrayInputStream is used up by the first
            // read.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
            // Cleared first so the assertion below proves the pick set it.
            activity.renderer.reloadPicture = false;
            activity.findViewById(R.id.pick_picture).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals(0, pick.requestCode);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

            assertEquals(launch, activity.prefs.getInt("default_picture", 0));
            assertFalse(activity.renderer.useDefaultPicture);
            assertTrue(activity.renderer.reloadPicture);
            // A pick also leaves the renderer's animRange at 10.
            assertEquals(10, activity.renderer.animRange);
            try (InputStream in = activity.openFileInput("Brahma1background")) {
                assertArrayEquals(picture, in.readAllBytes());
            }
            controller.close();
        }
        // Already closed inside the loop, so close() in the After step skips it.
        controller = null;
    }

    @Test
    public void positionEventsReachTheBoxOnlyWhileStarted() throws Exception {
        LiveWallChooserActivity activity = launched();
        // A post from another thread leaves the box unchanged until the main looper runs, which
        // shows that delivery happens on the main thread.
        Thread worker = new Thread(() -> EventDispatcher.getDefault().post(new PositionEvent(0.5f, -0.25f)));
        worker.start();
        worker.join();
        assertEquals(0f, activity.liveBox.posX, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The box position is the event value times liveBox.scale.
        assertEquals(0.5f * activity.liveBox.scale, activity.liveBox.posX, 1e-4);
        assertEquals(-0.25f * activity.liveBox.scale, activity.liveBox.posY, 1e-4);

        // After pause and stop the box is unregistered, so a new event leaves it where it was.
        controller.pause().stop();
        EventDispatcher.getDefault().post(new PositionEvent(0f, 0f));
        assertEquals(0.5f * activity.liveBox.scale, activity.liveBox.posX, 1e-4);

        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The handler captures the dispatcher's log during the second onStop() below.
        EventDispatcher.getDefault().logger.addHandler(handler);
        activity.onStop();
        EventDispatcher.getDefault().logger.removeHandler(handler);
        // Unregistering a second time logs a message instead of throwing.
        assertTrue(logged.get(0).getMessage().startsWith("Subscriber to unregister was not registered"));
    }

    @Test
    public void tiltReadingReachesRendererAndBox() {
        // Built but not created, so the sensor can be added before the activity looks for it.
        LiveWallChooserActivity activity = launch();
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(sensor);
        controller.setup();
        // A rotation of 0.4 rad about the x axis: the pitch, which portrait maps to the y tilt.
        float half = 0.2f;
        // The vector holds the quaternion's x, y, z and w, which are the sine and cosine of half
        // the angle, so half = 0.2 gives the 0.4 rad rotation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {(float) Math.sin(half), 0, 0, (float) Math.cos(half)}).setTimestamp(1).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, activity.renderer.targetX, 1e-4);
        // getOrientation reports this rotation as pitch -0.4, which reaches targetY without
        // scaling and reaches the box as -0.4 times its scale.
        assertEquals(-0.4f, activity.renderer.targetY, 1e-4);
        assertEquals(-0.4f * activity.liveBox.scale, activity.liveBox.posY, 1e-3);
    }

    /**
     * Fixtures for FindState: Sub overrides Base.onEvent and adds onOther, and all of them take a
     * PositionEvent.
     */
    public static class Base {
        public void onEvent(PositionEvent event) {
        }
    }

    public static class Sub extends Base {
        @Override
        public void onEvent(PositionEvent event) {
        }

        public void onOther(PositionEvent event) {
        }
    }

    @Test
    public void overrideSeenFirstWinsOverTheSuperclassHandler() throws Exception {
        FindState findState = new FindState();
        // The subclass method is seen first and accepted, and a second method for the same event
        // type under another name is accepted too.
        assertTrue(findState.checkAdd(Sub.class.getMethod("onEvent", PositionEvent.class), PositionEvent.class));
        assertTrue(findState.checkAdd(Sub.class.getMethod("onOther", PositionEvent.class), PositionEvent.class));
        // Base.onEvent is rejected because an override with the same name and event type was
        // already added.
        assertFalse(findState.checkAdd(Base.class.getMethod("onEvent", PositionEvent.class), PositionEvent.class));
    }
}
