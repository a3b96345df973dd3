package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// The text and unchecked switch colours the wallet screen imports, from AppColors.
val TextPrimary: Color = AppColors.textPrimary
val TextSecondary: Color = AppColors.textSecondary
val SwitchThumbUnchecked: Color = Color.White
val SwitchTrackUnchecked: Color = AppColors.textSecondary
