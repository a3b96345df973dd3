/*
 * Callback taking a string and a boolean that ignores both and does nothing.
 */
package app.ui.sharing

internal object NoOpStringBoolean : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        Unit
    }
}
