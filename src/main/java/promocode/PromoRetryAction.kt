/*
 * Function object that runs the wrapped retry callback each time it is invoked.
 */
package promocode

class PromoRetryAction(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
