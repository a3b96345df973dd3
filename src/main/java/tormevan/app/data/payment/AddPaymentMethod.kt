package tormevan.app.data.payment

data class AddPaymentMethod(
    @JvmField val amount: Long,
    @JvmField val cost: String,
    @JvmField val currency: String?
)
