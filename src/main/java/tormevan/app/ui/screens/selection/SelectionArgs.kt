package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

/** Route argument of the selection dialog, as JSON in the route: its title and the items offered. */
@JsonClass(generateAdapter = true)
data class SelectionArgs(
    val title: String,
    val items: List<Item>,
) {
    /** One choice: [id] goes back to the caller, [label] is shown. */
    data class Item(val id: String, val label: String)
}
