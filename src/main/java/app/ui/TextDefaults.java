package app.ui;

public final class TextDefaults {
	/**
	 * Built once at class load and shared by every caller.
	 */
	public static final r3.t_2 emptyStyle = new r3.t_2(null, new r3.r_2(0));
}
