package app.flashlight

import b0.p0_2
import java.util.concurrent.Executor

/**
 * Ignores the callback executor it is given and always returns the wrapped instance.
 */
class ScanIdExecutorProvider(
    private val executor: p0_2
) : (Executor) -> p0_2 {
    override fun invoke(callbackExecutor: Executor): p0_2 = executor
}
