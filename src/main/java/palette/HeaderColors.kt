package palette

import androidx.compose.ui.graphics.Color

/** Background of the home header while the service is not operating. */
val NotOperatingHeaderBackground = Color(0xFF3A3F4B)

/** Background of the home header while document verification is asked for or in progress. */
val VerificationHeaderBackground = Color(0xFF2F6FDE)
