/*
 * Runs dragBlock through mutate on anchorSet, with the state's animator as its receiver.
 */
package app.anchored

internal suspend fun <T> AnchoredDragCoroutine(
    anchoredDrag: AnchoredDraggableState<T>,
    dragBlock: suspend AnchorOffsetUpdater.(anchors: AnchorSet<T>) -> Unit
) {
    mutate(anchoredDrag::anchorSet) {
        dragBlock(anchoredDrag.animator, this)
    }
}
