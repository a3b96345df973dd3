package cancelbooking

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop to true on whatever NavOptionsBuilder it receives; nothing here clears it.
 */
object ShowSheetSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(flag: NavOptionsBuilder) { flag.launchSingleTop = true } }
