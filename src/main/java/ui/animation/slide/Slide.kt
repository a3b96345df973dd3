/*
 * Pairs a function from content size to slide offset with the spec that animates that offset.
 */
package ui.animation.slide

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal data class Slide(
    val slideOffset: (size: IntSize) -> IntOffset,
    val animationSpec: FiniteAnimationSpec<IntOffset>
)
