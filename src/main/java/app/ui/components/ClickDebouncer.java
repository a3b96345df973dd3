package app.ui.components;

import rq.y_2;

/**
 * Implementations decide whether a given click action runs or is dropped.
 */
public interface ClickDebouncer {
    void debounce(fr.a_2<y_2> onClick);
}
