/*
 * Composable row builder for one position of a lazy list. It reads the item at that position,
 * builds callbacks bound to the index for value changes, focus and removal, and renders a
 * RouteStopRow with the item, its index and the current list size. Each callback is remembered
 * under its source callback and the index, so recomposing the same row reuses it until either key
 * changes.
 */
package app.taxi.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import app.anchored.DragDropState
import app.localization.LocalizedStrings

class PlaceListItemsContent(
    private val items: List<PlaceListItem>,
    private val state: LocalizedStrings,
    private val dragDropState: DragDropState,
    private val itemContent: (Int, TextFieldValue) -> Unit,
    private val imeBottomPadding: Int,
    private val onEmpty: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onRemove: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // Throws if p2 is outside items; PlaceListLazyContent registers exactly items.size rows,
        // so indices stay below that.
        val item = items[p2]
        val onValueChange = remember(itemContent, p2) { IndexedCallbackLambda(itemContent, p2) }
        val onSelectItem = remember(onSelect, p2) { IntCallbackInvoker(onSelect, p2) }
        val size = items.size
        val onRemoveItem = remember(onRemove, p2) { IntCallbackRunner(onRemove, p2) }
        RouteStopRow(
            state,
            dragDropState,
            item,
            onValueChange,
            imeBottomPadding,
            onDone = onEmpty,
            onFocused = onSelectItem,
            index = p2,
            count = size,
            onRemove = onRemoveItem
        )
    }
}
