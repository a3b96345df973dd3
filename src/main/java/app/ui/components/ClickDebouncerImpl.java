package app.ui.components;

import kotlin.Unit;

public final class ClickDebouncerImpl implements ClickDebouncer {
    public long lastClickTime;

    // Runs the action only when at least 500 ms passed since the previous call.
    @Override
    public final void debounce(kotlin.jvm.functions.Function0<Unit> onClick) {
        boolean z = true;
        if (System.currentTimeMillis() - this.lastClickTime < 500) {
            z = false;
        }
        if (z) {
            onClick.invoke();
        }
        // This is updated even when the click is skipped, so taps every 400 ms keep being dropped
        // after the first.
        this.lastClickTime = System.currentTimeMillis();
    }
}
