package tormevan.app.data.payment

/** The auto top-up answer: whether it is on. */
data class AutoTopUpResponse(val enabled: Boolean?)
