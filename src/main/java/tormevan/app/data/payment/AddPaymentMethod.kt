package tormevan.app.data.payment

import com.squareup.moshi.JsonClass

/** An add-payment-method row: the amount to pay, the cost of saving a card and its currency. Moshi uses its written adapter. */
@JsonClass(generateAdapter = true)
data class AddPaymentMethod(
    @JvmField val amount: Long,
    @JvmField val cost: String,
    @JvmField val currency: String?
)
