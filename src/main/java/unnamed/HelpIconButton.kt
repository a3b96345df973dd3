/*
 * Builds a help button for a given tint. It reads the tint's color and, unless the caller already
 * set those bits, records in the change bits whether that color changed. It then passes the color,
 * onHelpClick and the help_outlined drawable to TintedIconButton.
 */
package unnamed

import components.TintedIconButton
import app.util.Composer
import w2.z_2
import yoio.app.R

internal class HelpIconButton(
	private val onHelpClick: () -> Unit,
	private val flags: Int
) : Function3<z_2, Composer, Int, Unit> {

	override fun invoke(
		tint: z_2,
		composer: Composer,
		intValue: Int
	) {
		val color = tint.a
		var changed = intValue
		// Record whether the tint changed unless the caller already did
		if ((changed and 0xe) == 0) {
			changed = changed or (if (composer.j(color)) 4 else 2)
		}
		if ((changed and 0x5b) == 18 && composer.s()) {
			composer.x()
		} else {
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
