package insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Room for the navigation bar below a screen's content (as [scrollContentPadding]). */
fun Modifier.bottomInset(): Modifier = navigationBarsPadding()
