package tormevan.app.data.app

/**
 * Body of POST user/load/app; status "0" means OK.
 */
data class LoadApp(
    val status: String
)
