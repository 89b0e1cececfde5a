/*
 * Drives InfoDialog's three kinds, about (0), privacy policy (1) and rating (2), against a fully
 * set-up chooser activity under Robolectric. It checks what each dialog shows, which buttons
 * dismiss it, what a five-star tap starts and stores, and that a toast sent from a worker reaches
 * the main thread but is dropped once the activity is finishing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.caltaLio.free.lakshmi_devi_fourdkit.R;
import com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper.LiveWallChooserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own created,
     * started, resumed and visible activity.
     */
    private final ActivityController<LiveWallChooserActivity> controller =
            Robolectric.buildActivity(LiveWallChooserActivity.class).setup();
    private final LiveWallChooserActivity activity = controller.get();

    @After
    public void close() {
        // Destroys the activity so dialogs and state do not carry into the next test.
        controller.close();
    }

    @Test
    public void aboutAndPrivacyShowTheirContentAndClose() {
        InfoDialog about = new InfoDialog(activity, 0);
        assertTrue(about.dialog.isShowing());
        // The alert's content view must sit in the dialog's own window, not in a detached tree.
        assertSame(about.dialog.getWindow().getDecorView(), about.dialog.alert.view.getRootView());
        about.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal is handled through the main looper, so the queued work must run before
        // isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.dialog.isShowing());

        InfoDialog policy = new InfoDialog(activity, 1);
        TextView text = policy.dialog.findViewById(R.id.privacy_policy_txt);
        Spanned html = (Spanned) text.getText();
        // Exactly three links must be parsed from the policy HTML, and LinkMovementMethod is what
        // makes them tappable.
        assertEquals(3, html.getSpans(0, html.length(), URLSpan.class).length);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        policy.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.dialog.isShowing());
    }

    @Test
    public void highStarOpensTheStoreThanksAndRemembers() {
        InfoDialog rate = new InfoDialog(activity, 2);
        // One five-star tap does everything with no looper idle: it opens the store page for this
        // package, shows a thank-you toast, sets the rated flag and dismisses the dialog.
        rate.dialog.findViewById(R.id.star_5).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertEquals(activity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
        RatePrefs prefs = new RatePrefs(activity);
        // A fresh RatePrefs reads the same shared preferences, so the flag must have been written
        // there and not only held by the dialog.
        assertTrue(prefs.sharedPreferences.getBoolean(prefs.ratedKey, false));
        assertFalse(rate.dialog.isShowing());
    }

    @Test
    public void negativeButtonStoresNoRating() {
        InfoDialog rate = new InfoDialog(activity, 2);
        rate.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RatePrefs prefs = new RatePrefs(activity);
        // contains() is used rather than getBoolean() because declining must leave no key at all,
        // not a stored false.
        assertFalse(prefs.sharedPreferences.contains(prefs.ratedKey));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void toastsReachTheMainThreadButNotAFinishingActivity() throws Exception {
        new InfoDialog(activity, 0).runAsync(activity, "from a worker");
        // Polls up to 100 times at 20 ms, about 2 seconds, and idles the main looper each time,
        // because the worker's toast is posted there.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // After finish(), makeToast must show nothing, so no toast outlives its activity.
        activity.finish();
        InfoDialog.makeToast(Toast.LENGTH_SHORT, activity, "too late");
        assertNull(ShadowToast.getLatestToast());
    }
}
