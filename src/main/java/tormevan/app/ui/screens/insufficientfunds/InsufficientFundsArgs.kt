package tormevan.app.ui.screens.insufficientfunds

/** What the ride lacks: the flow it comes from ("SHARING"), the amount to top up and its currency. */
data class InsufficientFundsArgs(
    val flow: String,
    val amount: Long?,
    val currency: String?,
)
