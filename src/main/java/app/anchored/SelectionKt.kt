/*
 * Provides two small selection indicators. SelectionToggle passes all its arguments to a Material
 * Checkbox and only sets app-theme default colors. CheckMarkItem draws a fixed 24dp circle whose
 * fill and check icon show the selected state.
 */
package app.anchored

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Neutral300
import app.theme.Outline
import yoio.app.R

@Composable
fun SelectionToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = AppTheme.colors.accent,
        uncheckedColor = Outline,
        checkmarkColor = Color.White
    )
) {
    Checkbox(checked, onCheckedChange, modifier, enabled, interactionSource, colors)
}

@Composable
fun CheckMarkItem(modifier: Modifier = Modifier, selected: Boolean) {
    // The circle is clipped before the background is applied, so the fill is round rather than
    // square.
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if (selected) AppTheme.colors.primary else Neutral300),
        contentAlignment = Alignment.Center
    ) {
        // The check icon is composed only when the item is selected. Its null content description
        // makes it decorative, so screen readers get no selection cue from it.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = null,
                tint = AppTheme.colors.onPrimary
            )
        }
    }
}
