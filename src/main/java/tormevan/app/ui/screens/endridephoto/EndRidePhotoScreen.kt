/*
 * Draws the end-ride photo route as content over a camera preview; CameraPreview only forwards its
 * arguments to ScanIdCameraPreview. The route is driven by photoPath, isUploading and the strings
 * of EndRidePhotoViewModel. A take tap hands the cache directory to the view model, which emits a
 * target file on photoFlow; the preview reports the saved path to onPhotoSaved, or an exception to
 * onPhotoError. Once a path exists the preview is turned off and retake and send replace the take
 * button. EndRidePhotoContent and EndRideBar each fetch their strings through hiltViewModel
 * themselves.
 */
package tormevan.app.ui.screens.endridephoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.anchored.AppButton
import app.ui.base.localizedString
import kotlinx.coroutines.flow.Flow
import tormevan.app.ui.screens.scanid.ScanIdCameraPreview
import java.io.File
import zu.ConditionalEndRideBarLambda
import zu.EndRidePhotoContentLambda

/**
 * The camera with the screen's [content] over it: each file of [fileFlow] becomes one picture (as
 * the ID scan takes them), its path handed to [onSuccess].
 */
@Composable
fun CameraPreview(
    content: @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
    isLandscape: Boolean,
    isPreviewShowing: Boolean,
    fileFlow: Flow<File>,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit,
    onDismiss: () -> Unit,
) = ScanIdCameraPreview(content, isLandscape, isPreviewShowing, fileFlow, onSuccess, onError, onDismiss)

/** The end-ride photo route: the camera, the title, and take, or retake and send. */
@Composable
fun EndRidePhotoRoute(model: EndRidePhotoViewModel = hiltViewModel()) {
    val strings by model.strings.localizedStrings().collectAsStateWithLifecycle()
    val photoPath by model.photoPath.collectAsStateWithLifecycle()
    val uploading by model.isUploading.collectAsStateWithLifecycle()
    // onTakePhoto names the file after the ride, so every take for one ride targets the same file,
    // for example cacheDir/end_ride_42.jpg for ride 42.
    val directory = LocalContext.current.cacheDir
    // The two booleans and the Dp the preview passes to its content are ignored here.
    CameraPreview(
        content = { _, _, _ ->
            Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.SpaceBetween) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(localizedString(strings, "end.ride.photo.title"), color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
                    Text(
                        localizedString(strings, "end.ride.photo.description"),
                        Modifier.padding(top = 8.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Null means no picture yet: the preview shows and the take button is offered. A
                // path hides the preview through isPreviewShowing, and onRetake sets it back to
                // null.
                if (photoPath == null) {
                    // The click passes the cache directory to onTakePhoto, whose emit on photoFlow
                    // is what the preview takes the picture into.
                    Row { EndRidePhotoContentLambda(0, { model.onTakePhoto(directory) }, true)(this) }
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Takes the space left in the row by weight. It is disabled while
                        // isUploading is true, which the upload request sets from its start until
                        // its finish.
                        AppButton(
                            onClick = model::onRetake,
                            modifier = Modifier.weight(1f),
                            text = localizedString(strings, "end.ride.photo.retake"),
                            enabled = !uploading,
                        )
                        // Gets model::onUpload with the same !uploading rule as retake; onUpload
                        // returns at once while photoPath is null.
                        ConditionalEndRideBarLambda(true, model::onUpload, !uploading, 0)(this)
                    }
                }
            }
        },
        isLandscape = false,
        isPreviewShowing = photoPath == null,
        fileFlow = model.photoFlow,
        onSuccess = model::onPhotoSaved,
        onError = model::onPhotoError,
        onDismiss = {},
    )
}

/** The take-photo button. */
@Composable
fun EndRidePhotoContent(onClick: () -> Unit, enabled: Boolean) {
    // Within the same ViewModelStoreOwner, hiltViewModel returns the route's own
    // EndRidePhotoViewModel, so the strings match the route's.
    val strings by hiltViewModel<EndRidePhotoViewModel>().strings.localizedStrings().collectAsStateWithLifecycle()
    AppButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), text = localizedString(strings, "end.ride.photo.take"), enabled = enabled)
}

/** The send button of the photo taken. */
@Composable
fun EndRideBar(onClick: () -> Unit, enabled: Boolean) {
    // No width modifier here, so the button is sized by its text inside the caller's row.
    val strings by hiltViewModel<EndRidePhotoViewModel>().strings.localizedStrings().collectAsStateWithLifecycle()
    AppButton(onClick = onClick, text = localizedString(strings, "end.ride.photo.send"), enabled = enabled)
}
