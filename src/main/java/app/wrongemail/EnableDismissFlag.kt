package app.wrongemail

import androidx.navigation.NavOptionsBuilder

/**
 * Always sets launchSingleTop to true, whatever value it held before.
 */
val EnableDismissFlag: (NavOptionsBuilder) -> Unit = { flag ->
    flag.launchSingleTop = true
}
