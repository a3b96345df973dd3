package unnamed

import components.TintedIconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import yoio.app.R

internal class HelpIconButton(
	private val onHelpClick: () -> Unit,
	private val flags: Int
) : Function3<Color, Composer, Int, Unit> {

	override fun invoke(
		tint: Color,
		composer: Composer,
		intValue: Int
	) {
		val color = tint.value
		var changed = intValue
		// Record whether the tint changed unless the caller already did
		if ((changed and 0xe) == 0) {
			changed = changed or (if (composer.changed(color)) 4 else 2)
		}
		if ((changed and 0x5b) == 18 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// Tint-change bits are shifted into 0x1c00 of the flags. Bits 22–24 of flags land in
			// 0x70, so a value of 1 at bit 22 becomes 0x10.
			TintedIconButton(
				null,
				onHelpClick,
				R.drawable.help_outlined,
				color,
				0L,
				false,
				composer,
				((flags shr 18) and 0x70) or ((changed shl 9) and 0x1c00),
				49
			)
		}
	}
}
