package app.taxi.ui

/**
 * Wrapper for (Int, Int) -> Unit callback.
 */
class IntPairCallbackWrapper(
    private val callback: (Int, Int) -> Unit,
) : (Int, Int) -> Unit {
    /**
     * Forwards both heights unchanged and in the same order.
     */
    override fun invoke(mapHeightPx: Int, availableHeightPx: Int) =
        callback(mapHeightPx, availableHeightPx)
}
