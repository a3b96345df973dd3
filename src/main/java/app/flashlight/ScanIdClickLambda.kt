/*
 * Adapts any no-argument callback into a class that implements () -> Unit, and each invoke runs
 * that callback.
 */
package app.flashlight

class ScanIdClickLambda(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
