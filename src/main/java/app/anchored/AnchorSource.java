/*
 * Exposes a minimum offset and an anchor count as plain getters.
 */
package app.anchored;

public interface AnchorSource {
    float getMinOffset();
    int getAnchorCount();
}
