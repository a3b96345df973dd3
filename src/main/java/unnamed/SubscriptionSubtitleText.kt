package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.anchored.AppText

internal class SubscriptionSubtitleText(
	private val text: String?
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

	override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, unused: Int) {
		// Padding of 24 applies to start and end only, and top and bottom stay 0. A null text
		// renders as an empty string.
		val horizontalPadding = 24f
		AppText(
			text.orEmpty(),
			Modifier.fillMaxWidth().padding(start = horizontalPadding.dp, end = horizontalPadding.dp),
			AppColors.neutralGray100,
			12.sp,
			null,
			FontWeight.W700,
			null,
			0L,
			null,
			TextAlign.Center,
			16.sp,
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
