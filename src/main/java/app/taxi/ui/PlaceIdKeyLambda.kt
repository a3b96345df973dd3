/*
 * Returns the item's id and ignores the position, so it can serve as a list key.
 */
package app.taxi.ui

object PlaceIdKeyLambda : Function2<Int, PlaceListItem, Any> {
    override fun invoke(
        p1: Int,
        p2: PlaceListItem,
    ): Any {
        return p2.id
    }
}
