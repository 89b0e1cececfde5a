package app.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.caltaLio.free.lakshmi_devi_fourdkit.R
import com.google.android.gms.internal.ads.nk0
import e.f_2
import e.j_2
import y.PolicyText

/**
 * variant picks the layout and listeners in init. The variant check in each method below mirrors
 * it.
 */
class InfoDialog(@JvmField val activity: Activity, @JvmField val variant: Int){

    @JvmField
    val tint = -0xcccccd
    @JvmField
    val dialog: j_2

    companion object {
        @JvmStatic
        fun makeToast(duration: Int, context: Context, text: String) {
            // Only an Activity context is checked. Any other context always gets its toast, and a
            // finishing or destroyed activity gets none.
            if (context is Activity) {
                // If the context is an activity, we must check if it is finishing or destroyed
                val activity = context
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
            }
            // duration is passed straight to Toast.makeText. Callers here use Toast.LENGTH_SHORT.
            Toast.makeText(context, text, duration).show()
        }
    }

    init {
        when (variant) {
            0 -> {
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.dialog_about_us, null as ViewGroup?)
                val builder: nk0 = nk0(activity)
                builder.s(R.string.store_name)

                builder.q(PositiveClickListener(0, this))
                builder.r(NegativeClickListener(0, this))
                val mAlertDialog: j_2 = builder.m()
                // Assigned before showDialog, because showDialog calls show() and a click listener
                // holding this can only reach dismiss() after that. By then dialog is already set.
                this.dialog = mAlertDialog
                showDialog(activity, dialogView, mAlertDialog, 0, "", false, null)
            }
            1 -> {
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.dialog_privacy_policy, null as ViewGroup?)

                val textView = dialogView.findViewById<TextView>(R.id.privacy_policy_txt)

                // PolicyText supplies the text on API 24 and above. Older releases parse the
                // inline HTML with the single-argument Html.fromHtml.
                val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    PolicyText.fromHtml()
                else Html.fromHtml("<p>Sample Studio built the Demo app as a Free app. This SERVICE is provided by Sample Studio at no cost and is intended for use as is.</p> \n" +
                        "<p>This page is used to inform visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.</p> \n" +
                        "<p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect is used for providing and improving the Service. I will not use or share your information with anyone except as described in this Privacy Policy. </p> \n" +
                        "<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which are accessible at Demo unless otherwise defined in this Privacy Policy.</p> \n" +
                        "<br>\n" +
                        "<p><strong>Information Collection and Use</strong></p> \n" +
                        "<p>For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information, including but not limited to Sample Studio application. The information that I request will be retained on your device and is not collected by me in any way.</p> \n" +
                        "<p>The app does use third-party services that may collect information used to identify you.</p> \n" +
                        "<p>Link to the privacy policy of third-party service providers used by the app</p> \n" +
                        "<li><a href=\\\"https://www.google.com/policies/privacy/\\\" target=\\\"_blank\\\" rel=\\\"noopener noreferrer\\\">Google Play Services</a></li>\n" +
                        "<li><a href=\\\"https://firebase.google.com/policies/analytics\\\" target=\\\"_blank\\\" rel=\\\"noopener noreferrer\\\">Google Analytics for Firebase</a></li>\n" +
                        "<li><a href=\\\"https://firebase.google.com/support/privacy/\\\" target=\\\"_blank\\\" rel=\\\"noopener noreferrer\\\">Firebase Crashlytics</a></li>\n" +
                        "<br>\n" +
                        "<p><strong>Log Data</strong></p> \n" +
                        "<p>I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third-party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol (“IP“) address, device name, operating system version, the configuration of the app when utilizing my Service, the time and date of your use of the Service, and other statistics.</p> \n" +
                        "<br>\n" +
                        "<p><strong>Cookies</strong></p> \n" +
                        "<p>Cookies are files with a small amount of data that are commonly used as anonymous unique identifiers. These are sent to your browser from the websites that you visit and are stored on your device\\\\'s internal memory.</p> \n" +
                        "<p>This Service does not use these “cookies“ explicitly. However, the app may use third-party code and libraries that use “cookies“ to collect information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.</p> \n" +
                        "<br>\n" +
                        "<p><strong>Service Providers</strong></p> \n" +
                        "<p>I may employ third-party companies and individuals due to the following reasons:</p> \n" +
                        "<ul><li>To facilitate our Service;</li> <li>To provide the Service on our behalf;</li> <li>To perform Service-related services; or</li> <li>To assist us in analyzing how our Service is used.</li></ul> \n" +
                        "<p>I want to inform users of this Service that these third parties have access to their Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.</p> \n" +
                        "<br>\n" +
                        "<p><strong>Security</strong></p> \n" +
                        "<p>I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.</p> \n" +
                        "<br>\n" +
                        "<p><strong>Links to Other Sites</strong></p> \n" +
                        "<p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.</p> \n" +
                        "<br>\n" +
                        "<p><strong>Children's Privacy</strong></p> \n" +
                        "<p>These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13 years of age. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do the necessary actions.</p>\n" +
                        "<br>\n" +
                        "<p><strong>Changes to This Privacy Policy</strong></p> \n" +
                        "<p>I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page.</p> \n" +
                        "<p>This policy is effective as of 2023-02-27</p> \n" +
                        "<br>\n" +
                        "<p><strong>Contact Us</strong></p> \n" +
                        "<p>If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me at contact@studio.example</p>")

                textView.setText(html)
                // Without LinkMovementMethod, the anchors render as text but do not respond to
                // taps.
                textView.movementMethod = LinkMovementMethod.getInstance()

                textView.setLinksClickable(true)

                val builder: nk0 = nk0(activity)
                // The title and button labels are Spanned values with a white font color. This
                // styles the text itself rather than relying on the dialog theme.
                val title: Spanned = Html.fromHtml("<font color='#FFFFFF'>Privacy Policy</font>")
                (builder.s as f_2).e = title
                val okText: Spanned = Html.fromHtml("<font color='#FFFFFF'>Ok</font>")
                val positiveListener = PositiveClickListener(1, this)
                val params = builder.s as f_2
                params.i = okText
                params.j = positiveListener
                builder.r(NegativeClickListener(2, this))
                // m() is called only after the title, positive text, listener and negative
                // listener are set. The built dialog comes from this configured builder.
                val mAlertDialog: j_2 = builder.m()
                this.dialog = mAlertDialog
                showDialog(activity, dialogView, mAlertDialog, 0, "", false, null)
            }
            else -> {
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_rate_stars, null as ViewGroup?)

