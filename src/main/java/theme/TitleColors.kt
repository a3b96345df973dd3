package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// Title colour names the sheet headers import; each is one of the AppColors text colours.
val TitleColor: Color = AppColors.textPrimary
val CompactTitleColor: Color = AppColors.textPrimary
val SubtitleColor: Color = AppColors.textSecondary
