package tormevan.app.data.vehicle

/**
 * Callers read the addon's label as name and as title.
 */
data class Addon(
    val id: Int,
    val name: String,
    val price: String
) {
    val title: String
        get() = name
}
