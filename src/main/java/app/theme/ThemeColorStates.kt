/*
 * Holds the theme's colors as nine separate snapshot states and exposes them under the role names
 * the screens use. Reading a role getter in composition reads the state behind it, so a later
 * write to that one field recomposes only its readers.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Holds nine theme colors, each in its own snapshot state so readers recompose when AppTheme
 * copies new values in. The role names the screens read are views of these nine.
 */
class ThemeColorStates(
    primaryColor: Color,
    secondaryColor: Color,
    errorColor: Color,
    surfaceColor: Color,
    backgroundColor: Color,
    primaryColorLight: Color,
    errorColorLight: Color,
    secondaryColorLight: Color,
    surfaceColorLight: Color,
) {
    var primaryColor by mutableStateOf(primaryColor)
    var secondaryColor by mutableStateOf(secondaryColor)
    var errorColor by mutableStateOf(errorColor)
    var surfaceColor by mutableStateOf(surfaceColor)
    var backgroundColor by mutableStateOf(backgroundColor)
    var primaryColorLight by mutableStateOf(primaryColorLight)
    var errorColorLight by mutableStateOf(errorColorLight)
    var secondaryColorLight by mutableStateOf(secondaryColorLight)
    var surfaceColorLight by mutableStateOf(surfaceColorLight)

    /**
     * Roles map to the fields as written, not by name: onPrimary reads secondaryColor, and
     * primaryText reads surfaceColor.
     */
    val primary: Color get() = primaryColor
    val onPrimary: Color get() = secondaryColor
    val accent: Color get() = backgroundColor
    val onAccent: Color get() = primaryColorLight
    val primaryText: Color get() = surfaceColor
    val content: Color get() = errorColor
    val iconTint: Color get() = errorColorLight
    val surface: Color get() = secondaryColorLight
    /**
     * The one role that is not state: it reads a fixed AppColors value, so theme updates never
     * change it.
     */
    val divider: Color get() = AppColors.divider
    val reservationHeader: Color get() = surfaceColorLight
    val addBalanceHeader: Color get() = primaryColor

    /**
     * The property primaryColor already compiles to getPrimaryColor(), so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("primaryColorValue")
    fun getPrimaryColor(): Color = primaryColor

    fun getIconColor(): Color = iconTint

    fun getButtonBackgroundColor(): Color = surface
}
