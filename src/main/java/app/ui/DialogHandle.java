/*
 * Dialog contract: dismiss or hide, and read label, hint and index.
 */
package app.ui;

public interface DialogHandle {
	void dismiss();
	String getHint();
	String getLabel();
	void hide();
	int getIndex();
}
