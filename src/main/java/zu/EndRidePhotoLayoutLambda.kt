/*
 * A composable slot that renders CameraPreview, forwarding a content lambda laid out over the
 * constraints scope aliased as PhotoState with two booleans and a padding value, plus the file
 * flow and the success, error and dismiss callbacks.
 */
package zu

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp as ScreenPadding
import java.io.File
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.layout.BoxWithConstraintsScope as PhotoState
import tormevan.app.ui.screens.endridephoto.CameraPreview

class EndRidePhotoLayoutLambda(
    private val content: @Composable (PhotoState, Boolean, Boolean, ScreenPadding) -> Unit,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val fileFlow: Flow<File>,
    private val onSuccess: (String) -> Unit,
    private val onError: (Exception) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go positionally in constructor order, so reordering fields or CameraPreview's
        // parameters could silently swap flagA and flagB.
        CameraPreview(
            content,
            flagA,
            flagB,
            fileFlow,
            onSuccess,
            onError,
            onDismiss,
        )
    }
}
