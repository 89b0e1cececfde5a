/*
 * Runs a full-screen settings and preview screen for the live wallpaper. A GLSurfaceView is drawn
 * by WallRenderer only on request, and seek bars and a checkbox start from the default shared
 * preferences. The screen also shows a banner and an interstitial ad, and has buttons that page
 * image sets, pick a background picture or open the system live wallpaper picker. Preferences are
 * read into the renderer once in onCreate, then kept in sync by onSharedPreferenceChanged whenever
 * a watched key changes. A picked picture is copied to a private file and signalled by changing
 * "default_picture", which makes the renderer reload it. Between onStart and onStop the activity
 * is registered on the event bus, so PositionEvent updates move the LiveBox.
 */
package com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper;

import livewall.AdsInitListener;
import livewall.ConfigChooser;
import livewall.ContextFactory;
import livewall.InterstitialCallback;
import livewall.ActivateClickListener;
import livewall.ImageSetClickListener;
import livewall.SeekListener;
import livewall.SensorListener;
import livewall.SettingsClickListener;
import livewall.SensorHelper;
import livewall.PowerSaverListener;
import livewall.PositionEvent;
import livewall.WallCallback;
import livewall.WallRenderer;
import livewall.WindowSurfaceFactory;
import livewall.WallpaperSelection;

import adload.AdHelper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caltaLio.free.lakshmi_devi_fourdkit.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import compat.CompatActivity;
import compat.DecorActionBar;

import builder.RequestBuilder;

import common.Util;

import eventbus.EventDispatcher;
import eventbus.FindState;
import eventbus.HandlerMethod;
import eventbus.HandlerMethodFinder;
import eventbus.Registration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adsdk.AdRequest;
import adsdk.AdRequestConfig;
import adsdk.AdRequestConfigBuilder;

import adstate.AdsState;

/**
 * Acts as the renderer's WallCallback and the SensorHelper's SensorListener, and listens to the
 * default preferences so that setting changes reach the renderer while it runs.
 */
