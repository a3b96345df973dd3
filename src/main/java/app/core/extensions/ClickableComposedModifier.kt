/*
 * Adds a click handler whose indication comes from LocalIndication. The caller supplies the
 * interaction source, enabled flag, accessibility label and role.
 */
package app.core.extensions

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

fun Modifier.clickableComposed(
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    label: String?,
    role: Role?,
    onClick: () -> Unit,
): Modifier {
    // composed reads LocalIndication.current only when the modifier is used in composition, so
    // each caller gets the indication of its own theme.
    return composed {
        clickable(
            enabled = enabled,
            onClickLabel = label,
            role = role,
            interactionSource = interactionSource,
            indication = LocalIndication.current,
            onClick = onClick
        )
    }
}
