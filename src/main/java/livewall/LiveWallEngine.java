/*
 * Runs the live wallpaper. A GLSurfaceView subclass is redirected to draw into the engine's
 * surface, a WallRenderer draws on demand, and shared preferences and a SensorHelper feed it
 * settings and tilt. onCreate builds everything, replays every known setting once and keeps
 * listening for changes. Visibility changes resume or pause drawing and sensors, and onDestroy
 * removes the listener and stops the GL thread. The engine also serves as the renderer's
 * WallCallback for redraw requests and as the sensor listener.
 */
package livewall;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** The live wallpaper: the chooser's renderer drawing into the engine's own surface, with the chooser's settings. */
public class LiveWallEngine extends WallpaperService.Engine
        implements WallCallback, SensorListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String[] SETTINGS = {"curselect", "range", "delay", "scroll", "anim_range", "anim_speed", "default_picture"};
    private final WallpaperService service;
    public WallRenderer renderer;
    public SensorHelper wallpaperHelper;
    public SharedPreferences prefs;
    private EngineSurfaceView glSurface;

    /** A GL view that draws into the engine's surface. */
    private class EngineSurfaceView extends GLSurfaceView {
        EngineSurfaceView() {
            super(service);
        }

        @Override
        public SurfaceHolder getHolder() {
            // GLSurfaceView registers with its holder and draws into it, so returning the engine's
            // holder makes GL render onto the wallpaper surface instead of a window view.
            return getSurfaceHolder();
        }

        void end() {
            // The view is never attached to a window, so this is called directly to stop its GL
            // thread.
            onDetachedFromWindow();
        }
    }

    public LiveWallEngine(WallpaperService service) {
        // Engine is an inner class of WallpaperService, so the outer instance must be given
        // explicitly.
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        renderer = new WallRenderer(service, this);
        glSurface = new EngineSurfaceView();
        glSurface.setEGLContextClientVersion(2);
        glSurface.setEGLConfigChooser(new ConfigChooser(2));
        glSurface.setEGLContextFactory(new ContextFactory(2));
        glSurface.setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
        glSurface.setRenderer(renderer);
        // In when-dirty mode the view draws only after requestRender, so every change below must
        // request a render.
        glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Replaying each key applies the stored values, or the defaults, before the first frame.
        for (String key : SETTINGS) {
            onSharedPreferenceChanged(prefs, key);
        }
        wallpaperHelper = new SensorHelper(service, this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (key) {
            case "curselect":
                WallpaperSelection.getInstance().selected = prefs.getInt(key, 0);
                renderer.reloadPicture = true;
                break;
            case "range":
                renderer.setRange(prefs.getInt(key, 10));
                break;
            case "delay":
                // This inverts the stored value: the default 10 gives delay 11, and 20 gives 1.
                renderer.delay = 21 - prefs.getInt(key, 10);
                break;
            case "scroll":
                renderer.setScroll(prefs.getBoolean(key, true));
                break;
            case "anim_range":
                renderer.setAnimRange(prefs.getInt(key, 10));
                break;
            case "anim_speed":
                renderer.animSpeed = prefs.getInt(key, 2);
                break;
            case "default_picture":
                // A stored 0, or no stored value, selects the default picture.
                renderer.useDefaultPicture = prefs.getInt(key, 0) == 0;
                renderer.reloadPicture = true;
                break;
            default:
                // Other keys, such as power_saver, are read when needed and trigger no redraw.
                return;
        }
        requestRender();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            glSurface.onResume();
            wallpaperHelper.start();
            renderer.start();
        } else if (prefs.getBoolean("power_saver", true)) {
            renderer.release();
            wallpaperHelper.stop();
            glSurface.onPause();
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
            int xPixelOffset, int yPixelOffset) {
        renderer.setOffset(xOffset);
        requestRender();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        wallpaperHelper.stop();
        renderer.release();
        glSurface.end();
    }

    @Override
    public void requestRender() {
        glSurface.requestRender();
    }

    @Override
    public boolean isSensorsEnabled() {
        // Reports sensors as wanted only while the wallpaper is visible.
        return isVisible();
    }

    @Override
    public void onSensorChanged(float[] orientation) {
        // The chooser's mapping: landscape as given, portrait with the axes swapped.
        if (service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            renderer.setTilt(orientation[1], orientation[2]);
        } else {
            renderer.setTilt(-orientation[2], orientation[1]);
        }
    }
}
