/*
 * Composable factory that remembers one interaction source and builds the clickable,
 * selected-state modifier from the stored value, enabled flag, role and callback.
 */
package ui.toggle

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ToggleModifierFactory(val value: Boolean, val enabled: Boolean, val role: Role, val onValueChange: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same source tracks press state across recompositions of the caller.
        val interactionSource = remember { MutableInteractionSource() }
        return Modifier.toggleable(
            value = value,
            interactionSource = interactionSource,
            indication = LocalIndication.current,
            enabled = enabled,
            role = role,
            onValueChange = onValueChange
        )
    }
}
