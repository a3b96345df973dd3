/*
 * Wraps a no-argument callback in a function object that runs it when invoked.
 */
package promocode

class PromoClickAction(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
