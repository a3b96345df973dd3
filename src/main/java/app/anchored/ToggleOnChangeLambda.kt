/*
 * A disposable-effect body that compares the state's current value with an expected one. On a
 * mismatch it reports the value to onChange and flips the toggle flag.
 */
package app.anchored

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

public class ToggleOnChangeLambda(
    public val expected: kotlin.Boolean?,
    public val state: SwipeableState2<Any>,
    public val onChange: Function1<Any, Unit>,
    public val toggled: MutableState<kotlin.Boolean>
): Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return run {
            val value = state.current()
            if (expected != value) {
                // current() is read a second time for the callback instead of reusing value.
                onChange(state.current())
                // Each mismatch inverts toggled, so two mismatches in a row restore its original
                // value.
                toggled.value = !toggled.value
            }
            // An EmptyRememberObserver serves as the required DisposableEffectResult.
            EmptyRememberObserver()
        }
    }
}
