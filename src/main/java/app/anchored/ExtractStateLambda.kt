package app.anchored

/**
 * Returns the current [SwipeValue] of the holder's state.
 */
object ExtractStateLambda : (androidx.compose.runtime.saveable.SaverScope, SwipeStateHolder) -> SwipeValue {
    /**
     * The first argument is ignored; only the holder's current state value matters.
     */
    override fun invoke(unused: androidx.compose.runtime.saveable.SaverScope, params: SwipeStateHolder): SwipeValue {
        return params.state.currentValue
    }
}
