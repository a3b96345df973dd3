/*
 * Maps an index to itemFactory's result for that index and items[index].
 */
package app.taxi.ui

class ListItemRenderer(
    private val itemFactory: (Int, PlaceListItem) -> Any,
    private val items: List<PlaceListItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = itemFactory(index, items[index])
}
