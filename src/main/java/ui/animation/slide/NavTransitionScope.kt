package ui.animation.slide

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/** The transition scope of a NavHost destination. */
typealias NavTransitionScope = AnimatedContentTransitionScope<NavBackStackEntry>
