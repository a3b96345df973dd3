package app.ui3

import androidx.lifecycle.SavedStateHandle
import app.nav.NavStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The app's one navigator: view models send [NavRoute] commands with [navigate], and
 * [ObserveNavigator] runs them on the [controller] of the NavHost. Results travel through the
 * SavedStateHandle of the receiving route's back stack entry.
 */
class NavigationController {
    private val commands = Channel<NavRoute>(Channel.UNLIMITED)
    private val logoutRequests = MutableSharedFlow<Unit>()

    /** The commands, each delivered once, in the order sent. */
    val events: Flow<NavRoute> = commands.receiveAsFlow()

    /** Set by [ObserveNavigator] to the NavHost's stack before it collects [events]. */
    var controller: NavStack? = null

    /** Outlives the screens, for work such as [logout] that a command starts. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Whether the fragment graph shows its blank screen (true) or the navigation drawer (false).
     */
    val blankScreenRequested = MutableStateFlow(false)

    /** Emits once per [logout], for the session holders to clear the signed-in user. */
    val logouts: SharedFlow<Unit> = logoutRequests

    fun navigate(route: NavRoute) {
        commands.trySend(route)
    }

    suspend fun logout() {
        logoutRequests.emit(Unit)
    }

    /** Stores [value] under [name] in the handle of route [key]. */
    fun sendResult(value: Any?, name: String, key: String) {
        handle(key)[name] = value
    }

    /** The SavedStateHandle of the back stack entry of [route]; the entry must be on the stack. */
    fun handle(route: String): SavedStateHandle =
        controller!!.navController.getBackStackEntry(route).savedStateHandle

    /** The handle of [route] whenever its entry is on the back stack of the current controller. */
    fun results(route: String): Flow<SavedStateHandle> =
        controller!!.entries.map { entries -> entries.lastOrNull { it.destination.route == route }?.savedStateHandle }
            .filterNotNull().distinctUntilChanged()
}
