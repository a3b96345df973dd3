package app.stream

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/** The slide direction for [dir]: 2 Up, 3 Down, 4 Start, 5 End (0 Left, 1 Right). */
private fun slideDirection(dir: Int): SlideDirection = when (dir) {
    0 -> SlideDirection.Left
    1 -> SlideDirection.Right
    2 -> SlideDirection.Up
    3 -> SlideDirection.Down
    4 -> SlideDirection.Start
    else -> SlideDirection.End
}

/** Slides the entering screen in towards [dir] over 300 ms. */
fun <S> AnimatedContentTransitionScope<S>.slideIn(dir: Int): EnterTransition =
    slideIntoContainer(slideDirection(dir), tween(300, 0, FastOutSlowInEasing))

/** Slides the leaving screen out towards [dir] over 300 ms. */
fun <S> AnimatedContentTransitionScope<S>.slideOut(dir: Int): ExitTransition =
    slideOutOfContainer(slideDirection(dir), tween(300, 0, FastOutSlowInEasing))
