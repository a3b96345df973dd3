/*
 * A zero-argument action that passes the stored constant to the callback on each invocation.
 */
package app.home

class ValueCallbackAction(
    private val callback: (RateRideConstants) -> Unit,
    private val value: RateRideConstants
) : Function0<Unit> {
    override fun invoke() {
        callback(value)
    }
}
