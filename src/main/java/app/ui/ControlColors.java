/*
 * Contract giving background and content colours, each as a State chosen by the enabled flag.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

public interface ControlColors {
	State<Color> backgroundColor(boolean enabled, Composer $composer);
	State<Color> contentColor(boolean enabled, Composer $composer);
}
