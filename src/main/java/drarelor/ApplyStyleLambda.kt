/*
 * Wraps slideIn(2) on a NavBackStackEntry transition scope as a function object and returns its
 * result as Any?.
 */
package drarelor

import app.stream.slideIn
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object ApplyStyleLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) = transitionScope.slideIn(2) }
