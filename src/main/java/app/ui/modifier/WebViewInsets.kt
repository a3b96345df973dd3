package app.ui.modifier

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Content padded clear of the navigation bar. */
fun Modifier.contentInsets(): Modifier = navigationBarsPadding()

/** Content padded clear of the keyboard, so a page's focused field stays in view. */
fun Modifier.windowInsets(): Modifier = imePadding()
