package drarelor

import androidx.navigation.NavOptionsBuilder

/**
 * Only ever sets launchSingleTop to true on the given NavOptionsBuilder; nothing here resets it.
 */
object EnableFieldSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(flag: NavOptionsBuilder) { flag.launchSingleTop = true } }
