/*
 * Gives the rating dialog its settings from a private preferences file. ratedKey names the flag
 * stored there, and each colour getter returns the stored ARGB int or its fixed default.
 */
package app.dialog

import android.content.Context
import android.content.SharedPreferences

/** The rating dialog's stored flag and colours. */
class RatePrefs(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE)
    @JvmField
    val ratedKey = "rated"

    // The defaults read well on dialog_bg (blue grey): white text and stars, amber buttons.
    fun textColor(): Int = sharedPreferences.getInt("text_color", 0xFFFFFFFF.toInt())

    fun accentColor(): Int = sharedPreferences.getInt("accent_color", 0xFFFFC107.toInt())

    fun primaryColor(): Int = sharedPreferences.getInt("primary_color", 0xFF3F51B5.toInt())

    fun backgroundColor(): Int = sharedPreferences.getInt("background_color", 0xFF263238.toInt())
}
