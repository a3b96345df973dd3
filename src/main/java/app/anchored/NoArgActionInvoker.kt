package app.anchored

/**
 * Invokes a no-arg callback.
 */
class NoArgActionInvoker(
    private val action: () -> Unit,
) : () -> Unit {
    /**
     * Plain pass-through: any exception from action propagates to the caller.
     */
    override fun invoke() {
        action()
    }
}
