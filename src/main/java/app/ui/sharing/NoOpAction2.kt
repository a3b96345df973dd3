/*
 * Second argument-free callback whose body is empty, so invoking it has no effect.
 */
package app.ui.sharing

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {
        Unit
    }
}
