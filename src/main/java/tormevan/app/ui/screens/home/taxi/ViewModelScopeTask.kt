/*
 * Starts OnCreatedInit for the model in a child coroutine of the given scope, so invoke returns
 * without waiting for it.
 */
package tormevan.app.ui.screens.home.taxi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ride.ui.OnCreatedInit

class ViewModelScopeTask(private val model: TaxiHomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { OnCreatedInit(null, model).invoke(this, null) }
    }
}
