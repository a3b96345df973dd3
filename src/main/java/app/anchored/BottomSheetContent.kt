/*
 * Composes a bottom-sheet panel and passes its settings on to Panel. When nested scrolling is
 * enabled, the modifier gets a scroll connection bound to the sheet's state, and the same flag
 * turns on resizing in Panel. The layout takes the full width and has a minimum height of
 * contentPadding. The anchor factory is remembered and gets collapsedHeight and the index
 * argument, which it uses as the total height for anchor positions.
 */
package app.anchored

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp

class BottomSheetContent(
  private val nestedScrollEnabled: Boolean,
  private val sheetState: BottomSheetState,
  private val contentPadding: Dp,
  private val collapsedHeight: Float,
  private val shape: Shape,
  private val elevation: Float,
  private val containerColor: Color,
  private val contentColor: Color,
  private val content: @Composable (RowScope) -> Unit,
  private val flags: Int
) {
  @Composable
  operator fun invoke(index: Int) {
    val baseModifier = Modifier
    val modifier = if (nestedScrollEnabled) {
      val sheetModifier = baseModifier
      // Keyed on the state object, so a new connection is built only when the sheet's state
      // instance changes.
      val nestedScrollConnection = remember(sheetState.state) {
        SheetNestedScrollConnection(sheetState.state)
      }
      sheetModifier.nestedScroll(nestedScrollConnection)
    } else {
      baseModifier
    }
    val layoutModifier = modifier.fillMaxWidth().requiredHeightIn(min = contentPadding)
    // Rebuilt only when index or collapsedHeight changes; index becomes totalHeight, so collapsed
    // anchor is index minus collapsedHeight.
    val anchorsFactory = remember(index, collapsedHeight) { AnchorMapFactory(collapsedHeight, index) }
    // resizingEnabled follows nestedScrollEnabled, so one flag controls both scroll handling and
    // resizing.
    Panel(
      sheetState = sheetState,
      resizingEnabled = nestedScrollEnabled,
      anchorsFactory = anchorsFactory,
      shape = shape,
      elevation = elevation,
      containerColor = containerColor,
      contentColor = contentColor,
      layoutModifier = layoutModifier,
      content = content
    )
  }
}
