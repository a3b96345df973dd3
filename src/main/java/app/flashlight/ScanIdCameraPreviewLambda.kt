/*
 * Holds the camera preview composable as a function value so it can be handed around as data.
 * Every argument goes by name, unchanged, to ScanIdCameraPreview, with no logic added.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import java.io.File
import kotlinx.coroutines.flow.Flow
import tormevan.app.ui.screens.scanid.ScanIdCameraPreview

/**
 * The content slot gets two Booleans and a Dp inside BoxWithConstraintsScope. photoFlow and the
 * three callbacks (saved URI string, Exception, capture saved) are passed on untouched, so
 * ScanIdCameraPreview decides when they run.
 */
val ScanIdCameraPreviewLambda: @Composable (
    content: @Composable androidx.compose.foundation.layout.BoxWithConstraintsScope.(Boolean, Boolean, androidx.compose.ui.unit.Dp) -> Unit,
    isLandscape: Boolean,
    isPreviewShowing: Boolean,
    photoFlow: Flow<File>,
    onImageSaved: (uriString: String) -> Unit,
    onError: (Exception) -> Unit,
    onCaptureSaved: () -> Unit
) -> Unit = { content, isLandscape, isPreviewShowing, photoFlow, onImageSaved, onError, onCaptureSaved ->
    ScanIdCameraPreview(
        content = content,
        isLandscape = isLandscape,
        isPreviewShowing = isPreviewShowing,
        photoFlow = photoFlow,
        onImageSaved = onImageSaved,
        onError = onError,
        onCaptureSaved = onCaptureSaved
    )
}
