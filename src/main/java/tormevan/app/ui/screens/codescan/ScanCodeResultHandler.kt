/*
 * Clears the session's analyzer before forwarding the code and format, so frames arriving
 * afterwards aren't analyzed.
 */
package tormevan.app.ui.screens.codescan

import androidx.camera.core.ImageAnalysis
import kotlin.jvm.internal.Lambda

class ScanCodeResultHandler(
    session: ImageAnalysis,
    onResult: (String, String) -> Unit,
) : Lambda<Unit>(2), (String, String) -> Unit {

    private val session = session

    private val onResult = onResult

    override fun invoke(code: String, format: String) {
        session.clearAnalyzer()
        onResult(code, format)
    }
}
