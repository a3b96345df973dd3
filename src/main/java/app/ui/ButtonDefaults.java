package app.ui;

import androidx.compose.runtime.Composer;

public final class ButtonDefaults {
	public static final androidx.compose.foundation.layout.PaddingValues contentPadding;
	public static final float minWidth;
	public static final float minHeight = 36f;

	public static final androidx.compose.foundation.layout.PaddingValues smallPadding = new androidx.compose.foundation.layout.PaddingValuesImpl(8f, 8f, 8f, 8f);

	public static ButtonColorSet defaultColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, Composer $composer, int $changed, int $default) {
		$composer.startReplaceableGroup(1870371134);
		// Each bit of $default marks a parameter to replace. Container is resolved before content
		// because content is derived from it.
		if (($default & 0b1) != 0) {
			containerColor = ((Palette)$composer.consume(Palettes.localPalette)).primary();
		}
		if (($default & 0b10) != 0) {
			contentColor = Palettes.contentColorFor(containerColor, $composer);
		}
		if (($default & 0b100) != 0) {
			// The disabled container is onSurface at 0.12 alpha, composited over surface.
			disabledContainerColor = androidx.compose.ui.graphics.ColorKt.compositeOver(androidx.compose.ui.graphics.Color.copy(((Palette)$composer.consume(Palettes.localPalette)).onSurface(), 0.12f), ((Palette)$composer.consume(Palettes.localPalette)).surface());
		}
		if (($default & 0b1000) != 0) {
			disabledContentColor = androidx.compose.ui.graphics.Color.copy(((Palette)$composer.consume(Palettes.localPalette)).onSurface(), ContentAlpha.disabled($composer, 6));
		}
		var ret = new ButtonColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor);
		$composer.endReplaceableGroup();
		return ret;
	}

	public static SizeSet sizes(float defaultSize, float pressedSize, float disabledSize, float draggedSize, float focusedSize, Composer $composer, int $changed) {
		$composer.startReplaceableGroup(-737170518);
		// Here $changed acts as a defaults mask: bits 0–4 set default, pressed, disabled, dragged
		// and focused sizes to 2, 8, 0, 4 and 4.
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

		var key1 = androidx.compose.ui.unit.Dp.box-impl(defaultSize);
		var key2 = androidx.compose.ui.unit.Dp.box-impl(pressedSize);
		var key3 = androidx.compose.ui.unit.Dp.box-impl(disabledSize);
		var key4 = androidx.compose.ui.unit.Dp.box-impl(draggedSize);
		var key5 = androidx.compose.ui.unit.Dp.box-impl(focusedSize);
		$composer.startReplaceableGroup(-568225417);
		boolean invalid = false;
		var keys = new Object[]{key1, key2, key3, key4, key5};
		for (int i = 0; i < 5; ++i) {
			// |= evaluates J on every key, so each key is recorded and the SizeSet is rebuilt when
			// any of the five sizes changes.
			invalid |= $composer.changed(keys[i]);
		}
		var ret = $composer.rememberedValue();
		if (invalid || ret == Composer.Companion.getEmpty()) {
			$composer.updateRememberedValue(ret = new SizeSet(defaultSize, pressedSize, disabledSize, draggedSize, focusedSize));
		}
		$composer.endReplaceableGroup();
		var sizeSet = (SizeSet) ret;
		$composer.endReplaceableGroup();
		return sizeSet;
	}

	public static ButtonColorSet colorsFor(long contentColor, Composer $composer, int $changed) {
		$composer.startReplaceableGroup(182742216);
		// Bit 0 selects androidx.compose.ui.graphics.Color.Transparent, otherwise 0L is used. The disabled container always equals the
		// container.
		var containerColor = ($changed & 1) != 0 ? androidx.compose.ui.graphics.Color.Transparent : 0L;
		contentColor = ($changed & 2) != 0 ? ((Palette)$composer.consume(Palettes.localPalette)).primary() : contentColor;
		var disabledContainerColor = containerColor;
		// Without bit 2 the disabled content colour is 0L.
		var disabledContentColor = ($changed & 4) != 0 ? androidx.compose.ui.graphics.Color.copy(((Palette)$composer.consume(Palettes.localPalette)).onSurface(), ContentAlpha.disabled($composer, 6)) : 0L;
		var ret = new ButtonColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor);
		$composer.endReplaceableGroup();
		return ret;
	}

	static {
		// h is passed as the first and third padding values, with 8 as the second and fourth.
		// minWidth is set here, so it is not inlined like minHeight.
		float h = 16f;
		contentPadding = new androidx.compose.foundation.layout.PaddingValuesImpl(h, 8.0f, h, 8.0f);
		minWidth = 64f;
	}
}
