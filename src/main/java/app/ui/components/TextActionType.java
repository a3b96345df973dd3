/*
 * Two text action kinds, each carrying a lowercase string label.
 */
package app.ui.components;

public enum TextActionType {
    CLICKABLE("clickable"),
    BOLD("bold");
    
    public final String label;

    TextActionType(String label) {
        this.label = label;
    }
}
