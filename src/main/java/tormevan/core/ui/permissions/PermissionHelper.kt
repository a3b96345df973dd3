/*
 * Permission checks against the context, and a composable that re-reads a [PermissionState]
 * whenever the screen's lifecycle resumes.
 */
package tormevan.core.ui.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * True only when the permission is currently granted; a denied permission gives false.
 */
fun checkGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

fun hasPermission(context: Context, permission: String): Boolean = checkGranted(context, permission)

/**
 * Each time the screen resumes (for example back from the app settings) the state is read again
 * and [onPermissionCheck] runs.
 */
@Composable
fun PermissionLifecycleCheckerEffect(state: PermissionState, onPermissionCheck: () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle and the state, so a change of either disposes the old observer and
    // adds a new one; onPermissionCheck is the one captured when the effect started.
    DisposableEffect(lifecycle, state) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                state.refreshPermissionStatus()
                onPermissionCheck()
            }
        }
        // A lifecycle that is already resumed replays its events to a new observer, so the check
        // also runs right after registration.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
