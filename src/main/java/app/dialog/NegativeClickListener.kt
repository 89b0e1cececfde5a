/*
 * A button listener that dismisses the InfoDialog with false, whatever button index it receives.
 */
package app.dialog

import android.content.DialogInterface

/** Closes the dialog without a rating. */
class NegativeClickListener(which: Int, private val dialog: InfoDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, button: Int) {
        dialog.dismiss(false)
    }
}
