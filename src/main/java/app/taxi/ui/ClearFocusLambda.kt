package app.taxi.ui

class ClearFocusLambda(
    private val onClear: u2.q_2?
) : (x1.t0_2) -> Unit {

    /**
     * The event is ignored, and a null onClear makes this a no-op.
     */
    override fun invoke(p1: x1.t0_2) {
        onClear?.a()
    }
}
