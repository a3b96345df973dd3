/*
 * A shared no-op Boolean callback; its single instance discards every value.
 */
package app.home

internal class IgnoreBooleanLambda private constructor() : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit

    companion object {
        val instance = IgnoreBooleanLambda()
    }
}
