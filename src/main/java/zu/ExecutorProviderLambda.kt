/*
 * Ignores the Executor it receives and returns the ImageCapture supplied at construction.
 */
package zu

import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor

class ExecutorProviderLambda(
    private val value: ImageCapture,
) : (Executor) -> ImageCapture {
    override fun invoke(p1: Executor): ImageCapture = value
}
