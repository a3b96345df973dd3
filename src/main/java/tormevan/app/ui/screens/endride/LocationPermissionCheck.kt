/*
 * Reports whether the app currently holds fine location permission, as a function object returning
 * Boolean.
 */
package tormevan.app.ui.screens.endride

import android.content.Context
import androidx.core.content.ContextCompat

class LocationPermissionCheck(private val context: Context) : () -> Boolean {

    override fun invoke(): Boolean {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(
            context,
            "android.permission.ACCESS_FINE_LOCATION",
        ) == 0
    }
}
