/*
 * Provides the app's two material buttons. AppButton is filled, with an optional leading icon and
 * a loading state; LabeledButton is text only. Both draw their label through AppText on a single
 * line. AppButton's size and isCircular switch it from a fixed-height bar to a square or circle
 * without padding, and loading swaps icon and label for a spinner.
 */
package app.anchored

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.theme.AppTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's filled button (the theme's primary colour unless [colors] say otherwise). While [loading] it shows a progress indicator in place of [text] and
 * does not react to taps.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(AppTheme.colors.primary, AppTheme.colors.onPrimary),
    height: Dp = 54.dp,
    shape: Shape = RoundedCornerShape(12.dp),
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = FontWeight.Bold,
    lineHeight: TextUnit = TextUnit.Unspecified,
    icon: Painter? = null,
    iconTint: Color = Color.Unspecified,
    size: Dp? = null,
    isCircular: Boolean = false,
) {
    // While loading, taps are ignored here and not through enabled, so the button keeps its
    // enabled colours instead of looking greyed out.
    Button(
        onClick = { if (!loading) onClick() },
        // A size makes the button that square (a circle when isCircular), in place of the height.
        modifier = if (size != null) modifier.size(size) else modifier.height(height),
        enabled = enabled,
        shape = if (isCircular) CircleShape else shape,
        colors = colors,
        contentPadding = if (size != null) PaddingValues(0.dp) else ButtonDefaults.ContentPadding,
    ) {
        // The icon is hidden while loading. When shown, its 8 dp end padding separates the 20 dp
        // icon from the label.
        if (icon != null && !loading) {
            Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(20.dp), tint = iconTint)
        }
        // The spinner takes LocalContentColor, which Button sets from colors, so it uses the same
        // content colour the button provides.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
        } else {
            // The label is limited to one line. The textColor default of Unspecified leaves the
            // colour to AppText's fallbacks.
            AppText(
                text = text,
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight,
                maxLines = 1,
            )
        }
    }
}

/** The app's text button: [text] without a background. */
@Composable
fun LabeledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
) {
    // enabled is passed to TextButton, so a disabled LabeledButton ignores taps and is drawn in
    // the disabled style.
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // Every LabeledButton uses the same 16 sp bold single-line label; callers cannot change
        // the font.
        AppText(text = text, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}
