/*
 * PlatformTextStyle with no span style and a default paragraph style.
 */
package app.ui;

public final class TextDefaults {
	public static final androidx.compose.ui.text.PlatformTextStyle emptyStyle = new androidx.compose.ui.text.PlatformTextStyle(null, new androidx.compose.ui.text.PlatformParagraphStyle());
}
