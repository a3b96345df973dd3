/*
 * One field of the corporate account form, with its length limits.
 */
package tormevan.app.data.payment

data class InputField(
    val key: String,
    val value: String,
    val label: String,
    val required: Boolean,
    val minLength: Int?,
    val maxLength: Int?
)
