/*
 * One eagerly created Serializable instance, which NavigateToResultContinuation passes as the
 * value of a navigation argument.
 */
package ui.screens.subscriptioncancel;

import java.io.Serializable;

public final class SerializableSingletonCancel implements Serializable {
    public static final SerializableSingletonCancel INSTANCE;

    static {
        INSTANCE = new SerializableSingletonCancel();
    }

}
