/*
 * Lazy list content that emits one row per place item. Each call builds a PlaceListItemsContent
 * holding all callbacks and registers items.size entries, keyed by each item's id through
 * ListItemRenderer and PlaceIdKeyLambda, so Compose can keep a row's state attached to its item
 * when items move or are removed.
 */
package app.taxi.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.input.TextFieldValue
import app.anchored.DragDropState
import app.localization.LocalizedStrings

class PlaceListLazyContent(
    private val items: List<PlaceListItem>,
    private val state: LocalizedStrings,
    private val dragDropState: DragDropState,
    private val onItemAction: (Int, TextFieldValue) -> Unit,
    private val imeBottomPadding: Int,
    private val onEmpty: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onRemove: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // A single content object serves every row and reads the item by index.
        val content = PlaceListItemsContent(
            items,
            state,
            dragDropState,
            onItemAction,
            imeBottomPadding,
            onEmpty,
            onSelect,
            onRemove
        )
        p1.items(
            count = items.size,
            key = ListItemRenderer(PlaceIdKeyLambda, items),
            contentType = ListItemKeyGetter(items),
            itemContent = { index -> content(this, index) }
        )
    }
}
