/*
 * Another boolean callback that ignores its argument and performs no action.
 */
package app.ui.sharing

internal object NoOpBooleanAction2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        Unit
    }
}
