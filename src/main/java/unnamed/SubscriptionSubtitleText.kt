/*
 * Shows text through AppText, using an empty string when text is null. The text is drawn in
 * neutralGray100 with 24 padding on both sides and a line limit argument of 2, and the scope and
 * int arguments are never read.
 */
package unnamed

import androidx.compose.ui.Modifier
import app.theme.AppColors
import components.AppText
import app.util.Composer
import ui.animation.slide.i0_2
import w3.z_2

internal class SubscriptionSubtitleText(
	private val text: String?
) : Function3<i0_2, Composer, Int, Unit> {

	override fun invoke(scope: i0_2, composer: Composer, unused: Int) {
		val horizontalPadding = 24f
		AppText(
			text.orEmpty(),
			androidx.compose.foundation.layout.g_2.j(
				androidx.compose.foundation.layout.i_2.g(Modifier),
				horizontalPadding,
				0.0f,
				horizontalPadding,
				0.0f,
				10
			),
			AppColors.neutralGray100,
			ba.b_2.q(12),
			null,
			z_2.e,
			null,
			0L,
			null,
			c4.h_2(3),
			ba.b_2.q(16),
			0,
			false,
			2,
			null,
			null,
			composer,
			199728,
			3078,
			55760
		)
	}
}
