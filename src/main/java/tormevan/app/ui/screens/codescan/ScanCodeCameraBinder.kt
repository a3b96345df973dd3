/*
 * Builds the scan screen's camera image-analysis use case when given an executor. It sets a
 * 1000x1000 resolution target and attaches a barcode analyzer. The analyzer's results pass through
 * ScanCodeResultHandler, which detaches the analyzer from this same session before forwarding
 * them.
 */
package tormevan.app.ui.screens.codescan

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import barcodescan.BarcodeAnalyzer
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

class ScanCodeCameraBinder(
    isFlashOnProvider: () -> Boolean,
    onResult: (String, String) -> Unit,
    enableAnalysis: Boolean,
) : Lambda<ImageAnalysis>(1), (Executor) -> ImageAnalysis {

    private val isFlashOnProvider = isFlashOnProvider

    private val onResult = onResult

    private val enableAnalysis = enableAnalysis

    override fun invoke(executor: Executor): ImageAnalysis {
        val session = ImageAnalysis.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionStrategy(ResolutionStrategy(Size(1000, 1000), 1))
                    .build()
            )
            .build()
        // The session is created before the analyzer so the result handler can hold it and clear
        // the analyzer on the first result.
        val analyzer = BarcodeAnalyzer(isFlashOnProvider, ScanCodeResultHandler(session, onResult), enableAnalysis)
        // Analysis callbacks run on the executor passed in.
        session.setAnalyzer(executor, analyzer)
        return session
    }
}
