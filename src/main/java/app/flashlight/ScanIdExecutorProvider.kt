/*
 * Returns one fixed ImageCapture from a function of Executor; invoke ignores the executor it is
 * given.
 */
package app.flashlight

import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor

class ScanIdExecutorProvider(
    private val executor: ImageCapture
) : (Executor) -> ImageCapture {
    override fun invoke(callbackExecutor: Executor): ImageCapture = executor
}
