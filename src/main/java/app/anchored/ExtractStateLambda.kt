package app.anchored

/**
 * Returns the current [SwipeValue] of the holder's state.
 */
object ExtractStateLambda : (o2.r_2, SwipeStateHolder) -> SwipeValue {
    /**
     * The first argument is ignored; only the holder's current state value matters.
     */
    override fun invoke(unused: o2.r_2, params: SwipeStateHolder): SwipeValue {
        return params.state.currentValue
    }
}
