package app.theme

import androidx.compose.ui.graphics.Color

// Single color names some screens import directly; each is one of the AppColors (or its constants).
val CancelTint: Color = AppColors.textHint
val CursorColor: Color = AppColors.Primary
val DividerColor: Color = AppColors.divider
val FieldBackground: Color = Color(AppColors.grayF4F5F6.toULong())
val HintGray: Color = AppColors.textHint
val Neutral300: Color = AppColors.neutralGray300
val Outline: Color = AppColors.neutralGray300
val TextPrimary: Color = AppColors.textPrimary
val TitleTextColor: Color = AppColors.textPrimary
