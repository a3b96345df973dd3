/*
 * Static button defaults: fixed padding and minimum sizes, plus builders that fill unset colours
 * from the palette read through Palettes.localPalette and build a SizeSet from fallback sizes.
 * Each builder calls $composer.e with its own key first and $composer.H just before returning.
 */
package app.ui;

import app.util.Composer;

public final class ButtonDefaults {
	public static final p1.f1_2 contentPadding;
	public static final float minWidth;
	public static final float minHeight = 36f;

	public static final p1.f1_2 smallPadding = new p1.f1_2(8f, 8f, 8f, 8f);

	/**
	 * Each set bit of $default replaces one argument: bit 0 the container, bit 1 the content, bit
	 * 2 the disabled container and bit 3 the disabled content. Example: $default 0b0101 takes the
	 * container and disabled container from the palette and keeps the other two arguments.
	 */
	public static ButtonColorSet defaultColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, Composer $composer, int $changed, int $default) {
		$composer.e(1870371134);
		if (($default & 0b1) != 0) {
			containerColor = ((Palette)$composer.B(Palettes.localPalette)).primary();
		}
		if (($default & 0b10) != 0) {
			// Uses containerColor after bit 0 may have replaced it, so the container step must
			// stay first.
			contentColor = Palettes.contentColorFor(containerColor, $composer);
		}
		if (($default & 0b100) != 0) {
			disabledContainerColor = w2.b0_2.e(w2.z_2.c(((Palette)$composer.B(Palettes.localPalette)).onSurface(), 0.12f), ((Palette)$composer.B(Palettes.localPalette)).surface());
		}
		if (($default & 0b1000) != 0) {
			disabledContentColor = w2.z_2.c(((Palette)$composer.B(Palettes.localPalette)).onSurface(), ContentAlpha.disabled($composer, 6));
		}
		var ret = new ButtonColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor);
		$composer.H();
		return ret;
	}

	/**
	 * Here $changed, not a separate mask, picks the fallbacks: bits 0 to 4 set the default,
	 * pressed, disabled, dragged and focused sizes to 2, 8, 0, 4 and 4. Example: $changed 0b11111
	 * yields SizeSet(2, 8, 0, 4, 4).
	 */
	public static SizeSet sizes(float defaultSize, float pressedSize, float disabledSize, float draggedSize, float focusedSize, Composer $composer, int $changed) {
		$composer.e(-737170518);
		if (($changed & 0b1) != 0) {
			defaultSize = 2f;
		}
		if (($changed & 0b10) != 0) {
			pressedSize = 8f;
		}
		if (($changed & 0b100) != 0) {
			disabledSize = 0f;
		}
		if (($changed & 0b1000) != 0) {
			draggedSize = 4f;
		}
		if (($changed & 0b10000) != 0) {
			focusedSize = 4f;
		}

		var key1 = new f4.e_2(defaultSize);
		var key2 = new f4.e_2(pressedSize);
		var key3 = new f4.e_2(disabledSize);
		var key4 = new f4.e_2(draggedSize);
		var key5 = new f4.e_2(focusedSize);
		$composer.e(-568225417);
		boolean invalid = false;
		var keys = new Object[]{key1, key2, key3, key4, key5};
		for (int i = 0; i < 5; ++i) {
			// The non-short-circuit |= makes $composer.J run for all five keys, even after one has
			// already reported a change.
			invalid |= $composer.J(keys[i]);
		}
		var ret = $composer.f();
		// A new SizeSet is made only when some key changed or $composer.f() returns
		// Composer.a_2.a; otherwise the stored one is returned.
		if (invalid || ret == Composer.a_2.a) {
			$composer.D(ret = new SizeSet(defaultSize, pressedSize, disabledSize, draggedSize, focusedSize));
		}
		$composer.H();
		var sizeSet = (SizeSet) ret;
		$composer.H();
		return sizeSet;
	}

	public static ButtonColorSet colorsFor(long contentColor, Composer $composer, int $changed) {
		$composer.e(182742216);
		// Without bit 0 the container is 0L. The disabled container always equals the container,
		// and the disabled content falls back to 0L without bit 2.
		var containerColor = ($changed & 1) != 0 ? w2.z_2.j : 0L;
		contentColor = ($changed & 2) != 0 ? ((Palette)$composer.B(Palettes.localPalette)).primary() : contentColor;
		var disabledContainerColor = containerColor;
		var disabledContentColor = ($changed & 4) != 0 ? w2.z_2.c(((Palette)$composer.B(Palettes.localPalette)).onSurface(), ContentAlpha.disabled($composer, 6)) : 0L;
		var ret = new ButtonColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor);
		$composer.H();
		return ret;
	}

	static {
		// Gives horizontal padding 16 and vertical padding 8.
		float h = 16f;
		contentPadding = new p1.f1_2(h, 8.0f, h, 8.0f);
		minWidth = 64f;
	}
}
