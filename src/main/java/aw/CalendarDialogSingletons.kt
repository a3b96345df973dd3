/*
 * Holds one composable lambda, built once on this object, that draws a filled back arrow without a
 * content description.
 */
package aw

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/** The calendar header's back icon. */
object CalendarDialogSingletons {
    val navigationIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
}
