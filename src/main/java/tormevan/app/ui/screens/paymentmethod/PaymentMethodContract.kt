package tormevan.app.ui.screens.paymentmethod

/** The payment-method screen's state types, under the names its handlers import. */
object PaymentMethodContract {
    object Item {
        /**
         * The row the screen last acted on: [id] (a method id, or the message of a failed delete) and
         * whether its request is running ([selected] while a selection is being sent).
         */
        data class PaymentMethodItem(val id: String, val selected: Boolean) {
            companion object {
                @JvmStatic
                fun withSelected(item: PaymentMethodItem, selected: Boolean) = item.copy(selected = selected)
            }
        }
    }
}
