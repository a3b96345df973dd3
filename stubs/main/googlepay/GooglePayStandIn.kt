// Stand-in for Google Pay on the device (Google Play services' wallet client), which no registry serves here.
package googlepay

/**
 * Google Pay on this device: it is never ready, so no Google Pay payment is made and none is paid.
 */
object GooglePayStandIn {
    /** Whether Google Pay can pay [amount] here: never. */
    fun isReadyToPay(amount: Long): Boolean = false
}
