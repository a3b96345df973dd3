/*
 * Place entry pairing a string id with its text field state.
 */
package app.taxi.ui

import androidx.compose.ui.text.input.TextFieldValue
import java.util.UUID

data class PlaceListItem(
    val id: String,
    val textFieldValue: TextFieldValue
) {
    /**
     * Generates a random UUID string as the id.
     */
    constructor(
        textFieldValue: TextFieldValue,
    ) : this(UUID.randomUUID().toString(), textFieldValue)

}
