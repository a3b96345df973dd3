/*
 * Base for snap layouts: subclasses report a maximum offset and snap.
 */
package app.snapper;

public abstract class SnapperLayoutInfo {
    public abstract int getMaxOffset();

    public abstract void snap();
}
