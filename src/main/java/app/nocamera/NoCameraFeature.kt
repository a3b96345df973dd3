/*
 * Navigation destination content that shows the no-camera alert and ignores the back-stack entry.
 */
package app.nocamera

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object NoCameraFeature {

    val noCameraContent: @Composable (NavBackStackEntry) -> Unit = {
        showNoCameraAlert()
    }

}
