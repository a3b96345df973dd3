/*
 * Exposes one eagerly created Serializable instance through INSTANCE; the class holds no state.
 */
package app.model.common;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    public static final SerializableSingleton INSTANCE;

    static {
        INSTANCE = new SerializableSingleton();
    }

}
