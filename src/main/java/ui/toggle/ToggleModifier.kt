/*
 * Makes a node clickable and exposes the given value as its selected semantics. A click calls
 * onValueChange with no argument, so the caller decides what the new value becomes.
 */
package ui.toggle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Indication
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

fun Modifier.toggleable(
    value: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onValueChange: () -> Unit
): Modifier = inspectable(inspectorInfo = NoInspectorInfo) {
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = onValueChange
    ).semantics(mergeDescendants = false) {
        this.selected = value
    }
}
