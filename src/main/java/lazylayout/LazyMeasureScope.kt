package lazylayout

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Политика измерения для SubcomposeLayout: оборачивает скоуп сабкомпозиции
 * в скоуп измерения элементов и передаёт его в [content].
 */
class LazyMeasureScope(
    private val layoutState: ItemContentFactory,
    private val content: ItemMeasureScope.(Constraints) -> MeasureResult,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(p1: SubcomposeMeasureScope, p2: Constraints): MeasureResult {
        // Each measure pass wraps the current subcompose scope together with the shared factory.
        return content(ItemMeasureScopeImpl(layoutState, p1), p2)
    }
}
