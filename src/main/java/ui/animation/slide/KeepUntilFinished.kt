package ui.animation.slide

import androidx.compose.animation.ExitTransition

/** Keeps the leaving destination in place until the destination sliding over it has finished. */
fun NavTransitionScope.exitTransition(): ExitTransition = ExitTransition.KeepUntilTransitionsFinished
