package app.ui.lifecycle;

import app.util.g0_2;

public final class EmptyCallback implements g0_2 {
    /**
     * Does nothing; fits places that require a g0_2 but need no action.
     */
    @Override
    public final void c() {
    }
}
