/*
 * Holds the fleet picker's view state and fills it from two streams. The Container's start lambda
 * launches one coroutine that starts two collectors: one copies the user's fleets into the state,
 * and the other copies the fleet id from the app info. Each collector writes through updateState
 * with copy, so a field set by one collector survives the other's updates.
 */
package tormevan.app.ui.screens.fleetselect

import app.prefs.AppInfoProvider
import androidx.lifecycle.viewModelScope
import app.core.analytics.ScreenTracking
import app.ui.base.Container
import app.api.AppConfigFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import app.orders.RepositoryHolder
import tormevan.app.data.user.Fleet
import app.ui.base2.StateViewModel

class SelectFleetViewModel(
    val appPreferences: AppInfoProvider,
    val userRepository: RepositoryHolder,
    val strings: AppConfigFetcher,
    private val navigation: app.ui3.NavigationController,
    val accountRepository: app.api.AccountRepository
) : StateViewModel<SelectFleetViewModel.SelectFleetViewState>(){
    init {
        // The screen is recorded as opened once for each view model instance, not on every
        // recomposition.
        ScreenTracking.screenOpened("fleet")
    }

    fun navigator(): app.ui3.NavigationController = navigation

    override val container = Container(viewModelScope, SelectFleetViewModel.SelectFleetViewState(), { context ->
        CoroutineScope(context).launch {
            // Each helper launches its own child coroutine and returns at once, so both
            // never-ending collectors run side by side instead of the first blocking the second.
            observeUser()
            observeAppPreferences()
        }
    })

    data class SelectFleetViewState(
        val title: String = "",
        val isLoading: Boolean = true,
        val fleets:  List<Fleet> = listOf(),
        val userFleetId: Int = -1,
        val dialog: Any? = null
    ) : Container.State
    private fun CoroutineScope.observeAppPreferences() = launch {
        // distinctUntilChanged skips repeated fleet ids, so a stream of ids like 3, 3, 5 produces
        // only two state updates.
        appPreferences.appInfo().map { it.fleetId }.distinctUntilChanged().collect { userFleetId ->
            updateState {
                copy(
                    userFleetId = userFleetId
                )
            }
        }
    }



    private fun CoroutineScope.observeUser() = launch {
        // filterNotNull drops null users, so the fleet list keeps its last value instead of being
        // cleared when the user becomes null.
        userRepository.user.filterNotNull().collect { user ->
            updateState {
                copy(
                    fleets = user.fleets,
                )
            }
        }
    }
}
