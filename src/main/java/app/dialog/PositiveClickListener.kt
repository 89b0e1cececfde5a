/*
 * Handles the dialog's positive button, with which fixed at construction. dismiss gets true only
 * on the which == 2 path, even when no store app could open the page. openStorePage is also used
 * by StarClickListener.
 */
package app.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** Closes the dialog; on the rating dialog (2) it first opens the app's store page. */
class PositiveClickListener(private val which: Int, private val dialog: InfoDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, button: Int) {
        if (which == 2) {
            openStorePage(dialog.activity)
            dialog.dismiss(true)
        } else {
            dialog.dismiss(false)
        }
    }
}

/** Opens the app's page in the store. */
internal fun openStorePage(activity: Activity) {
    try {
        // An installed store app resolves the market: scheme. When there is none, startActivity
        // throws ActivityNotFoundException, which is caught here so that the caller still
        // dismisses.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (e: ActivityNotFoundException) {
        // No store on this device.
    }
}
