/*
 * Single-method contract taking a click action that an implementation may run or drop.
 */
package app.ui.components;

import kotlin.Unit;

public interface ClickDebouncer {
    void debounce(kotlin.jvm.functions.Function0<Unit> onClick);
}
