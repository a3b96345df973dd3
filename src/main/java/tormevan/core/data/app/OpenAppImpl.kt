package tormevan.core.data.app

/**
 * Body of POST user/open/app; status "0" means OK.
 */
data class OpenAppImpl(
    val status: String?
)
