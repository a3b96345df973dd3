/*
 * Maps a length to a slide offset: it forms a square, lets the scope offset it within the current
 * state's target size, negates the x offset, adds the target width and applies mapping.
 */
package ui.animation.slide

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.ui.unit.IntSize

internal class SlideOffsetLambda(
    private val scope: AnimatedContentTransitionScopeImpl<Any?>,
    private val mapping: (Int) -> Int
) : (Int) -> Int {
    override operator fun invoke(size: Int): Int {
        val slideSize = IntSize(size, size)
        val currentSize: IntSize = (scope.targetSizeMap[scope.transition.currentState]?.value ?: IntSize.Zero)

        val move = scope.calculateOffset(slideSize, currentSize)
        // Example: target width 300 and move.x 20 give 280; with no stored target size the width
        // is 0.
        val offset = -move.x + currentSize.width

        return mapping(offset)
    }
}
