/*
 * Every star tap dismisses the InfoDialog with true; the high stars first send the user to the
 * store through openStorePage.
 */
package app.dialog

import android.view.View

/** A star of the rating dialog, i from 0 (one star) to 4: four or five stars open the store page. */
class StarClickListener(private val dialog: InfoDialog, private val i: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (i >= 3) {
            openStorePage(dialog.activity)
        }
        dialog.dismiss(true)
    }
}
