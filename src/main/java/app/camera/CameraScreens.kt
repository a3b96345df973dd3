/*
 * Composes a camera screen that gates a CameraX preview behind the camera runtime permission.
 * CameraScreen collects the view model's camera-allowed flow and passes its value, with view-model
 * callbacks, to CameraPermissionContent. That composable shows the preview when permission is
 * granted and a settings dialog otherwise, then always renders the caller's content with
 * readiness, torch availability and the available width. CameraPreview hosts a PreviewView and
 * registers a binder on the shared provider future whenever its requested flag differs from the
 * remembered one.
 */
package app.camera

import android.Manifest
import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.location.permission.AppSettingsIntentFactory
import app.home.rememberPermissionState
import app.permission.PermissionDialog
import androidx.camera.core.UseCase
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import tormevan.app.ui.screens.camera.CameraViewModel

@Composable
fun CameraScreen(
    content: @Composable() (BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit),
    executorProvider: (Executor) -> UseCase,
    enabled: Boolean = true,
    previewEnabled: Boolean,
    onRetry: () -> Unit,
    flags: Boolean,
    model: CameraViewModel = viewModel()
) {
    // Collected as Compose state, so each new emission recomposes the screen and passes the latest
    // nullable value down.
    val cameraAllowedState = model.cameraAllowed.collectAsState()
    val context = LocalContext.current
    val onNoCameraFound = model::onNoCameraFound
    // Kept as a lambda so the settings screen is only started when the dialog's confirm path calls
    // it.
    val openAppSettings = {
        val openAppSettings = AppSettingsIntentFactory(context)
        context.startActivity(openAppSettings)
    }
    val setNeverAskAgain = model::setNeverAskAgainCameraPermission
    val neverAskAgain = model::resetNeverAskAgainCameraPermission

    CameraPermissionContent(
        enabled,
        content,
        onNoCameraFound,
        executorProvider,
        openAppSettings,
        previewEnabled,
        onRetry,
        cameraAllowedState.value,
        setNeverAskAgain,
        neverAskAgain,
        flags
    )
}

@Composable
fun CameraPermissionContent(
    previewEnabled: Boolean,
    content: @Composable() (BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit),
    onNoCameraFound: () -> Unit,
    executorProvider: (Executor) -> UseCase,
    openAppSettings: () -> Unit,
    enabled: Boolean,
    onRetry: () -> Unit,
    cameraAllowed: Boolean?,
    setNeverAskAgain: () -> Unit,
    resetNeverAskAgain: () -> Unit,
    flags: Boolean
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Remembered so the provider future is requested once while this composable stays in the
    // composition, not on every recomposition.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Starts hidden. A denial sets it when flags is true, the effect below sets it when
        // cameraAllowed is true, and either dialog callback clears it.
        val showSettingsDialog = remember { mutableStateOf(false) }

        // Permission state
        val permissionState = rememberPermissionState(
            Manifest.permission.CAMERA,
            setNeverAskAgain,
            resetNeverAskAgain,
            { granted ->
                if (!granted) {
                    // A denial either opens the settings dialog or, when flags is false, calls
                    // onRetry straight away.
                    if (flags) showSettingsDialog.value = true else onRetry()
                }
            }
        )

        // Values reported back by the camera binding and handed to the content
        val cameraReady = remember { mutableStateOf(false) }
        // Both start false, so the content sees no ready camera and no torch until the preview
        // reports otherwise.
        val torchAvailable = remember { mutableStateOf(false) }

        // Main logic
        if (permissionState.isGranted()) {
            CameraPreview(
                lifecycleOwner,
                context,
                cameraProviderFuture,
                previewEnabled,
                { cameraReady.value = it },
                onNoCameraFound,
                { torchAvailable.value = it },
                executorProvider,
                enabled
            )
        } else if (showSettingsDialog.value) {
            // The first callback closes the dialog and retries. The second opens app settings on
            // confirm, or closes the dialog and asks for the permission again on decline.
            PermissionDialog(
                {
                    showSettingsDialog.value = false
                    onRetry()
                },
                { confirmed ->
                    if (confirmed) {
                        openAppSettings()
                    } else {
                        showSettingsDialog.value = false
                        permissionState.requestPermission()
                    }
                }
            )
        }

        // Keyed on whether cameraAllowed is null, so it runs on first composition and when the
        // value becomes null or non-null, but not when it flips between true and false. For
        // example, null then true shows the dialog, null then false requests the permission, and
        // nothing happens once granted.
        LaunchedEffect(cameraAllowed == null) {
            if (cameraAllowed == null || permissionState.isGranted()) return@LaunchedEffect
            if (cameraAllowed) showSettingsDialog.value = true else permissionState.requestPermission()
        }

        // Render content scaffold
        content(cameraReady.value, torchAvailable.value, maxWidth)
    }
}

@Composable
fun CameraPreview(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    enabled: Boolean,
    onCameraReady: (Boolean) -> Unit,
    onNoCameraFound: () -> Unit,
    onTorchAvailable: (Boolean) -> Unit,
    executorProvider: (Executor) -> UseCase,
    flags: Boolean
) {
    val camera = remember { mutableStateOf<Camera?>(null) }
    // Starts null, so the first update never equals enabled and always registers a binding
    // listener.
    val previousEnabled = remember { mutableStateOf<Boolean?>(null) }

    AndroidView(
        factory = PreviewViewFactory,
        modifier = Modifier.fillMaxSize(),
        update = { view ->
            // Bind again only when the requested state differs from the bound one
            if (enabled != previousEnabled.value) {
                // Main-thread executor, used to run the listener and also handed to the binder.
                val executor = ContextCompat.getMainExecutor(context)
                cameraProviderFuture.addListener(
                    CameraBinder(
                        cameraProviderFuture,
                        onCameraReady,
                        enabled,
                        onNoCameraFound,
                        lifecycleOwner,
                        executorProvider,
                        executor,
                        onTorchAvailable,
                        camera,
                        previousEnabled,
                        view
                    ),
                    executor
                )
            }
        }
    )

    // Reapplied on every recomposition once a camera is held; before that, the torch request is
    // skipped.
    camera.value?.cameraControl?.enableTorch(flags)
}
