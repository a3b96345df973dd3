/*
 * Wraps Material bottom-sheet layouts with shared defaults (large shape, no elevation, transparent
 * container, black scrim at 30% alpha) and builds a sheet body to go inside them. SheetLayout lets
 * an accompanist BottomSheetNavigator drive the sheet. ModalSheet drives it through a
 * ModalBottomSheetState that starts Hidden. Because the container is transparent by default, only
 * what the sheet content draws is visible. ActionDialog draws that content: a white handle above a
 * rounded, elevated Surface holding leadingContent, an optional MessageHeader and the caller's
 * content.
 */
package app.anchored

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import theme.CompactTitleColor
import theme.SubtitleColor
import theme.TitleColor
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight

/**
 * Bottom sheet layout hosted by [host], with this app's default sheet colors.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
@Composable
fun SheetLayout(
    host: com.google.accompanist.navigation.material.BottomSheetNavigator,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.large,
    tonalElevation: Dp = 0.dp,
    containerColor: Color = Color.Transparent,
    contentColor: Color = contentColorFor(containerColor),
    scrimColor: Color = Color.Black.copy(alpha = 0.3f),
    content: @Composable () -> Unit
) {
    // Arguments are passed by position, so they must stay in the accompanist function's parameter
    // order; the three Color parameters are adjacent, and swapping them would still compile but
    // paint the wrong parts.
    com.google.accompanist.navigation.material.ModalBottomSheetLayout(host, modifier, shape, tonalElevation, containerColor, contentColor, scrimColor, content)
}

/**
 * Modal bottom sheet with this app's default sheet colors; the sheet skips the half-expanded state.
 */
@Composable
fun ModalSheet(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    state: ModalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    ),
    shape: Shape = MaterialTheme.shapes.large,
    tonalElevation: Dp = 0.dp,
    containerColor: Color = Color.Transparent,
    contentColor: Color = contentColorFor(containerColor),
    scrimColor: Color = Color.Black.copy(alpha = 0.3f),
    content: @Composable () -> Unit = {}
) {
    // The default state skips the half-expanded stop, so showing the sheet goes straight from
    // Hidden to Expanded; a caller passing its own state loses that setting unless it sets it too.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = state,
        sheetShape = shape,
        sheetElevation = tonalElevation,
        sheetBackgroundColor = containerColor,
        sheetContentColor = contentColor,
        scrimColor = scrimColor,
        content = content
    )
}

/**
 * Sheet body with a drag handle, an optional title header and the given content.
 */
@Composable
fun ActionDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    compact: Boolean = false,
    message: String? = null,
    messageFontSize: TextUnit = 16.sp,
    scrollable: Boolean = true,
    scrollState: ScrollState = rememberScrollState(),
    containerColor: Color? = null,
    leadingContent: @Composable ColumnScope.() -> Unit = {},
    trailingContent: (@Composable () -> Unit)? = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The status bar padding keeps the handle below the status bar when the sheet is fully
    // expanded.
    Column(modifier.statusBarsPadding()) {
        // Drag handle, drawn above the sheet surface.
        Box(
            Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.White, CircleShape)
        )
        // The 6dp top padding leaves a gap between the handle and the Surface's rounded top edge.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = containerColor ?: Color.White,
            elevation = 14.dp
        ) {
            Column {
                // leadingContent is drawn directly on the Surface color, so with a non-white
                // containerColor it shows as a band above the white inner area.
                leadingContent()
                // Clipping to the same 24dp top corners keeps this inner background inside the
                // Surface's rounded corners. leadingContent sits above it on the Surface color,
                // which is containerColor or Color.White.
                Column(
                    Modifier
                        .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                        .background(Color.White)
                ) {
                    // message is shown only as the header's subtitle, so a message without a title
                    // is never displayed.
                    if (title != null) {
                        // The compact header has no trailing content.
                        MessageHeader(
                            title = title,
                            compact = compact,
                            onDismiss = onDismiss,
                            subtitle = message,
                            subtitleFontSize = messageFontSize,
                            trailingContent = if (compact) null else trailingContent
                        )
                    }
                    // When scrollable, the content scrolls inside the sheet and height changes
                    // animate; otherwise it takes its full height. The navigation bar padding
                    // comes after verticalScroll, so it is added inside the scrolling content as
                    // its last part.
                    Column(
                        (
                            if (scrollable) Modifier.verticalScroll(scrollState).animateContentSize() else Modifier
                        ).navigationBarsPadding()
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

/** Title row of [ActionDialog] with a dismiss button, followed by [trailingContent]. */
@Composable
fun MessageHeader(
    title: String,
    compact: Boolean,
    onDismiss: () -> Unit,
    subtitle: String?,
    subtitleFontSize: TextUnit,
    trailingContent: (@Composable () -> Unit)?
) {
    // Compact mode centers a single-line title; the 48dp start padding matches the IconButton's
    // 48dp touch size at the other end, so the title is centered across the whole row.
    if (compact) {
        Row(Modifier.padding(start = 48.dp)) {
            // weight(1f) gives the title all the width the close button leaves, and longer titles
            // are cut to one line.
            AppText(
                title,
                modifier = Modifier.padding(top = 30.dp, bottom = 16.dp).weight(1f),
                color = CompactTitleColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1
            )
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
        }
    } else {
        // In the regular header, the title block is start-aligned and the close button is centered
        // vertically against it, whether or not a subtitle is shown.
        Row(Modifier.padding(start = 24.dp), verticalAlignment = Alignment.CenterVertically) {
            // With a subtitle, the bottom padding drops from 15dp to 6dp so the two lines sit
            // together; without one, top and bottom padding are both 15dp.
            Column(
                Modifier
                    .weight(1f)
                    .padding(top = 15.dp, bottom = if (subtitle != null) 6.dp else 15.dp)
            ) {
                AppText(
                    title,
                    color = TitleColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W800,
                    lineHeight = 33.sp,
                    maxLines = 1
                )
                if (subtitle != null) {
                    AppText(
                        subtitle,
                        color = SubtitleColor,
                        fontSize = subtitleFontSize,
                        fontWeight = FontWeight.W700,
                        maxLines = 1
                    )
                }
            }
            // The 12dp end padding pulls the close button in from the sheet's edge; the compact
            // header has no such padding.
            IconButton(onClick = onDismiss, modifier = Modifier.padding(end = 12.dp)) {
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
        }
    }
    // trailingContent is drawn below the header row, not beside it; ActionDialog passes null in
    // compact mode, and its default empty lambda draws nothing.
    trailingContent?.invoke()
}
