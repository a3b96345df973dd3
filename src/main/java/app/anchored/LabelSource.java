/*
 * Supplies one string of text through a single getter.
 */
package app.anchored;

public interface LabelSource {
    String getText();
}