                // One color is read from prefs and reused for all five stars.
                val mColor = getPrefs(activity).textColor()

                val stars = arrayOf<ImageView>(dialogView.findViewById(R.id.star_1), dialogView.findViewById(R.id.star_2), dialogView.findViewById(R.id.star_3), dialogView.findViewById(R.id.star_4), dialogView.findViewById(R.id.star_5))
                for (star in stars) {
                    // SRC_IN keeps each star's shape (its alpha) but replaces its color with the
                    // saved text color.
                    star.setColorFilter(mColor, PorterDuff.Mode.SRC_IN)
                }

                val s1 : ImageView = dialogView.findViewById(R.id.star_1)
                val s2 : ImageView = dialogView.findViewById(R.id.star_2)
                val s3 : ImageView = dialogView.findViewById(R.id.star_3)
                val s4 : ImageView = dialogView.findViewById(R.id.star_4)
                val s5 : ImageView = dialogView.findViewById(R.id.star_5)

                // Listener indices run 0..4 for star_1..star_5, one less than the star number.
                s1.setOnClickListener(StarClickListener(this, 0))
                s2.setOnClickListener(StarClickListener(this, 1))
                s3.setOnClickListener(StarClickListener(this, 2))
                s4.setOnClickListener(StarClickListener(this, 3))
                s5.setOnClickListener(StarClickListener(this, 4))

                val builder: nk0 = nk0(activity)
                (builder.s as f_2).c = R.mipmap.ic_launcher_round
                builder.s(R.string.app_name)

