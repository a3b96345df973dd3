package app.camera

import android.Manifest
import androidx.camera.core.UseCase
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.location.permission.AppSettingsIntentFactory
import app.home.rememberPermissionState
import app.localization.LocalizedStrings
import app.permission.PermissionDialog
import camerahost.ScanCamera
import java.util.concurrent.Executor
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import tormevan.app.ui.screens.camera.CameraViewModel

/**
 * The camera host of the scan-code screen, as CameraScreen/CameraPermissionContent: asks for the
 * CAMERA permission (CameraViewModel keeps the never-ask-again flag; a stored one goes straight to
 * the settings dialog), and while it is granted hands the frames to the use case [executorProvider]
 * builds (its barcode analyzer) and switches the torch as [torch] says; a refusal shows
 * PermissionDialog (open the app settings, or ask again). On a phone the frames and the torch are
 * CameraX's (CameraPreview, CameraBinder); the host's camera is [ScanCamera].
 */
@Composable
fun CameraHostScreen(
    content: @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
    executorProvider: (Executor) -> UseCase,
    strings: LocalizedStrings,
    onRetry: () -> Unit,
    torch: Boolean = false,
    model: CameraViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val cameraAllowed = model.cameraAllowed.collectAsState().value
    val showSettingsDialog = remember { mutableStateOf(false) }
    val permissionState = rememberPermissionState(
        Manifest.permission.CAMERA,
        model::setNeverAskAgainCameraPermission,
        model::resetNeverAskAgainCameraPermission,
    ) { granted ->
        if (!granted) showSettingsDialog.value = true
    }
    // As CameraPermissionContent: once the stored flag is known, a stored refusal opens the dialog, else the system asks.
    LaunchedEffect(cameraAllowed == null) {
        if (cameraAllowed == null || permissionState.isGranted()) return@LaunchedEffect
        if (cameraAllowed) showSettingsDialog.value = true else permissionState.requestPermission()
    }
    if (permissionState.isGranted()) {
        LaunchedEffect(Unit) {
            val useCase = executorProvider(ContextCompat.getMainExecutor(context))
            while (isActive) {
                ScanCamera.analyze(useCase)
                delay(200)
            }
        }
        // As CameraPreview's camera.cameraControl.enableTorch(flags), on every recomposition.
        SideEffect { ScanCamera.enableTorch(torch) }
    } else if (showSettingsDialog.value) {
        PermissionDialog(
            {
                showSettingsDialog.value = false
                onRetry()
            },
            { confirmed ->
                if (confirmed) {
                    context.startActivity(AppSettingsIntentFactory(context))
                } else {
                    showSettingsDialog.value = false
                    permissionState.requestPermission()
                }
            },
            strings,
        )
    }
    ScreenConstraintsBox { content(false, ScanCamera.hasFlash, maxWidth) }
}
