/*
 * Builds the ID-scan camera screen. ScanIdContent collects the view model's state and strings and
 * passes them, with its handlers, to ScanIdScreen, which lays the controls over a camera preview.
 * ScanIdCameraPreview keeps one ImageCapture for the composition. For as long as the same
 * photoFlow is passed, it turns each emitted file into a picture, sends a saved path to
 * onImageSaved and a failure to onError, and runs the capture-saved callbacks in both cases. The
 * held photoPath chooses the controls: null shows the shutter, a path shows retake and upload, and
 * isLoading replaces both with a spinner.
 */
package tormevan.app.ui.screens.scanid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.camera.core.ImageCapture
import androidx.compose.ui.platform.LocalContext
import app.camera.CameraScreen
import app.flashlight.FlashlightToggleContent
import app.flashlight.OpenCameraPreviewCoroutine
import app.flashlight.ScanIdExecutorProvider
import app.flashlight.ScanIdConditionalButtonLambda
import app.flashlight.ScanIdLowerAction
import app.localization.LocalizedStrings
import app.localization.previewLocalizedStrings
import app.ui.base.rememberString
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The scan-ID destination: the screen over its view model. */
@Composable
fun ScanIdContent(viewModel: ScanIdViewModel = hiltViewModel()) {
    // Both flows are Compose state, so every update to the state recomposes the screen with the
    // new path, loading flag and flashlight flag.
    val strings by viewModel.localizationRepository.localizedStrings().collectAsState()
    val state by viewModel.state.collectAsState()
    // The arguments are positional. 1 and 3 are the frame proportions. The preview counts as
    // showing only while no path is held. The capture-saved, error and saved callbacks are no-ops
    // here.
    ScanIdScreen(
        strings,
        viewModel::onClose,
        1,
        state.photoPath,
        3,
        viewModel::onTakePhoto,
        state.isLoading,
        viewModel::onRetake,
        viewModel::onUpload,
        viewModel::onToggleFlashlight,
        {},
        state.flashlightOn,
        state.photoPath == null,
        viewModel.photoFlow,
        viewModel::onImageSaved,
        {},
        {},
    )
}

/**
 * The camera preview with the screen's controls over it; [photoPath] is the photo taken, shown until it is
 * retaken or uploaded; [width] and [height] are the proportions of the document frame.
 */
@Composable
fun ScanIdScreen(
    strings: LocalizedStrings,
    onClose: () -> Unit,
    width: Int,
    photoPath: String?,
    height: Int,
    onTakePhoto: () -> Unit,
    isLoading: Boolean,
    onRetake: () -> Unit,
    onUpload: () -> Unit,
    onToggleFlashlight: () -> Unit,
    onCaptureSaved: () -> Unit,
    flashlightOn: Boolean,
    isPreviewShowing: Boolean,
    photoFlow: Flow<File>,
    onImageSaved: (String) -> Unit,
    onError: (Exception) -> Unit,
    onSaved: () -> Unit,
) {
    val title = rememberString(strings, "scan.id.title")
    val takePhoto = rememberString(strings, "scan.id.take.photo")
    val upload = rememberString(strings, "scan.id.upload")
    // The content lambda ignores the preview's width and takes the showing flag that
    // ScanIdCameraPreview passes back. A null path becomes File(""), but that file's name is shown
    // only when isReady, which needs a non-null path. The take-photo text labels the shutter, and
    // onRetake drives the retake button.
    ScanIdCameraPreview(
        content = { isLandscape, showing, _ ->
            ScanIdScreenContent(
                uiState = this,
                photoFile = File(photoPath ?: ""),
                width = width,
                height = height,
                isLoading = isLoading,
                isReady = photoPath != null,
                title = title,
                onTakePhoto = onTakePhoto,
                isPreviewShowing = showing,
                conditionalButtonText = takePhoto,
                buttonContentText = upload,
                onConditionalButtonClick = onRetake,
                onButtonContentClick = onUpload,
                onToggleClick = onToggleFlashlight,
                onCloseClick = onClose,
                toggleValue = flashlightOn,
            )
        },
        isLandscape = false,
        isPreviewShowing = isPreviewShowing,
        photoFlow = photoFlow,
        onImageSaved = onImageSaved,
        onError = onError,
        onCaptureSaved = { onCaptureSaved(); onSaved() },
    )
}

/**
 * The camera (CameraScreen, the back lens): each file of [photoFlow] becomes one picture of the
 * screen's ImageCapture (OpenCameraPreviewCoroutine), its path handed to [onImageSaved].
 */
