/*
 * Collects toasts from a ToastManager while the lifecycle is started and hands them to a
 * ToastEventCollector, which shows one toast at a time.
 */
package app.ui3

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.flowWithLifecycle

/**
 * Shows the toasts sent through [toastManager], replacing the one currently shown.
 */
@Composable
fun ObserveToastEvents(
    toastManager: ToastManager,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    val currentToast = remember { mutableStateOf<Toast?>(null) }
    // Converts 56 dp to pixels for the current density, for example 154 px at density 2.75, giving
    // the toast's offset above the bottom.
    val bottomSheetPadding = with(LocalDensity.current) {
        (56.dp).roundToPx()
    }

    // Keyed on Unit, so it starts once and keeps the context and padding captured at that first
    // launch.
    LaunchedEffect(Unit) {
        toastManager.toasts.flowWithLifecycle(lifecycle).collect(ToastEventCollector(context, currentToast, bottomSheetPadding))
    }
}
