/*
 * Measure policy for a two-slot subcompose layout that draws a header sheet over a body. The
 * header is composed with the full max height and measured with zero minimums. The body is
 * composed with bottom padding of itemHeight dp and measured under the same loosened constraints.
 * The layout always takes the incoming max size. The body is placed at the origin, and each header
 * placeable at the vertical offset that offsetProvider returns during placement.
 */
package app.anchored

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class SheetLayoutMeasure(
    private val itemHeight: Float,
    private val offsetProvider: () -> Float,
    private val headerContent: @Composable (Int) -> Unit,
    private val bodyContent: @Composable (PaddingValues) -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        val width = constraints.maxWidth
        val height = constraints.maxHeight

        // Dropping the minimums lets a child be smaller than the layout, while maxWidth and
        // maxHeight still come from the parent.
        val horizontalConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val sheetPlaceables = subcompose(SheetLayoutSlot.Sheet) { headerContent(height) }.map { measurable ->
            measurable.measure(horizontalConstraints)
        }

        val listConstraints = horizontalConstraints.copy(maxHeight = height)

        val placeables = subcompose(SheetLayoutSlot.Body) {
            bodyContent(PaddingValues(bottom = itemHeight.dp))
        }.map { measurable ->
            measurable.measure(listConstraints)
        }

        // The body is placed before the sheet, so the sheet draws on top. Because offsetProvider
        // is read here, a state read inside it triggers only re-placement, not re-measurement.
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
            // The sheet sits at the vertical offset supplied by the caller
            val sheetOffsetY = offsetProvider().roundToInt()
            sheetPlaceables.forEach { it.placeRelative(0, sheetOffsetY) }
        }
    }
}
