/*
 * Waits through delayBriefly and only then reports true through onResult.
 */
package tormevan.app.ui.screens.home.taxi

import kotlinx.coroutines.CoroutineScope

class DelayedTrueCallback(private val onResult: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delayBriefly()
        onResult(true)
    }
}
