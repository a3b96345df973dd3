package app.ui;

import app.util.Composer;

/**
 * Both colours depend only on the enabled flag.
 */
public interface ControlColors {
	f2.g1_2 backgroundColor(boolean enabled, Composer $composer);
	f2.g1_2 contentColor(boolean enabled, Composer $composer);
}
