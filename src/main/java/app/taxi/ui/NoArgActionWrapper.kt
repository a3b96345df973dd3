/*
 * Wraps a no-argument action as a function object that runs it.
 */
package app.taxi.ui

/**
 * No-arg action wrapper.
 */
class NoArgActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
