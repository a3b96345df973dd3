/*
 * Implements OffsetSink by writing the first float into a SwipeableState's offsetState and the
 * second into its fractionState, in that order.
 */
package app.anchored;

public final class AnchorOffsetUpdater implements OffsetSink {
    public final SwipeableState<Object> state;

    public AnchorOffsetUpdater(SwipeableState<Object> state) {
        this.state = state;
    }

    @Override
    public final void update(float newOffset, float newFraction) {
        state.offsetState.setFloatValue(newOffset);
        state.fractionState.setFloatValue(newFraction);
    }
}