                builder.q(PositiveClickListener(2, this))
                builder.r(NegativeClickListener(3, this))
                val mAlertDialog: j_2 = builder.m()
                this.dialog = mAlertDialog
                showDialog(activity, dialogView, mAlertDialog, 0, "", false, null)
            }
        }

    }

    fun getButtonColor(context: Context): Int {
        when (variant) {
            // Accent color is used only when the stored colors fit neither the light nor the dark
            // preset. Either preset gets the primary color instead. All branches are identical, so
            // variant does not change the result.
            0 -> return if (!isLightTheme(context) && !isDarkTheme(context)) {
                val mColor = getPrefs(context).accentColor()
                mColor
            } else {
                val mColor = getPrefs(context).primaryColor()
                mColor
            }
            1 -> return if (!isLightTheme(context) && !isDarkTheme(context)) {
                val mColor = getPrefs(context).accentColor()
                mColor
            } else {
                val mColor = getPrefs(context).primaryColor()
                mColor
            }
            else -> return if (!isLightTheme(context) && !isDarkTheme(context)) {
                val mColor = getPrefs(context).accentColor()
                mColor
            } else {
                val mColor = getPrefs(context).primaryColor()
                mColor
            }
        }
    }

    /**
     * Builds a new RatePrefs on every call, whatever the variant. The theme checks therefore
     * construct several per call.
     */
    fun getPrefs(context: Context): RatePrefs {
        when (variant) {
            0 -> return RatePrefs(context)
            1 -> return RatePrefs(context)
            else -> return RatePrefs(context)
        }
    }

    /**
     * The same drawable is returned for every variant. getDrawable(int) applies no theme.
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
            // -1 is 0xFFFFFFFF (opaque white) and -16777216 is 0xFF000000 (opaque black). Dark
            // means white text with black primary and black background. All three must match
            // exactly.
            0 -> return (getPrefs(context).textColor() == -1 && getPrefs(context).primaryColor() == -16777216 && getPrefs(context).backgroundColor() == -16777216)
            1 -> return (getPrefs(context).textColor() == -1 && getPrefs(context).primaryColor() == -16777216 && getPrefs(context).backgroundColor() == -16777216)
            else -> return (getPrefs(context).textColor() == -1 && getPrefs(context).primaryColor() == -16777216 && getPrefs(context).backgroundColor() == -16777216)
        }
    }

    fun isLightTheme(context: Context): Boolean {
        val variant = variant
        val tint = tint
        when (variant) {
            // Light means text equal to tint (0xFF333333) with white primary and white background.
            // All three must match exactly.
            0 -> return (getPrefs(context).textColor() == tint && getPrefs(context).primaryColor() == -1 && getPrefs(context).backgroundColor() == -1)
            1 -> return (getPrefs(context).textColor() == tint && getPrefs(context).primaryColor() == -1 && getPrefs(context).backgroundColor() == -1)
            else -> return (getPrefs(context).textColor() == tint && getPrefs(context).primaryColor() == -1 && getPrefs(context).backgroundColor() == -1)
        }
    }

    // Runs the task on a background thread when called from the main thread
    fun runAsync(activity: Activity, dialogString: String) {
        val asyncTask = MessageTask(dialogString, this, activity, 0)
        // From the main thread the task moves to a new thread. From any other thread it runs
        // inline on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread(ThreadStarter(asyncTask, 0)).start()
        } else {
            asyncTask.invoke()
        }
    }

    fun showDialog(activity: Activity, dialogContent: View?, mDialog: j_2, titleResId: Int, title: String, cancellableOnTouchOutside: Boolean, onShown: (() -> Unit)?) {
        val variant = variant
        when (variant) {
            0 -> {
                // Nothing is shown, and onShown is never called, while the activity is destroyed
                // or finishing. Showing a window for a dead activity throws.
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        val mColor: Int = getButtonColor(activity)
                        var tvTitle: View? = null
                        val w: Window?
                        if (titleResId != 0 || title.isNotEmpty()) {
                            tvTitle = activity.layoutInflater.inflate(R.layout.dialog_title, null as ViewGroup?)
                            val textView = tvTitle.findViewById<TextView>(R.id.title)
                            // A non-empty title string takes priority over titleResId when both
                            // are given.
                            if (title.isNotEmpty()) textView.text = title else textView.setText(titleResId)
                            textView.setTextColor(getPrefs(activity).textColor())
                        }
                        mDialog.u.g = dialogContent
                        mDialog.u.h = 0
                        mDialog.u.i = false
                        // requestWindowFeature must run before show(). Android rejects window
                        // feature requests once content has been added.
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        mDialog.u.B = tvTitle
                        // Every call from init passes false, so a touch outside the dialog does
                        // not cancel it.
                        mDialog.setCanceledOnTouchOutside(cancellableOnTouchOutside)

                        // The button color and background changes below are applied after show().
                        mDialog.show()
                        mDialog.f(-1).setTextColor(mColor)
                        mDialog.f(-2).setTextColor(mColor)
                        mDialog.f(-3).setTextColor(mColor)

                        val r = activity.resources
                        val backgroundColor = getBackground(r)
                        // window can be null, so the background is set through a safe call.
                        w = mDialog.window
                        w?.setBackgroundDrawable(backgroundColor)
                        // Runs only after show() and the styling above, so the callback sees the
                        // finished dialog.
                        onShown?.invoke()
                    }
                }
            }
            1 -> {
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        val mColor: Int = getButtonColor(activity)
                        var tvTitle: View? = null
                        val w: Window?
                        if (titleResId != 0 || title.isNotEmpty()) {
                            tvTitle = activity.layoutInflater.inflate(R.layout.dialog_title, null as ViewGroup?)
                            val textView = tvTitle.findViewById<TextView>(R.id.title)
                            if (title.isNotEmpty()) textView.text = title else textView.setText(titleResId)
                            textView.setTextColor(getPrefs(activity).textColor())
                        }
                        mDialog.u.g = dialogContent
                        mDialog.u.h = 0
                        mDialog.u.i = false
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        mDialog.u.B = tvTitle
                        mDialog.setCanceledOnTouchOutside(cancellableOnTouchOutside)

                        mDialog.show()
                        mDialog.f(-1).setTextColor(mColor)
                        mDialog.f(-2).setTextColor(mColor)
                        mDialog.f(-3).setTextColor(mColor)

                        val r = activity.resources
                        val backgroundColor = getBackground(r)
                        w = mDialog.window
                        w?.setBackgroundDrawable(backgroundColor)
                        onShown?.invoke()
                    }
                }
            }
            else -> {
                if (!activity.isDestroyed) {
                    if (!activity.isFinishing) {
                        val mColor: Int = getButtonColor(activity)
                        var tvTitle: View? = null
                        val w: Window?
                        if (titleResId != 0 || title.isNotEmpty()) {
                            tvTitle = activity.layoutInflater.inflate(R.layout.dialog_title, null as ViewGroup?)
                            val textView = tvTitle.findViewById<TextView>(R.id.title)
                            if (title.isNotEmpty()) textView.text = title else textView.setText(titleResId)
                            textView.setTextColor(getPrefs(activity).textColor())
                        }
                        mDialog.u.g = dialogContent
                        mDialog.u.h = 0
                        mDialog.u.i = false
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        mDialog.u.B = tvTitle
                        mDialog.setCanceledOnTouchOutside(cancellableOnTouchOutside)

                        mDialog.show()
                        mDialog.f(-1).setTextColor(mColor)
                        mDialog.f(-2).setTextColor(mColor)
                        mDialog.f(-3).setTextColor(mColor)

                        val r = activity.resources
                        val backgroundColor = getBackground(r)
                        w = mDialog.window
                        w?.setBackgroundDrawable(backgroundColor)
                        onShown?.invoke()
                    }
                }
            }
        }
    }

    fun showToast(duration: Int, activity: Activity, text: String) {
        try {
            // Toasts must be shown from the main looper. Calls from other threads are posted
            // there, and ToastTask runs the display later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                makeToast(duration, activity, text)
            } else {
                // ToastTask takes the final argument 1 here. The main-thread path calls makeToast
                // directly.
                Handler(Looper.getMainLooper()).post(ToastTask(this, activity, text, duration, 1))
            }
        } catch (whatever: Exception) {
        }
    }

    /**
     * The showToast flag only matters for variants other than 0 and 1. Those first two just
     * dismiss and ignore it.
     */
    fun dismiss(showToast: Boolean) {
        val variant = variant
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
                // Dismisses first, then thanks the user, then records the rating. The flag is
                // stored only when showToast is true, so a plain dismiss leaves ratedKey
                // unchanged.
                dialog.dismiss()
                if (showToast) {
                    val s1 = activity.getString(R.string.thank_you)
                    showToast(Toast.LENGTH_SHORT, activity, s1)

                    val prefs = getPrefs(activity)
                    val preferences = prefs.sharedPreferences
                    // apply() writes asynchronously and does not report failure. The flag may not
                    // be on disk yet when this method returns.
                    preferences.edit().putBoolean(prefs.ratedKey, true).apply()
                }
                return
            }
        }
    }

}
