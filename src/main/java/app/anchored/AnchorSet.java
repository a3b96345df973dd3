/*
 * Declares queries over anchors placed at float offsets, from lookup by offset to nearest-anchor
 * search and bounds.
 */
package app.anchored;

public interface AnchorSet<T> {
    T anchorAt(float offset);

    T findClosestAnchor(float offset, boolean searchUpward);

    float offsetOf(T anchor);

    boolean hasAnchor(T anchor);

    float getMinAnchor();

    float getMaxAnchor();

    int getSize();
}
