package app.ui.components;

import rq.y_2;

public final class ClickDebouncerImpl implements ClickDebouncer {
    public long lastClickTime;

    // Runs the action only when at least 500 ms passed since the previous call.
    @Override
    public final void debounce(fr.a_2<y_2> onClick) {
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
