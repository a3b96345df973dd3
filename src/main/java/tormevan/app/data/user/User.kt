package tormevan.app.data.user

/**
 * The signed-in user. Java reads the fields directly.
 */
data class User(
    @JvmField val sessionKey: String,
    @JvmField val active: Boolean,
    @JvmField val pending: Boolean,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?,
    @JvmField val phone: String?,
    @JvmField val idVerificationRequired: Boolean,
    @JvmField val idVerified: Boolean,
    @JvmField val hasActiveRent: Boolean,
    @JvmField val isRentAllowed: Boolean,
    @JvmField val callToActionRes: Int?,
    @JvmField val backgroundColor: String?,
    @JvmField val balance: Float?,
    @JvmField val balanceText: String?,
    @JvmField val fleets: List<Fleet> = emptyList(),
    @JvmField val points: Long
)
