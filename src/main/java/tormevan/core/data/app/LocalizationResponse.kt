package tormevan.core.data.app

/**
 * Body of POST user/localization: the localized strings by key.
 */
data class LocalizationResponse(
    val localization: Map<String, String>
)
