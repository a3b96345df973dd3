package app.taxi.ui

class ListItemKeyGetter(
    private val items: List<PlaceListItem>
) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index, even though null is returned.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is given
        items[index]
        return null
    }
}
