/*
 * A Runnable that, when run, calls InfoDialog.makeToast with the duration, activity and text fixed
 * at construction.
 */
package app.dialog

import android.app.Activity

/** Shows a toast when run, on the main looper. */
class ToastTask(dialog: InfoDialog, private val activity: Activity, private val text: String, private val duration: Int, which: Int) : Runnable {
    override fun run() {
        InfoDialog.makeToast(duration, activity, text)
    }
}
