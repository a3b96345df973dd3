package app.modifier

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a screen's scrolled content clear of the navigation bar. */
fun Modifier.insetsPadding(): Modifier = navigationBarsPadding()
