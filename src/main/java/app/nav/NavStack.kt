package app.nav

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

typealias NavEntry = NavBackStackEntry

fun NavEntry.savedStateHandle(): SavedStateHandle = savedStateHandle

/** Stores [value] under [key]; arguments come value first. A null key throws, as in SavedStateHandle.set. */
fun SavedStateHandle.setValue(value: Any?, key: String?) {
    set(key as String, value)
}

/**
 * The app's view of the NavHost's [NavHostController].
 */
class NavStack(val navController: NavHostController) {
    val entries: StateFlow<List<NavEntry>> get() = navController.currentBackStack

    val currentEntry: Flow<NavEntry> get() = navController.currentBackStackEntryFlow

    val backStack = BackStack()

    fun navigate(route: String, options: NavOptions?) {
        navController.navigate(route, options)
    }

    fun navigateUp(): Boolean = navController.navigateUp()

    fun popBackStackUpTo(route: String, inclusive: Boolean, saveState: Boolean): Boolean =
        navController.popBackStack(route, inclusive, saveState)

    /** NavController.popBackStack already dispatches the destination change after a pop. */
    fun rebuildBackStack() {
    }

    inner class BackStack {
        fun current(): NavEntry? = navController.currentBackStackEntry
    }
}
