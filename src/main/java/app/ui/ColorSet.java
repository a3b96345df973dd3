/*
 * Holds eleven colours and picks one per toggle state: stateColor by Off or not, and iconColor and
 * fillColor by the checked flag and the state's ordinal. stateColor and the checked picks go
 * through v1_2.a with a j_2.d spec of 100 when Off and 50 otherwise, while unchecked picks go
 * through z5_2.A.
 */
package app.ui;

import app.util.Composer;

import ui.animation.slide.v1_2;

import k1.j_2;

import q3.a_2;

public final class ColorSet implements ToggleColors {
	public final long activeColor;
	public final long inactiveColor;
	public final long hoveredColor;
	public final long pressedColor;
	public final long focusedDefault;
	public final long pressedFocused;
	public final long draggedColor;
	public final long checkedColor;
	public final long checkedPressed;
	public final long uncheckedColor;
	public final long uncheckedDisabled;

	public ColorSet(long activeColor, long inactiveColor, long hoveredColor, long pressedColor, long focusedDefault, long pressedFocused, long draggedColor, long checkedColor, long checkedPressed, long uncheckedColor, long uncheckedDisabled) {
		this.activeColor = activeColor;
		this.inactiveColor = inactiveColor;
		this.hoveredColor = hoveredColor;
		this.pressedColor = pressedColor;
		this.focusedDefault = focusedDefault;
		this.pressedFocused = pressedFocused;
		this.draggedColor = draggedColor;
		this.checkedColor = checkedColor;
		this.checkedPressed = checkedPressed;
		this.uncheckedColor = uncheckedColor;
		this.uncheckedDisabled = uncheckedDisabled;
	}

	@Override
	public final f2.h3_2 stateColor(a_2 sw, Composer $composer) {
		$composer.e(544656267);
		// Off uses inactiveColor with 100 passed to j_2.d; every other state uses activeColor with
		// 50.
		var color = sw == a_2.Off ? inactiveColor : activeColor;
		f2.h3_2 ret = v1_2.a(color, j_2.d(sw == a_2.Off ? 100 : 50, 0, null, 6), $composer, 0);
		$composer.H();
		return ret;
	}

	@Override
	public final f2.h3_2 iconColor(boolean check, a_2 sw, Composer $composer) {
		$composer.e(-1568341342);
		long iconColor;
		// Picked by the toggle state's ordinal.
		int ordinal = sw.ordinal();
		// Checked: ordinals 0 and 2 share checkedColor, and 1 gives checkedPressed. Unchecked: 0
		// and 1 share uncheckedColor, and 2 gives uncheckedDisabled. Any other ordinal throws
		// nc.b_2.
		if (check) {
			if (ordinal == 0 || ordinal == 2) {
				iconColor = checkedColor;
			} else if (ordinal == 1) {
				iconColor = checkedPressed;
			} else {
				throw new nc.b_2();
			}
		} else {
			if (ordinal == 0 || ordinal == 1) {
				iconColor = uncheckedColor;
			} else if (ordinal == 2) {
				iconColor = uncheckedDisabled;
			} else {
				throw new nc.b_2();
			}
		}
		f2.h3_2 ret;
		// Each branch passes its own key to $composer.e and calls $composer.H afterwards, so the
		// checked and unchecked paths use different keys.
		if (check) {
			$composer.e(-796405227);
			ret = v1_2.a(iconColor, j_2.d(sw == a_2.Off ? 100 : 50, 0, null, 6), $composer, 0);
			$composer.H();
		} else {
			$composer.e(-796405041);
			ret = com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2.A(new w2.z_2(iconColor), $composer);
			$composer.H();
		}
		$composer.H();
		return ret;
	}

	@Override
	public final f2.h3_2 fillColor(boolean checked, a_2 sw, Composer $composer) {
		$composer.e(840901029);
		long color;
		// Picked by the toggle state's ordinal.
		int ordinal = sw.ordinal();
		// Checked: ordinals 0 and 2 give hoveredColor, and 1 gives pressedColor. Unchecked: 0
		// gives focusedDefault, 1 pressedFocused and 2 draggedColor. Example: unchecked with
		// ordinal 2 returns draggedColor through z5_2.A.
		if (checked) {
			if (ordinal == 0 || ordinal == 2) {
				color = hoveredColor;
			} else if (ordinal == 1) {
				color = pressedColor;
			} else {
				throw new nc.b_2();
			}
		} else {
			if (ordinal == 0) {
				color = focusedDefault;
			} else if (ordinal == 1) {
				color = pressedFocused;
			} else if (ordinal == 2) {
				color = draggedColor;
			} else {
				throw new nc.b_2();
			}
		}
		f2.h3_2 ret;
		if (checked) {
			$composer.e(-2010643468);
			ret = v1_2.a(color, j_2.d(sw == a_2.Off ? 100 : 50, 0, null, 6), $composer, 0);
			$composer.H();
		} else {
			$composer.e(-2010643282);
			ret = com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2.A(new w2.z_2(color), $composer);
			$composer.H();
		}
		$composer.H();
		return ret;
	}
}
