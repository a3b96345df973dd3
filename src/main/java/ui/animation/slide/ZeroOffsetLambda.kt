/*
 * Size mapping that ignores its input and always returns a zero size.
 */
package ui.animation.slide

import androidx.compose.ui.unit.IntSize

object ZeroSizeLambda : (IntSize) -> IntSize {
    override fun invoke(size: IntSize): IntSize = IntSize(0, 0)
}
