/*
 * Builds and shows one of three alert dialogs, chosen by the constructor's variant: 0 shows the
 * about layout under the store-name title, 1 shows policy HTML with tappable links, and any other
 * value shows five tintable stars under the app-name title. The constructor inflates the content,
 * wires the listeners, creates the dialog, stores it in dialog and calls showDialog. showDialog
 * attaches the content and optional title, shows the dialog, then colors its buttons and
 * background from RatePrefs colors. dismiss closes the stored dialog; in the star variant it can
 * also show a thank-you toast and set the rated flag. showToast and runAsync handle the choice of
 * thread for their work.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.caltaLio.free.lakshmi_devi_fourdkit.R
import compat.AlertDialogBuilder
import compat.CompatAlertDialog
import common.PolicyText

/**
 * Holds the activity that owns the dialog and the variant code that selects its content; variant
 * is read again by every method that branches on it.
 */
class InfoDialog(@JvmField val activity: Activity, @JvmField val variant: Int){

    /**
     * Text color that isLightTheme requires, together with white primary and white background
     * colors, before it treats the stored colors as the light theme; it is used only there.
     */
    @JvmField
    val tint = -0xcccccd
    /**
     * Assigned exactly once in each constructor branch, before showDialog runs, so dismiss can
     * always reach the created dialog.
     */
    @JvmField
    val dialog: CompatAlertDialog

    companion object {
        /**
         * Companion function, so showToast can call it without going through an instance; a
         * context that is not an Activity always gets its toast shown.
         */
        @JvmStatic
        fun makeToast(duration: Int, context: Context, text: String) {
            if (context is Activity) {
                // If the context is an activity, we must check if it is finishing or destroyed
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            Toast.makeText(context, text, duration).show()
        }
    }

    init {
        // Only 0 and 1 are matched explicitly, so any other value, such as 2 or -1, builds the
        // star dialog.
        when (variant) {
            0 -> {
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.dialog_about_us, null)
                val builder: AlertDialogBuilder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.store_name)

                // Each listener gets this instance and a code that differs by branch: 0 and 0
                // here, 1 and 2 for the policy dialog, 2 and 3 for the star dialog.
                builder.setPositiveButton(PositiveClickListener(0, this))
                builder.setNegativeButton(NegativeClickListener(0, this))
                val mAlertDialog: CompatAlertDialog = builder.create()
                this.dialog = mAlertDialog
                // A titleResId of 0 with an empty title leaves the custom title view null;
                // touch-outside cancel is off and no onShown callback is given.
                showDialog(activity, dialogView, mAlertDialog, 0, "", false, null)
            }
            1 -> {
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.dialog_privacy_policy, null)

                val textView = dialogView.findViewById<TextView>(R.id.privacy_policy_txt)

                // PolicyText supplies the text on API 24 and above. Older releases parse its HTML
                // with the single-argument Html.fromHtml.
                val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    PolicyText.fromHtml()
                else Html.fromHtml(PolicyText.HTML)

                textView.setText(html)
                // Without a LinkMovementMethod, links in the parsed HTML would be drawn but would
                // not respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()

                textView.setLinksClickable(true)

                val builder: AlertDialogBuilder = AlertDialogBuilder(activity)
                // Writing to params directly lets the title and positive button text be Spanned
                // HTML with a white font color, which the resource-id setters used in the other
                // branches cannot carry.
                builder.params.title = Html.fromHtml("<font color='#FFFFFF'>Privacy Policy</font>")
                builder.params.positiveButtonText = Html.fromHtml("<font color='#FFFFFF'>Ok</font>")
                builder.params.positiveButtonListener = PositiveClickListener(1, this)
                builder.setNegativeButton(NegativeClickListener(2, this))
                // create() is called only after the title, positive text, listener and negative
                // listener are set. The built dialog comes from this configured builder.
                val mAlertDialog: CompatAlertDialog = builder.create()
                this.dialog = mAlertDialog
                showDialog(activity, dialogView, mAlertDialog, 0, "", false, null)
            }
            else -> {
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_rate_stars, null)

                // SRC_IN keeps each star's shape (its alpha) and replaces its pixels with the
                // stored text color, so all five stars follow the user's text color.
                val mColor = getPrefs(activity).textColor()

                val stars = arrayOf<ImageView>(dialogView.findViewById(R.id.star_1), dialogView.findViewById(R.id.star_2), dialogView.findViewById(R.id.star_3), dialogView.findViewById(R.id.star_4), dialogView.findViewById(R.id.star_5))
                for (star in stars) {
                    star.setColorFilter(mColor, PorterDuff.Mode.SRC_IN)
                }

                // These lookups return the same views held in the stars array; they are kept as
                // separate references only to attach the click listeners.
                val s1 : ImageView = dialogView.findViewById(R.id.star_1)
                val s2 : ImageView = dialogView.findViewById(R.id.star_2)
                val s3 : ImageView = dialogView.findViewById(R.id.star_3)
                val s4 : ImageView = dialogView.findViewById(R.id.star_4)
                val s5 : ImageView = dialogView.findViewById(R.id.star_5)

