package tormevan.app.ui.screens.insufficientfunds

/** Arguments of the insufficient-funds dialog: the flow (SHARING, ...), the amount due and its currency. */
data class InsufficientFundsArgs(val flow: String, val amount: Long?, val currency: String?)
