package tormevan.app.ui.screens.paymentmethod

/**
 * The Kotlin callers' form of [PaymentMethodArgs] with named arguments: no balance, cards may be
 * added, the screen returns once paid, no jump to a clean order (the Java class's defaults).
 */
fun PaymentMethodArgs(
    origin: String?,
    newUserBalance: Long? = null,
    mustJumpToCleanOrderOnSuccess: Boolean = false,
): PaymentMethodArgs = PaymentMethodArgs(origin, newUserBalance, true, true, mustJumpToCleanOrderOnSuccess)
