/*
 * No-argument action that calls onClick only when enabled is false and index is zero or more.
 */
package app.taxi.ui

class ConditionalInvokeLambda(
    private val enabled: Boolean,
    private val index: Int,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled.not() && index >= 0) {
            onClick()
        }
    }
}
