package tormevan.app.ui.screens.codescan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.CameraScreen
import app.localization.LocalizedStrings
import app.ui.base.rememberString

/**
 * The scan-code destination: the camera (CameraScreen) with ScanCodeContent over it; the
 * analyzer (ScanCodeCameraBinder) reads QR codes, and Aztec codes too for a promo.
 */
@Composable
fun ScanCodeRoute(viewModel: ScanCodeViewModel = hiltViewModel()) {
    val strings by viewModel.strings.collectAsState()
    val flash by viewModel.flash.collectAsState()
    val isScanCode = viewModel.args.isPromo
    val title = rememberString(strings, if (isScanCode) "scan.code.title" else "scan.qr.code.title")
    CameraScreen(
        content = { _, hasFlash, maxWidth ->
            ScanCodeContent(title, viewModel::onBackClick, hasFlash, viewModel::onFlashClick, flash, !isScanCode, viewModel::onCodeEntryClick, maxWidth, strings)
        },
        executorProvider = ScanCodeCameraBinder(viewModel::isScanning, viewModel::onCodeScanned, isScanCode),
        previewEnabled = flash,
        onRetry = viewModel::onBackClick,
        flags = true,
        model = hiltViewModel(),
    )
}

/**
 * The controls over the camera: back, the title, the flash switch (while the camera has a flash;
 * [showFlash] is on or off), the square the code goes in ([maxWidth] wide less the margins) and
 * the manual entry ([onCodeEntry]); their labels come from [strings].
 */
@Composable
fun BoxWithConstraintsScope.ScanCodeContent(
    title: String,
    onBackClick: () -> Unit,
    hasFlash: Boolean,
    onFlashClick: () -> Unit,
    showFlash: Boolean,
    isQr: Boolean,
    onCodeEntry: () -> Unit,
    maxWidth: Dp,
    strings: LocalizedStrings = LocalizedStrings(emptyMap()),
) {
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBackClick) { Text(rememberString(strings, "scan.code.back"), color = Color.White) }
            Text(title, color = Color.White)
            if (hasFlash) {
                TextButton(onClick = onFlashClick) { Text(strings.getString(if (showFlash) "scan.code.flash.on" else "scan.code.flash.off"), color = Color.White) }
            }
        }
        Column(Modifier.padding(top = 48.dp).size(maxWidth - 96.dp).background(Color.White.copy(alpha = 0.15f))) {}
        if (isQr) {
            TextButton(onClick = onCodeEntry, modifier = Modifier.padding(top = 24.dp)) { Text(rememberString(strings, "scan.code.enter.manually"), color = Color.White) }
        }
    }
}
