/*
 * Serializable payload carrying the chosen item's id out of the selection dialog.
 */
package app.ui.selection

import java.io.Serializable

internal data class SelectionResult(val id: String) : Serializable
