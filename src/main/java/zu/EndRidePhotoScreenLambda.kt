/*
 * A composable slot that forwards its captured state, file, dimensions, labels, flags and
 * callbacks to EndRidePhotoScreen in a single call.
 */
package zu

import androidx.compose.runtime.Composable
import java.io.File
import p1.PhotoState
import tormevan.app.ui.screens.endridephoto.EndRidePhotoScreen

class EndRidePhotoScreenLambda(
    private val state: PhotoState,
    private val file: File,
    private val width: Int,
    private val height: Int,
    private val enabled: Boolean,
    private val label: String,
    private val onClick: () -> Unit,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val title: String,
    private val subtitle: String,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val flagC: Boolean,
    private val flagD: Boolean,
    private val onValueChanged: (Int) -> Unit,
    private val extraFlags: Int,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All eighteen arguments are positional and mirror the constructor order, so swapping
        // same-typed fields such as flagA and flagB, title and subtitle, or the four () -> Unit
        // callbacks still compiles but changes behaviour; extraFlags is passed on, while
        // changedFlags and changedFlags1 stay on the instance.
        EndRidePhotoScreen(
            state,
            file,
            width,
            height,
            enabled,
            label,
            onClick,
            flagA,
            flagB,
            title,
            subtitle,
            onRetry,
            onCancel,
            onConfirm,
            flagC,
            flagD,
            onValueChanged,
            extraFlags,
        )
    }
}
