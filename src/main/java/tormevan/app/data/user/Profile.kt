package tormevan.app.data.user

/**
 * The rider's profile as the server keeps it. [marketingConsent] is null where the server asks
 * for no marketing consent; [hasCard] tells whether a payment card is saved.
 */
data class Profile(
    val name: String?,
    val email: String?,
    val marketingConsent: Boolean?,
    val hasCard: Boolean = false
)
