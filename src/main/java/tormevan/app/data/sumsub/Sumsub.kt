/*
 * Verification SDK access token and locale; the backend may leave either null.
 */
package tormevan.app.data.sumsub

data class Sumsub(
    @JvmField val accessToken: String?,
    @JvmField val locale: String?
)
