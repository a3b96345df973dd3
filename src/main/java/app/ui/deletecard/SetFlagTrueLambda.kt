package app.ui.deletecard

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop to true on whatever argument it receives.
 */
val SetFlagTrueLambda: (NavOptionsBuilder) -> Unit = { it.launchSingleTop = true }
