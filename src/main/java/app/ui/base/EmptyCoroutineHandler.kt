/*
 * Does nothing; it is the default onStart handler for Container.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext

internal object EmptyCoroutineHandler : (CoroutineContext) -> Unit {
    override fun invoke(context: CoroutineContext) {
        // no-op
    }
}
