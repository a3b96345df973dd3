/*
 * Index mapping that ignores its input and always returns 0.
 */
package ui.animation.slide

object ZeroIndexLambda : (Int) -> Int {
    override fun invoke(value: Int): Int = 0
}
