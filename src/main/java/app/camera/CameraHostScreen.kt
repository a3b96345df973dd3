package app.camera

import android.Manifest
import androidx.camera.core.UseCase
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.location.permission.AppSettingsIntentFactory
import app.home.rememberPermissionState
import app.localization.LocalizedStrings
import app.permission.PermissionDialog
import camerahost.ScanCamera
import java.util.concurrent.Executor
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The camera host of the scan-code screen, as CameraScreen: asks for the CAMERA permission, and
 * while it is granted hands the frames to the use case [executorProvider] builds (its barcode
 * analyzer); a refusal shows PermissionDialog (open the app settings, or ask again). On a phone
 * the frames come from CameraX (CameraScreen, CameraBinder); the host's camera is [ScanCamera].
 */
@Composable
fun CameraHostScreen(
    content: @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
    executorProvider: (Executor) -> UseCase,
    strings: LocalizedStrings,
    onRetry: () -> Unit,
) {
    val context = LocalContext.current
    val showSettingsDialog = remember { mutableStateOf(false) }
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA, {}, {}) { granted ->
        if (!granted) showSettingsDialog.value = true
    }
    LaunchedEffect(Unit) {
        if (!permissionState.isGranted()) permissionState.requestPermission()
    }
    if (permissionState.isGranted()) {
        LaunchedEffect(Unit) {
            val useCase = executorProvider(ContextCompat.getMainExecutor(context))
            while (isActive) {
                ScanCamera.analyze(useCase)
                delay(200)
            }
        }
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
    // The screen's size stands for the constraints (BoxWithConstraints' subcomposition is not run on the host).
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        val scope = remember(configuration, density, this) { HostConstraintsScope(this, configuration.screenWidthDp.dp, configuration.screenHeightDp.dp, density) }
        scope.content(false, true, scope.maxWidth)
    }
}

/** A box scope whose constraints are the whole screen, [width] by [height]. */
private class HostConstraintsScope(box: BoxScope, width: Dp, height: Dp, density: Density) : BoxWithConstraintsScope, BoxScope by box {
    override val constraints: Constraints = with(density) { Constraints(maxWidth = width.roundToPx(), maxHeight = height.roundToPx()) }
    override val minWidth: Dp = 0.dp
    override val maxWidth: Dp = width
    override val minHeight: Dp = 0.dp
    override val maxHeight: Dp = height
}
