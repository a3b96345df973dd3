/*
 * Lays out a title and a caption side by side. The title writes its pixel width into a shared int
 * state. Reading that state here converts it to dp and recomposes the caption whenever a new width
 * is stored.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
internal fun ScrollableCaptionContent(
    title: String,
    spacing: Float,
    caption: String,
) {
    // Starts at 1 pixel, so the first pass limits the caption to almost all of spacing until the
    // title reports its real width.
    val scrollState = remember { mutableIntStateOf(1) }
    val density = LocalDensity.current
    // spacingPx holds a dp value. toDp divides the pixel width by density, so a 240px title at
    // density 2 gives 120.
    val spacingPx = with(density) {
        scrollState.intValue.toDp().value
    }

    // The caption may only take the width left over after the measured title.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        LabelTextContent(scrollState, title)
    }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        CaptionText(spacing, spacingPx, caption)
    }
}
