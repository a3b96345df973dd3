/*
 * Maps a list index to the formatter's result for that index and its item.
 */
package aw

class IndexedItemInvoker(
    private val formatter: (Int, TimeRange) -> String,
    private val items: List<TimeRange>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val range = items[index]
        return formatter(index, range)
    }
}
