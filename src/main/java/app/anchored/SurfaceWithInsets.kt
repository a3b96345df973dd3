/*
 * Shows caller content in a Material 3 ModalBottomSheet styled as a transparent, edge-to-edge
 * surface. It has a rectangle shape, no drag handle, no tonal elevation and a 30% black scrim, and
 * a dismiss request calls onClick. The sheet itself applies only the bottom navigation bar inset.
 * The status bar height, measured during composition, is added as a top Spacer.
 * ApplyColor(Color.White) is called after the caller's content.
 */
package app.anchored

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.base.Scrim as ApplyColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurfaceWithInsets(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit
) {
    // Converted with the current density; only its top value is used, for the Spacer inside the
    // sheet.
    val insetsPadding = WindowInsets.statusBars.asPaddingValues(LocalDensity.current)
    ModalBottomSheet(
        onDismissRequest = onClick,
        modifier = modifier,
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        tonalElevation = 0.dp,
        scrimColor = Color.Black.copy(alpha = 0.3f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars.only(WindowInsetsSides.Bottom) },
    ) {
        // Full-screen sheet: reserve the space of the top inset manually
        Spacer(Modifier.height(insetsPadding.calculateTopPadding()))
        // Runs in the sheet's ColumnScope, between the top Spacer and ApplyColor.
        content()
        // ApplyColor is the imported alias of Scrim and comes last in the column, after the
        // caller's content.
        ApplyColor(Color.White)
    }
}
