/*
 * Answer of deleting the card; Java reads message directly as a field.
 */
package tormevan.app.data.user

data class DeleteCardResponse(
    @JvmField val message: String?
)
