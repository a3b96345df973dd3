/*
 * A shared two-argument selector that ignores its first argument and returns the current value of
 * the bottom sheet's inner state.
 */
package app.anchored

public class ValueSelectorLambda: Function2<Any?, BottomSheetState, Any?> {
    override fun invoke(from: Any?, state: BottomSheetState): Any? {
        return state.state.currentValue
    }
    companion object {
        val instance = ValueSelectorLambda()
    }
}