                // Star indices are zero-based: star_1 gets 0 and star_5 gets 4.
                s1.setOnClickListener(StarClickListener(this, 0))
                s2.setOnClickListener(StarClickListener(this, 1))
                s3.setOnClickListener(StarClickListener(this, 2))
                s4.setOnClickListener(StarClickListener(this, 3))
                s5.setOnClickListener(StarClickListener(this, 4))

                val builder: AlertDialogBuilder = AlertDialogBuilder(activity)
                builder.params.iconId = R.mipmap.ic_launcher_round
                builder.setTitle(R.string.app_name)

                builder.setPositiveButton(PositiveClickListener(2, this))
                builder.setNegativeButton(NegativeClickListener(3, this))
                val mAlertDialog: CompatAlertDialog = builder.create()
                this.dialog = mAlertDialog
                showDialog(activity, dialogView, mAlertDialog, 0, "", false, null)
            }
        }

    }

    /**
     * Uses the accent color when the stored colors match neither the exact dark set nor the exact
     * light set, and the primary color otherwise. For example, white text with a black primary and
     * black background counts as dark, so the buttons get the black primary. Every variant takes
     * the same path.
     */
    fun getButtonColor(context: Context): Int {
        when (variant) {
            0 -> return if (!isLightTheme(context) && !isDarkTheme(context)) {
                getPrefs(context).accentColor()
            } else {
                getPrefs(context).primaryColor()
            }
            1 -> return if (!isLightTheme(context) && !isDarkTheme(context)) {
                getPrefs(context).accentColor()
            } else {
                getPrefs(context).primaryColor()
            }
            else -> return if (!isLightTheme(context) && !isDarkTheme(context)) {
                getPrefs(context).accentColor()
            } else {
                getPrefs(context).primaryColor()
            }
        }
    }

    /**
     * Each call builds a fresh RatePrefs, so the theme checks create up to three instances for a
     * single comparison.
     */
    fun getPrefs(context: Context): RatePrefs {
        when (variant) {
            0 -> return RatePrefs(context)
            1 -> return RatePrefs(context)
            else -> return RatePrefs(context)
        }
    }

    /**
     * Every variant returns dialog_bg; showDialog sets it as the window background after the
     * dialog is shown.
     */
    fun getBackground(r: Resources): Drawable {
        when (variant) {
            0 -> return r.getDrawable(R.drawable.dialog_bg)
            1 -> return r.getDrawable(R.drawable.dialog_bg)
            else -> return r.getDrawable(R.drawable.dialog_bg)
        }
    }

    fun isDarkTheme(context: Context): Boolean {
        when (variant) {
            // Dark means white text with black primary and black background. All three must match
            // exactly.
            0 -> return (getPrefs(context).textColor() == Color.WHITE && getPrefs(context).primaryColor() == Color.BLACK && getPrefs(context).backgroundColor() == Color.BLACK)
            1 -> return (getPrefs(context).textColor() == Color.WHITE && getPrefs(context).primaryColor() == Color.BLACK && getPrefs(context).backgroundColor() == Color.BLACK)
            else -> return (getPrefs(context).textColor() == Color.WHITE && getPrefs(context).primaryColor() == Color.BLACK && getPrefs(context).backgroundColor() == Color.BLACK)
        }
    }

    /**
     * All three stored colors must match exactly; changing even one of them makes this false and
     * sends getButtonColor to the accent color.
     */
    fun isLightTheme(context: Context): Boolean {
        when (variant) {
            0 -> return (getPrefs(context).textColor() == tint && getPrefs(context).primaryColor() == Color.WHITE && getPrefs(context).backgroundColor() == Color.WHITE)
            1 -> return (getPrefs(context).textColor() == tint && getPrefs(context).primaryColor() == Color.WHITE && getPrefs(context).backgroundColor() == Color.WHITE)
            else -> return (getPrefs(context).textColor() == tint && getPrefs(context).primaryColor() == Color.WHITE && getPrefs(context).backgroundColor() == Color.WHITE)
        }
    }

    // Runs the task on a background thread when called from the main thread
    fun runAsync(activity: Activity, dialogString: String) {
        // The task is built with this instance, the activity, the given string and the code 0.
        // When called off the main thread, it runs synchronously, so the caller blocks until
        // invoke returns.
        val asyncTask = MessageTask(dialogString, this, activity, 0)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread(ThreadStarter(asyncTask, 0)).start()
        } else {
            asyncTask.invoke()
        }
    }

    /**
     * Does nothing when the activity is destroyed or finishing: no dialog appears and onShown is
     * not called. Content, title, the no-title feature and the touch-outside flag are all set
     * before show(); button colors and the background are applied after it.
     */
    fun showDialog(activity: Activity, dialogContent: View?, mDialog: CompatAlertDialog, titleResId: Int, title: String, cancellableOnTouchOutside: Boolean, onShown: (() -> Unit)?) {
        when (variant) {
            0 -> {
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        val mColor: Int = getButtonColor(activity)
                        var tvTitle: View? = null
                        // A non-empty title takes precedence over titleResId. With title "" and a
                        // nonzero resource id, the resource text is used.
                        if (titleResId != 0 || title.isNotEmpty()) {
                            tvTitle = activity.layoutInflater.inflate(R.layout.dialog_title, null)
                            val textView = tvTitle.findViewById<TextView>(R.id.title)
                            if (title.isNotEmpty()) textView.text = title else textView.setText(titleResId)
                            textView.setTextColor(getPrefs(activity).textColor())
                        }
                        // The inflated content replaces any layout resource, and the spacing flag
                        // is cleared with it.
                        mDialog.alert.view = dialogContent
                        mDialog.alert.viewLayoutResId = 0
                        mDialog.alert.viewSpacingSpecified = false
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        mDialog.alert.customTitleView = tvTitle
                        mDialog.setCanceledOnTouchOutside(cancellableOnTouchOutside)

                        mDialog.show()
                        // All three buttons get one color, computed once from getButtonColor
                        // before the dialog is shown.
                        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mColor)
                        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mColor)
                        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(mColor)

                        mDialog.window?.setBackgroundDrawable(getBackground(activity.resources))
                        // Runs synchronously on the calling thread, after the dialog is visible
                        // and styled.
                        onShown?.invoke()
                    }
                }
            }
            1 -> {
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        val mColor: Int = getButtonColor(activity)
                        var tvTitle: View? = null
                        if (titleResId != 0 || title.isNotEmpty()) {
                            tvTitle = activity.layoutInflater.inflate(R.layout.dialog_title, null)
                            val textView = tvTitle.findViewById<TextView>(R.id.title)
                            if (title.isNotEmpty()) textView.text = title else textView.setText(titleResId)
                            textView.setTextColor(getPrefs(activity).textColor())
                        }
                        mDialog.alert.view = dialogContent
                        mDialog.alert.viewLayoutResId = 0
                        mDialog.alert.viewSpacingSpecified = false
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        mDialog.alert.customTitleView = tvTitle
                        mDialog.setCanceledOnTouchOutside(cancellableOnTouchOutside)

                        mDialog.show()
                        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mColor)
                        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mColor)
                        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(mColor)

                        mDialog.window?.setBackgroundDrawable(getBackground(activity.resources))
                        onShown?.invoke()
                    }
                }
            }
            else -> {
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        val mColor: Int = getButtonColor(activity)
                        var tvTitle: View? = null
                        if (titleResId != 0 || title.isNotEmpty()) {
                            tvTitle = activity.layoutInflater.inflate(R.layout.dialog_title, null)
                            val textView = tvTitle.findViewById<TextView>(R.id.title)
                            if (title.isNotEmpty()) textView.text = title else textView.setText(titleResId)
                            textView.setTextColor(getPrefs(activity).textColor())
                        }
                        mDialog.alert.view = dialogContent
                        mDialog.alert.viewLayoutResId = 0
                        mDialog.alert.viewSpacingSpecified = false
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        mDialog.alert.customTitleView = tvTitle
                        mDialog.setCanceledOnTouchOutside(cancellableOnTouchOutside)

                        mDialog.show()
                        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mColor)
                        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mColor)
                        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(mColor)

                        mDialog.window?.setBackgroundDrawable(getBackground(activity.resources))
                        onShown?.invoke()
                    }
                }
            }
        }
    }

    /**
     * On the main thread, the toast is made directly. From any other thread, a ToastTask is posted
     * to a main-looper Handler, so the toast appears later. Any exception thrown here is
     * swallowed, which leaves no toast and no error for the caller.
     */
    fun showToast(duration: Int, activity: Activity, text: String) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                makeToast(duration, activity, text)
            } else {
                Handler(Looper.getMainLooper()).post(ToastTask(this, activity, text, duration, 1))
            }
        } catch (whatever: Exception) {
        }
    }

    /**
     * Variants 0 and 1 ignore showToast and only close the dialog.
     */
    fun dismiss(showToast: Boolean) {
        when (variant) {
            0 -> {
                dialog.dismiss()
                return
            }
            1 -> {
                dialog.dismiss()
                return
            }
            else -> {
                dialog.dismiss()
                if (showToast) {
                    // The toast still goes through showToast, so a call from a background thread
                    // is posted to the main thread.
                    showToast(Toast.LENGTH_SHORT, activity, activity.getString(R.string.thank_you))

                    val prefs = getPrefs(activity)
                    val preferences = prefs.sharedPreferences
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background, so a later read of ratedKey sees true immediately.
                    preferences.edit().putBoolean(prefs.ratedKey, true).apply()
                }
                return
            }
        }
    }

}
