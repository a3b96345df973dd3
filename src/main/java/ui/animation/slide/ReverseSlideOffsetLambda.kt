/*
 * Maps a length to a slide offset: it forms a square of that length, asks the scope for its offset
 * within the current state's target size, then negates the x offset, subtracts the length and
 * applies mapping.
 */
package ui.animation.slide

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.ui.unit.IntSize

internal class ReverseSlideOffsetLambda(
    private val scope: AnimatedContentTransitionScopeImpl<Any?>,
    private val mapping: (Int) -> Int
) : (Int) -> Int {
    override operator fun invoke(size: Int): Int {
        val initialState = size
        val slideSize = IntSize(size, size)
        val currentSize = (scope.targetSizeMap[scope.transition.currentState]?.value ?: IntSize.Zero)

        val move = scope.calculateOffset(slideSize, currentSize)
        // Example: size 100 and move.x 20 give -20 - 100 = -120, which is then passed to mapping.
        val offset = -move.x - initialState

        return mapping(offset)
    }
}
