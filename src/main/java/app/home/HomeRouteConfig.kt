package app.home

import androidx.navigation.NavOptionsBuilder

/** The nav options of homeRoute: the whole back stack is cleared, home single top. */
object HomeRouteConfig {
    @JvmField
    val spec: (NavOptionsBuilder) -> Unit = RootGraphConfigurer
}
