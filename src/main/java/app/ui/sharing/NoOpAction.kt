/*
 * Callback that ignores its call and does nothing when invoked.
 */
package app.ui.sharing

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        Unit
    }
}
