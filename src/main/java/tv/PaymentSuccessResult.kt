package tv

/** The result the payment-success dialog hands back under "PaymentSuccessNavigationResult". */
object PaymentSuccessResult : java.io.Serializable {
    private fun readResolve(): Any = PaymentSuccessResult
}
