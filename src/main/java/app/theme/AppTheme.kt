/*
 * Sets up the app theme, where the app palette travels through LocalAppColors rather than
 * Material's Colors, whose twelve colors are all left Unspecified with the light flag set.
 * AppTheme keeps one remembered palette object and overwrites its fields from the colors argument
 * on each recomposition. It provides that same object to the tree, together with a ripple
 * indication, AppRippleTheme, selection colors derived from the background color, and a forced
 * left-to-right layout. Descendants read the palette through AppTheme.colors, which works only
 * inside an AppTheme.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are kept on purpose

package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * A static local with no default, so reading it outside an AppTheme throws with this message.
 * Because AppTheme provides one remembered object for its lifetime, the provided value itself does
 * not change.
 */
val LocalAppColors = staticCompositionLocalOf<ThemeColorStates> {
    error("No AppColorPalette provided")
}

/**
 * The palette used when AppTheme gets no colors argument. Here primary, background and
 * surfaceColorLight share one value, and secondary, primaryColorLight and secondaryColorLight
 * share another.
 */
val DefaultAppColors = ThemeColorStates(
    primaryColor = Color(0xFF21C378),
    secondaryColor = Color(0xFFFFFFFF),
    errorColor = Color(0xFF333333),
    surfaceColor = Color(0xFF212121),
    backgroundColor = Color(0xFF21C378),
    primaryColorLight = Color(0xFFFFFFFF),
    errorColorLight = Color(0xFF343635),
    secondaryColorLight = Color(0xFFFFFFFF),
    surfaceColorLight = Color(0xFF21C378),
)

/** Theme colors of the nearest AppTheme. */
object AppTheme {
    val colors: ThemeColorStates
        @Composable
        get() = LocalAppColors.current
}

@Composable
fun AppTheme(
    colors: ThemeColorStates = DefaultAppColors,
    typography: Typography = NunitoTypography.typography,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = Colors(
            Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
            Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
            true,
        ),
        typography = typography,
    ) {
        // One palette instance is kept; the current colors are copied into it on every recomposition.
        val themeColors = remember {
            ThemeColorStates(
                primaryColor = colors.primaryColor,
                secondaryColor = colors.secondaryColor,
                errorColor = colors.errorColor,
                surfaceColor = colors.surfaceColor,
                backgroundColor = colors.backgroundColor,
                primaryColorLight = colors.primaryColorLight,
                errorColorLight = colors.errorColorLight,
                secondaryColorLight = colors.secondaryColorLight,
                surfaceColorLight = colors.surfaceColorLight,
            )
        }
        // Without these writes the remembered object would keep the colors from the first
        // composition, because remember has no key on colors.
        themeColors.primaryColor = colors.primaryColor
        themeColors.secondaryColor = colors.secondaryColor
        themeColors.errorColor = colors.errorColor
        themeColors.surfaceColor = colors.surfaceColor
        themeColors.backgroundColor = colors.backgroundColor
        themeColors.primaryColorLight = colors.primaryColorLight
        themeColors.errorColorLight = colors.errorColorLight
        themeColors.secondaryColorLight = colors.secondaryColorLight
        themeColors.surfaceColorLight = colors.surfaceColorLight

        val ripple = rememberRipple()
        val selectionColor = colors.backgroundColor
        // Rebuilt only when the background color changes. With the default 0xFF21C378 the handle
        // is opaque, and the selection background is the same color at alpha 0.4, about 0x66.
        val selectionColors = remember(selectionColor) {
            TextSelectionColors(selectionColor, selectionColor.copy(alpha = 0.4f))
        }

        CompositionLocalProvider(
            LocalIndication provides ripple,
            LocalRippleTheme provides AppRippleTheme,
            LocalTextSelectionColors provides selectionColors,
            LocalAppColors provides themeColors,
            LocalLayoutDirection provides LayoutDirection.Ltr,
        ) {
            ThemeWrapper(typography, content)
        }
    }
}
