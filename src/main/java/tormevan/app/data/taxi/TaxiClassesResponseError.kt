/*
 * A failed taxi classes result: title, message and error, each nullable.
 */
package tormevan.app.data.taxi

data class TaxiClassesResponseError(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val error: String?
) : TaxiClassesResult
