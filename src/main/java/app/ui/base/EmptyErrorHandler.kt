/*
 * Does nothing; it is the default onError handler for Container.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext

internal object EmptyErrorHandler : (CoroutineContext) -> Unit {
    override fun invoke(context: CoroutineContext) {
        // no-op
    }
}
