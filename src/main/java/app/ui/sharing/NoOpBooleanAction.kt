/*
 * Boolean callback that discards the value it receives and does nothing.
 */
package app.ui.sharing

internal object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        Unit
    }
}
