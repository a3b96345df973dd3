/*
 * Wraps Material controls for the profile and settings screens: a single-line text field, a switch
 * that can stand in a loading state, and a tappable list row with optional start and end icons.
 * Each passes its arguments on to the Material component it wraps, and only adds layout and fixed
 * styling.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import modifiers.appClickable

/** The app's text field; a disabled one only shows its value. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // singleLine is always true here, so the field scrolls horizontally instead of wrapping and
    // callers cannot turn that off; with enabled false the Material field cannot be focused or
    // edited.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true
    )
}

/** A switch that, while [isLoading], shows a progress indicator in its place and takes no toggles. */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    isLoading: Boolean = false
) {
    // While loading, onCheckedChange is never reached, because the Switch is not composed at all.
    if (isLoading) {
        // The caller's modifier goes on this Box, so placement set by the caller holds in both
        // states; the Box is 48 dp square, with a 24 dp spinner centred in it.
        Box(modifier.size(48.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        }
    } else {
        // enabled and colors pass through unchanged; toggles go to onCheckedChange only when not
        // loading.
        Switch(checked, onCheckedChange, modifier, enabled, colors = colors)
    }
}

/** A tappable row of a settings list: an optional icon, the [text] in [color], and an end icon (an arrow unless given null). */
@Composable
fun OptionRow(
    text: String,
    color: Color = AppColors.primaryText,
    onClick: () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    endIcon: (@Composable () -> Unit)? = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = AppColors.textSecondary) }
) {
    // Padding comes after appClickable, so the handler covers the padded row as well as its
    // content.
    Row(
        modifier = Modifier.fillMaxWidth().appClickable(onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 12 dp spacer is added only with an icon, so a row without one starts its text right
        // at the padding.
        if (icon != null) {
            icon()
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the text all the width left over, which pushes the end icon to the
        // row's far end.
        Text(text, Modifier.weight(1f), color = color, fontSize = 16.sp)
        // Passing null draws no end icon; the default is a gray right arrow.
        endIcon?.invoke()
    }
}
