/*
 * Launches the app's launcher activity under Robolectric with native graphics, saves a screenshot
 * of its window to target/chooser.png and prints every visible text. It then creates the live
 * wallpaper engine, makes it visible, prints the renderer settings it loaded and destroys it.
 * Nothing is asserted; the output is for reading.
 */
package com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import livewall.LiveWallEngine;
import livewall.WallpaperSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app as the phone would, under Robolectric, and shows what it does.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found from the manifest through the package manager rather than
        // by class name; get(0) throws if nothing matches.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, which gives the decor view a size to draw.
        Activity activity = Robolectric.buildActivity(activityClass).create().start().resume().visible().get();
        System.out.println("Launcher activity: " + activityClass.getName());

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels.
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws FileNotFoundException if the
        // target directory does not exist.
        File png = new File("target/chooser.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        printTexts(decor);

        // setupService creates the service, then the engine is created, given its surface holder
        // and made visible, in the order the system would drive it.
        WallpaperService service = Robolectric.setupService(LiveWallpaperServiceLive.class);
        LiveWallEngine engine = (LiveWallEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        System.out.println("Engine created: image set " + WallpaperSelection.getInstance().selected
                + ", range " + engine.renderer.range + ", delay " + engine.renderer.delay
                + ", scroll " + engine.renderer.scroll + ", anim range " + engine.renderer.animRange
                + ", anim speed " + engine.renderer.animSpeed
                + ", default picture " + engine.renderer.useDefaultPicture);
        engine.onDestroy();
    }

    private static void printTexts(View view) {
        // A hidden view cuts off its whole subtree, even children that are themselves marked
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and check boxes are TextViews, so their labels print too.
        if (view instanceof TextView) {
            System.out.println("Shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
