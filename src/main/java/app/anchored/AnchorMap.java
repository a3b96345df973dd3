/*
 * Wraps one insertion-ordered LinkedHashMap, exposed as a public final field.
 */
package app.anchored;

import java.util.LinkedHashMap;

public final class AnchorMap<T> {
    public final LinkedHashMap anchors = new LinkedHashMap<>();
}
