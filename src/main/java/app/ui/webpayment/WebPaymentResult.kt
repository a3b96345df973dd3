package app.ui.webpayment

import java.io.Serializable

/**
 * A web payment's result ("WebPaymentCardAddedNavigationResult"), which the payment methods observe.
 * No screen in the tree hands one back yet.
 */
class WebPaymentResult : Serializable
