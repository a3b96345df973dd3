package tormevan.app.ui.screens.wallet

/** The balance the wallet shows: [balance] in cents; the user carries no currency, so both are null here. */
data class WalletUser(val balance: Long?, val currency: String?, val currencySign: String?)

/** A top-up that went through, for the success dialog. */
data class PaymentSuccess(val amount: Long)

/** The auto top-up switch (null until the server answers) and the success dialog's payment. */
data class WalletDialogState(val isAutoTopUpEnabled: Boolean? = null, val paymentSuccess: PaymentSuccess? = null)

/** The wallet's message: the route's JSON carries none, so it is empty. */
val WalletArgs.message: String get() = ""

/** The wallet's card: its last digits, null without a card. */
data class WalletResponseState(val last4: String? = null)
