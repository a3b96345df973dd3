package tormevan.app.data.app

/**
 * One entry of GET user/language.
 */
data class Language(
    val isoCode: String,
    val displayName: String
)