@Composable
fun ScanIdCameraPreview(
    content: @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
    isLandscape: Boolean,
    isPreviewShowing: Boolean,
    photoFlow: Flow<File>,
    onImageSaved: (String) -> Unit,
    onError: (Exception) -> Unit,
    onCaptureSaved: () -> Unit,
) {
    val context = LocalContext.current
    // rememberUpdatedState lets the long-running effect below always call the latest callbacks
    // without restarting when the caller passes new lambdas.
    val saved by rememberUpdatedState(onImageSaved)
    val failed by rememberUpdatedState(onError)
    val captured by rememberUpdatedState(onCaptureSaved)
    // Created once per composition. The same instance goes both to the capture coroutine and to
    // ScanIdExecutorProvider.
    val imageCapture = remember { ImageCapture.Builder().build() }
    // Keyed on photoFlow, so capture restarts only when a different flow is passed, and it is
    // cancelled when this leaves the composition.
    LaunchedEffect(photoFlow) {
        OpenCameraPreviewCoroutine(photoFlow, imageCapture, context, { saved(it); captured() }, { failed(it); captured() })
    }
    // CameraScreen's own first two content values are dropped. Only its max width reaches content,
    // alongside this function's isLandscape and isPreviewShowing.
    CameraScreen(
        content = { _, _, maxWidth -> content(isLandscape, isPreviewShowing, maxWidth) },
        executorProvider = ScanIdExecutorProvider(imageCapture),
        previewEnabled = false,
        onRetry = {},
        flags = true,
        model = hiltViewModel(),
    )
}

/** The title, the close and flashlight actions, and the capture or retake/upload buttons. */
@Composable
fun ScanIdScreenContent(
    uiState: BoxWithConstraintsScope,
    photoFile: File,
    width: Int,
    height: Int,
    isLoading: Boolean,
    isReady: Boolean,
    title: String,
    onTakePhoto: () -> Unit,
    isPreviewShowing: Boolean,
    conditionalButtonText: String,
    buttonContentText: String,
    onConditionalButtonClick: () -> Unit,
    onButtonContentClick: () -> Unit,
    onToggleClick: () -> Unit,
    onCloseClick: () -> Unit,
    toggleValue: Boolean,
) {
    // SpaceBetween places the top row at the top, the title in the middle and the buttons at the
    // bottom.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.SpaceBetween) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            ScanIdLowerAction(content = { Text("✕", color = Color.White) }, onClick = onCloseClick)
            // The flashlight toggle shows only while the preview does, that is, before a photo is
            // held. toggleValue is passed as its enabled flag.
            if (isPreviewShowing) FlashlightToggleContent(onToggle = onToggleClick, enabled = toggleValue)
        }
        // Once a photo is held, its file name becomes the subtitle. An empty subtitle adds no
        // second line.
        ScanIdTitled(title = title, subtitle = if (isReady) photoFile.name else "", onHostClick = {})
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Loading is checked first, so retake and upload disappear while an upload runs.
            when {
                isLoading -> CircularProgressIndicator()
                isReady -> Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    ScanIdButton(onClick = onConditionalButtonClick)
                    Button(onClick = onButtonContentClick) { Text(buttonContentText) }
                }
                else -> Column(
                    modifier = Modifier.clickable(enabled = isPreviewShowing, onClick = onTakePhoto),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The whole shutter column is tappable only while the preview shows.
                    // ScanIdConditionalButtonLambda receives the same flag and handler.
                    ScanIdConditionalButtonLambda(this, isPreviewShowing, onTakePhoto)
                    Text(conditionalButtonText, color = Color.White)
                }
            }
        }
    }
}

/**
 * The whole title block is clickable. ScanIdScreenContent passes an empty handler.
 */
@Composable
fun ScanIdTitled(title: String, subtitle: String, onHostClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onHostClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color.White)
        if (subtitle.isNotEmpty()) Text(subtitle, color = Color.White)
    }
}

@Composable
fun ScanIdToggle(onToggle: () -> Unit, enabled: Boolean) {
    FlashlightToggleContent(onToggle = onToggle, enabled = enabled)
}

/** The round shutter button. */
@Composable
fun ScanIdCaptureButton(onTakePhoto: () -> Unit) {
    // The clip comes before the background and clickable, so both the white fill and the touch
    // area are round.
    Box(modifier = Modifier.size(72.dp).clip(CircleShape).background(Color.White).clickable(onClick = onTakePhoto))
}

/**
 * Retake button: the ↻ glyph in the same action style as the close button.
 */
@Composable
fun ScanIdButton(onClick: () -> Unit) {
    ScanIdLowerAction(content = { Text("↻", color = Color.White) }, onClick = onClick)
}

@Composable
fun ScanIdScreenPreview(width: Int, height: Int) {
    // No photo, not loading, flashlight off and the preview showing, over a flow that emits
    // nothing, so no capture ever runs.
    ScanIdScreen(previewLocalizedStrings, {}, width, null, height, {}, false, {}, {}, {}, {}, false, true, flow { }, {}, {}, {})
}
