package app.nav

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/** Whether [route] is this destination's route or the route of a graph that holds it. */
fun NavDestination.matches(route: String): Boolean = hierarchy.any { it.route == route }
