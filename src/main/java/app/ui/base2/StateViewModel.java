/*
 * Adds no members; it only limits BaseViewModel's STATE to subtypes of Container.State.
 */
package app.ui.base2;

import app.ui.base.BaseViewModel;
import app.ui.base.Container;

public abstract class StateViewModel<STATE extends Container.State> extends BaseViewModel<STATE> {
}
