package events

/** A web payment's success handed to the wallet ("WebPaymentSuccessNavigationResult"); no screen of the tree sends one. */
class WalletEvent : java.io.Serializable