public class LiveWallChooserActivity extends CompatActivity implements WallCallback, SensorListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_STATE = 0;
    public AdView adView;
    public View adContainer;
    public TextView adPlacement;
    public FrameLayout adPlace;

    public WallRenderer renderer;
    public SensorHelper wallpaperHelper;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public GLSurfaceView glSurface;

    /**
     * Last value written to "default_picture": 0 means no picture has been picked yet, and later
     * picks alternate between 1 and 2.
     */
    public int pictureIndex = DEFAULT_STATE;
    public int pendingCount = 0;
    public LinearLayout settingsLayout, linearLayout, emptyLayout;
    public LiveBox liveBox;
    public ImageView arrowLeft, arrowRight;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Only request code 0 is handled. A cancelled pick or a null result intent shows no
        // message at all.
        if (requestCode == 0) {
            int messageID;
            if (resultCode == RESULT_OK && returnedIntent != null) {
                final Uri selectedImageUri = returnedIntent.getData();
                InputStream inputStream = null;
                // If the URI is null or opening it throws, inputStream stays null and the
                // invalid-path toast below is shown.
                if (selectedImageUri != null) {
                    try {
                        inputStream = this.getContentResolver().openInputStream(selectedImageUri);

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
                if (inputStream != null) {
                    // Each pick overwrites this single private file; the preference value only
                    // signals that it changed. Both streams close on every path.
                    try (InputStream input = inputStream;
                         final FileOutputStream outputStream = this.openFileOutput(WallRenderer.PICTURE_FILE, Context.MODE_PRIVATE)) {
                        final byte[] buffer = new byte[1024];
                        int bytesRead;
                        // Copies in 1024-byte chunks until read reports no more bytes, which is -1
                        // at end of stream.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();
                        // Worked example: from 0 the value becomes 1, from 1 it becomes 2 and from
                        // 2 it becomes 1, so it never returns to 0 and always differs from the
                        // stored value.
                        pictureIndex = pictureIndex % 2 + 1;
                        // The editor writes to the same default preferences that onCreate
                        // registered on, so applying this key reaches onSharedPreferenceChanged,
                        // which sets reloadPicture and requests a frame.
                        editor.putInt("default_picture", pictureIndex);
                        editor.apply();
                        // A successful copy returns here, so the toast below shows only after a
                        // failure.
                        return;
                    } catch (final IOException e) {
                        e.printStackTrace();
                        messageID = R.string.toast_failed_set_picture;
                    }
                } else {
                    messageID = R.string.toast_invalid_pic_path;
                }
                Toast.makeText(this, messageID, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // no title, full screen
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window setup calls come before super.onCreate and setContentView, because window
        // features must be requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        try {
            DecorActionBar ab = getSupportActionBar();
            // A null action bar shows up as the NullPointerException caught below, which is only
            // logged, so the screen still opens with the bar as it was.
            assert ab != null;
            // hide the action bar
            if (!ab.hiddenByApp) {
                ab.hiddenByApp = true;
                ab.updateVisibility(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.livewall_activity_chooser);
        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network counts as up only when its NetworkInfo exists and reports CONNECTED. Either
        // mobile or Wi-Fi is enough.
        final boolean mobile = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        final NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final boolean wifi = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        boolean connected = false;
        if (wifi || mobile) {
            connected = true;
        }

        Log.d("LiveWallChooserActivity", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Builds a copy of the shared AdsState configuration with the maximum content rating set
        // to "PG", then installs it before the SDK is initialised.
        AdRequestConfigBuilder configBuilder = AdsState.getInstance().requestConfiguration.toBuilder();
        configBuilder.setMaxContentRating("PG");
        AdRequestConfig configuration = new AdRequestConfig(
                configBuilder.childDirected, configBuilder.underAge, configBuilder.maxContentRating, configBuilder.testDeviceIds);
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new AdsInitListener());

        loadInterstitialAd();

        List<String> testDeviceId = Arrays.asList("ABCDEF012345");

        AdRequestConfig configuration1 = new AdRequestConfig(
                -1, -1, null, testDeviceId);
        // Installs a second configuration made only of the test device list, after initialisation
        // and after the interstitial load has started, replacing the one set above.
        MobileAds.setRequestConfiguration(configuration1);

        adPlace = findViewById(R.id.ad_place);
        adPlacement = findViewById(R.id.ad_placement);
        adContainer = findViewById(R.id.view_ad);
        // With no connection, all three ad views are GONE, so the banner below is never requested
        // and the layout keeps no space for it.
        if (connected) {
            adContainer.setVisibility(View.VISIBLE);
            adPlacement.setVisibility(View.VISIBLE);
            adPlace.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
            adPlacement.setVisibility(View.GONE);
            adPlace.setVisibility(View.GONE);
        }

        adView = findViewById(R.id.ad_view);
        if (adContainer.getVisibility() == View.VISIBLE) {
            RequestBuilder requestBuilder = new RequestBuilder(14);
            AdRequest adRequest = new AdRequest(requestBuilder);
            adView.loadAd(adRequest);
        }
        // The renderer receives this activity twice, as context and as the callback whose
        // requestRender redraws the GL surface.
        renderer = new WallRenderer(this, this);
        glSurface = findViewById(R.id.wall_surface_back);
        // The context version, config chooser and context factory all use OpenGL ES 2, and each
        // must be set before setRenderer starts the GL thread.
        glSurface.setEGLContextClientVersion(2);
        glSurface.setEGLConfigChooser(new ConfigChooser(2));
        glSurface.setEGLContextFactory(new ContextFactory(2));
        glSurface.setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
        glSurface.setRenderer(renderer);
        // In WHEN_DIRTY mode a frame is drawn only when requestRender is called, so every renderer
        // change must be followed by such a request.
        glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        prefs = PreferenceManager.getDefaultSharedPreferences(LiveWallChooserActivity.this);
        prefs.registerOnSharedPreferenceChangeListener(LiveWallChooserActivity.this);
        renderer.setRange(prefs.getInt("range", 10));
        // A larger stored delay setting gives a smaller renderer delay: the default 10 becomes 11,
        // and 20 becomes 1.
        renderer.delay = 21 - prefs.getInt("delay", 10);
        renderer.setScroll(prefs.getBoolean("scroll", true));
        // True only while no picture has ever been picked, because a pick stores 1 or 2.
        renderer.useDefaultPicture = prefs.getInt("default_picture", 0) == 0;
        // The next pick stores a value different from the one stored now.
        pictureIndex = prefs.getInt("default_picture", 0);
        // Sets the reload flag and then requests a frame, so the first draw loads either the
        // default picture or the saved file.
        renderer.reloadPicture = true;
        renderer.callback.requestRender();
        renderer.setAnimRange(prefs.getInt("anim_range", 10));
        renderer.animSpeed = prefs.getInt("anim_speed", 2);

        wallpaperHelper = new SensorHelper(LiveWallChooserActivity.this, LiveWallChooserActivity.this);
        // The sensor helper and the renderer start only after all settings have been applied, so
        // their first work uses the stored values.
        wallpaperHelper.start();
        renderer.start();

        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LiveWallChooserActivity.this);
        // This editor serves both the picture pick and openWallpaperChooser. Each write is
        // followed by apply.
        editor = sharedPref.edit();

        final CheckBox powerCheck = findViewById(R.id.checkBoxPower);
        powerCheck.setVisibility(View.VISIBLE);
        powerCheck.setChecked(sharedPref.getBoolean("power_saver", true));
        // The checkbox shows "power_saver", which defaults to true when the key has never been
        // stored.
        powerCheck.setOnCheckedChangeListener(new PowerSaverListener(LiveWallChooserActivity.this, 0));

        final SeekBar rangeSeekBar = findViewById(R.id.seekBarRange);
        rangeSeekBar.setProgress(sharedPref.getInt("range", 10));
        // The first constructor argument, 0 to 3, tells SeekListener which of the four bars it
        // serves. Each bar starts at the same default the renderer used above.
        rangeSeekBar.setOnSeekBarChangeListener(new SeekListener(0, LiveWallChooserActivity.this));

        final SeekBar delaySeekBar = findViewById(R.id.seekBarDelay);
        delaySeekBar.setProgress(sharedPref.getInt("delay", 10));
        delaySeekBar.setOnSeekBarChangeListener(new SeekListener(1, LiveWallChooserActivity.this));

        final SeekBar animRangeSeekBar = findViewById(R.id.seekBarAnimRange);
        animRangeSeekBar.setProgress(sharedPref.getInt("anim_range", 10));
        animRangeSeekBar.setOnSeekBarChangeListener(new SeekListener(2, LiveWallChooserActivity.this));

        final SeekBar animSpeedSeekBar = findViewById(R.id.seekBarAnimSpeed);
        animSpeedSeekBar.setProgress(sharedPref.getInt("anim_speed", 2));
        animSpeedSeekBar.setOnSeekBarChangeListener(new SeekListener(3, LiveWallChooserActivity.this));

        liveBox = findViewById(R.id.LiveBox);

        final Button btn = findViewById(R.id.activate_imageset);
        // The network state read once at creation is handed to the activate button. It is not
        // refreshed if connectivity changes later.
        btn.setOnClickListener(new ActivateClickListener(LiveWallChooserActivity.this, connected));

        final ImageView imageViewPrev = findViewById(R.id.previous_imageset);
        // Argument 0 serves the previous-image-set arrow and 1 the next one.
        imageViewPrev.setOnClickListener(new ImageSetClickListener(LiveWallChooserActivity.this, 0));

        final ImageView imageViewNext = findViewById(R.id.next_imageset);
        imageViewNext.setOnClickListener(new ImageSetClickListener(LiveWallChooserActivity.this, 1));
        // 2 picks a background picture; onActivityResult takes the result.
        findViewById(R.id.pick_picture).setOnClickListener(new ImageSetClickListener(LiveWallChooserActivity.this, 2));

        settingsLayout = findViewById(R.id.settings);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);
        emptyLayout = findViewById(R.id.empty1);
        linearLayout = findViewById(R.id.linearLayout);
        // The linear layout starts hidden. SettingsClickListener, attached to the settings layout,
        // is handed this activity and the views it exposes.
        linearLayout.setVisibility(View.GONE);
        settingsLayout.setOnClickListener(new SettingsClickListener(LiveWallChooserActivity.this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PositionEvent messageEvent) {
        liveBox.posX = messageEvent.x * liveBox.scale;
        liveBox.posY = messageEvent.y * liveBox.scale;
        liveBox.invalidate();
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        switch (key) {
            case "scroll":
                renderer.setScroll(prefs.getBoolean(key, true));
                break;
            case "delay":
                renderer.delay = 21 - prefs.getInt(key, 10);
                break;
            case "range":
                renderer.setRange(prefs.getInt(key, 10));
                break;
            case "anim_speed":
                renderer.animSpeed = prefs.getInt(key, 0);
                break;
            case "anim_range":
                renderer.setAnimRange(prefs.getInt(key, 0));
                break;
            // Only a picture change requests a frame here. The other keys update fields that the
            // renderer reads while it runs.
            case "default_picture":
                renderer.useDefaultPicture = prefs.getInt(key, 0) == 0;
                renderer.reloadPicture = true;
                renderer.callback.requestRender();
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // register this activity for events
        EventDispatcher bus = EventDispatcher.getDefault();
        boolean onAndroid;
        try {
            onAndroid = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            onAndroid = false;
        }
        // On Android a missing Android components class is reported as a RuntimeException. Where
        // no main looper exists, this check is skipped.
        if (onAndroid) {
            boolean componentsAvailable = false;
            try {
                Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                componentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!componentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class subscriberClass = getClass();
        ConcurrentHashMap cache = HandlerMethodFinder.METHOD_CACHE;
        // The lookup is cached per class, so the reflective scan below runs only the first time a
        // class registers.
        List handlerMethods = (List) cache.get(subscriberClass);
        if (handlerMethods == null) {
            FindState findState = HandlerMethodFinder.prepareFindState();
            findState.clazz = subscriberClass;
            findState.subscriberClass = subscriberClass;
            findState.skipSuperClasses = false;
            findState.subscriberInfo = null;
            // Walks up from this class to its superclasses, collecting public one-argument
            // @Subscribe methods, until the next superclass belongs to the java., javax., android.
            // or androidx. packages.
            while (findState.clazz != null) {
                Util.checkInfo(findState.subscriberInfo);
                findState.subscriberInfo = null;
                Method[] declaredMethods;
                try {
                    declaredMethods = findState.clazz.getDeclaredMethods();
                } catch (Throwable e) {
                    try {
                        declaredMethods = findState.clazz.getMethods();
                    } catch (LinkageError e2) {
                        String message = Util.join("Could not inspect methods of ".concat(findState.clazz.getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new EventBusException(message, e2);
                    }
                    findState.skipSuperClasses = true;
                }
                int length = declaredMethods.length;
                for (int i = 0; i < length; i++) {
                    Method method = declaredMethods[i];
                    int modifiers = method.getModifiers();
                    // public, and neither static, bridge, abstract nor synthetic
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // Methods with any other number of parameters are skipped without error,
                        // even if they carry @Subscribe.
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                Map methodsByEventType = findState.anyMethodByEventType;
                                // The first handler for an event type is stored as a Method. When
                                // a second one arrives, both are checked through findState.checkAdd, and
                                // findState replaces the Method as the map value, so later
                                // duplicates skip the first check.
                                Object existing = methodsByEventType.put(eventType, method);
                                boolean added;
                                if (existing == null) {
                                    added = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAdd((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        methodsByEventType.put(eventType, findState);
                                    }
                                    added = findState.checkAdd(method, eventType);
                                }
                                if (added) {
                                    ThreadMode mode = annotation.threadMode();
                                    findState.handlerMethods
                                            .add(new HandlerMethod(method, eventType, mode, annotation.priority(),
                                            annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                // The walk stops when it reaches a framework superclass, so getSuperclass is never
                // asked for the parent of Object here.
                if (!findState.skipSuperClasses) {
                    Class superclass = findState.clazz.getSuperclass();
                    findState.clazz = superclass;
                    String name = superclass.getName();
                    if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                            && !name.startsWith("androidx.")) {
                        continue;
                    }
                }
                findState.clazz = null;
            }
            handlerMethods = HandlerMethodFinder.getMethodsAndRelease(findState);
            // This class declares onMessageEvent with @Subscribe, so the list is never empty for
            // it. The exception covers a subclass that would lose it.
            if (handlerMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            // Cached only after a successful scan, so a class that throws above is scanned again
            // on its next registration.
            cache.put(subscriberClass, handlerMethods);
        }
        synchronized (bus) {
            for (HandlerMethod handlerMethod : (List<HandlerMethod>) handlerMethods) {
                bus.subscribe(this, handlerMethod);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // unregister this activity from events
        EventDispatcher bus = EventDispatcher.getDefault();
        synchronized (bus) {
            List eventTypes = bus.typesBySubscriber.get(this);
            if (eventTypes != null) {
                for (Class eventType : (List<Class>) eventTypes) {
                    List registrations = bus.registrationsByEventType.get(eventType);
                    if (registrations != null) {
                        int size = registrations.size();
                        // After a removal, i and size both step back, so the element that slides
                        // into slot i is still checked. Example: with three entries and a match at
                        // index 1, the old index 2 is examined next at index 1.
                        for (int i = 0; i < size; i++) {
                            Registration registration = (Registration) registrations.get(i);
                            if (registration.subscriber == this) {
                                registration.active = false;
                                registrations.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                bus.typesBySubscriber.remove(this);
            } else {
                bus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy, and the sensor helper and renderer
        // started in onCreate are stopped and released afterwards.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        wallpaperHelper.stop();
        renderer.release();
    }

    public AdHelper interstitialAd;

    /**
     * Called from onCreate, after the first request configuration is set and the SDK
     * initialisation has started. The loaded ad or the failure goes to InterstitialCallback, which
     * is given this activity.
     */
    public final void loadInterstitialAd() {
        RequestBuilder requestBuilder = new RequestBuilder(14);
        AdRequest adRequest = new AdRequest(requestBuilder);
        AdHelper.load(this, getString(R.string.Interstitial_AD_UNIT_ID), adRequest, new InterstitialCallback(this));
    }

    @Override
    public final void onPause() {
        // Banner pause and resume mirror the activity lifecycle: the banner pauses before the
        // activity does and resumes after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void requestRender() {
        glSurface.requestRender();
    }

    @Override
    public final boolean isSensorsEnabled() {
        return false;
    }

    @Override
    public final void onSensorChanged(final float[] orientation) {
        // In landscape the second and third orientation values pass through unchanged. In portrait
        // the axes swap and the third is negated, so (a, b, c) becomes tilt (-c, b).
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // manage screen orientation
            renderer.setTilt(orientation[1], orientation[2]);
        } else {
            renderer.setTilt(-orientation[2], orientation[1]);
        }
    }

    /**
     * Does nothing when this package's live wallpaper is already active. Otherwise it clears the
     * current wallpaper, saves the current image-set selection under "curselect", and opens a
     * picker preset to LiveWallpaperServiceLive.
     */
    public final void openWallpaperChooser() {
        final WallpaperManager wm = WallpaperManager.getInstance(this);
        Bundle b = new Bundle();
        Log.d("ywq", "b=" + b);
        if (wm.getWallpaperInfo() == null || !wm.getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
            // Cleared only here, after the check, so an active wallpaper of this package stays.
            try {
                wm.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The selection is stored before the picker opens, so the wallpaper service can read
            // it when its engine starts.
            editor.putInt("curselect", WallpaperSelection.getInstance().selected);
            editor.apply();
            // launch live wall picker
            try {
                startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, LiveWallpaperServiceLive.class))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } catch (ActivityNotFoundException e) {
                // maybe an alternative live wallpaper picker ...
                try {
                    startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e2) {
                    // no wallpaper picker available
                    Toast.makeText(this, R.string.toast_failed_launch_wallpaper_chooser, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
