package app.nav

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

/** navOptions { launchSingleTop = true }: a route already on top is not opened again. */
val singleTopNavOptions: NavOptions = navOptions { launchSingleTop = true }
