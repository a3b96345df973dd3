package aw

class ItemKeyLookup(
    private val items: List<TimeRange>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item still throws for an index outside the list.
        items[index]
        // All items share the same content type
        return null
    }
}
