/*
 * Adds one item to a lazy list scope. It packs the layout info, placement, scope, selection flag,
 * content and flags into an ItemContentBody, wraps that in a tracked composable lambda and
 * registers it at the stored index.
 */
package app.anchored

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.snapper.LazyListSnapperLayoutInfo

public class ItemContentLambda(val index: Int, val itemKey: LazyListSnapperLayoutInfo, val changedFlags: Int, val placement: PlacementType, val scope: LazyItemScopeState, val selected: Boolean, val content: (ItemScopeState, Int, Composer, Int) -> Unit, val flags: Int): Function1<LazyListScopeState, Unit> {
    
    override fun invoke(lazyListScope: LazyListScopeState) {
        // The fixed key lets the Compose runtime identify this lambda across recompositions, so it
        // must not change between calls.
        val itemContent = composableLambdaInstance(
            key = 532634946,
            block = ItemContentBody(
                itemKey,
                changedFlags,
                placement,
                scope,
                selected,
                content,
                flags,
            ),
            tracked = true,
        )
        // No item key is given (null), and every item uses the same default content type.
        lazyListScope.item(index, null, DefaultItemContentType.instance, itemContent)
    }
}
