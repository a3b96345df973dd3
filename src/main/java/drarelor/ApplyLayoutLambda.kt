/*
 * Wraps slideOut(3) on a NavBackStackEntry transition scope as a function object and returns its
 * result as Any?.
 */
package drarelor

import app.stream.slideOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object ApplyLayoutLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) = transitionScope.slideOut(3) }
