/*
 * Holds a toast's text and its duration, which is short by default.
 */
package app.ui3

import android.widget.Toast

data class ToastData(
    val message: String,
    val duration: Int = Toast.LENGTH_SHORT,
)
