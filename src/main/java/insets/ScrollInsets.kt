package insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Scrolling content ends above the navigation bar. */
fun Modifier.scrollContentPadding(): Modifier = navigationBarsPadding()
