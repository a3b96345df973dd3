package tormevan.app.data.support

/**
 * The data of a call or email item: the phone number or the address.
 */
data class ValueTypeData(
    val value: String
)
