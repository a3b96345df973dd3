/*
 * A stateless Serializable with a single shared INSTANCE, usable as a marker value.
 */
package app.ui.sharing;

import java.io.Serializable;

public final class SerializableSentinel implements Serializable {
    public static final SerializableSentinel INSTANCE = new SerializableSentinel();
}
