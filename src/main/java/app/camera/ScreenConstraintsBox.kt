package app.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The black full-screen box a camera screen's controls lie in, as CameraPermissionContent's
 * BoxWithConstraints: the screen's size stands for the constraints (BoxWithConstraints'
 * subcomposition is not run on the host). Shared by CameraHostScreen and ScanIdCameraPreview.
 */
@Composable
fun ScreenConstraintsBox(content: @Composable BoxWithConstraintsScope.() -> Unit) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        val scope = remember(configuration, density, this) { ScreenConstraintsScope(this, configuration.screenWidthDp.dp, configuration.screenHeightDp.dp, density) }
        scope.content()
    }
}

/** A box scope whose constraints are the whole screen, [width] by [height]. */
private class ScreenConstraintsScope(box: BoxScope, width: Dp, height: Dp, density: Density) : BoxWithConstraintsScope, BoxScope by box {
    override val constraints: Constraints = with(density) { Constraints(maxWidth = width.roundToPx(), maxHeight = height.roundToPx()) }
    override val minWidth: Dp = 0.dp
    override val maxWidth: Dp = width
    override val minHeight: Dp = 0.dp
    override val maxHeight: Dp = height
}
