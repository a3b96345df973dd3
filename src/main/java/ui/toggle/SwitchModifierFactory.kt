/*
 * Builds a switch-style toggle modifier from a checked flag. The flag maps to an On or Off
 * tri-state. One interaction source is kept across recompositions. A click goes through
 * ToggleAction, which calls onCheckedChange with the opposite of the checked value captured here.
 */
package ui.toggle

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

class SwitchModifierFactory(
    val checked: Boolean,
    val enabled: Boolean,
    val role: Role?,
    val onCheckedChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so press and focus interactions carry over between recompositions instead of
        // starting from a new source.
        val interactionSource = remember { MutableInteractionSource() }
       val toggleModifier = Modifier.triStateToggleable(
                state = if (checked) ToggleableState.On else ToggleableState.Off,
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                role = role,
                onClick = ToggleAction(onCheckedChange,checked),
              
        )
        // Wrapped with no inspector info, so layout inspection lists no parameters for this
        // modifier.
        return Modifier.inspectable(NoInspectorInfo) { toggleModifier }
    }
}
