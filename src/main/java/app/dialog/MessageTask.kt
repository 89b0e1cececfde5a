/*
 * A callable task that, when invoked, has the InfoDialog show the stored text as a short toast in
 * the given activity.
 */
package app.dialog

import android.app.Activity
import android.widget.Toast

/** Shows text as a toast through the dialog. */
class MessageTask(private val text: String, private val dialog: InfoDialog, private val activity: Activity, which: Int) : () -> Unit {
    override fun invoke() {
        dialog.showToast(Toast.LENGTH_SHORT, activity, text)
    }
}
