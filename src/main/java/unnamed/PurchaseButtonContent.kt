/*
 * Builds a column of a purchase button, a hint shown only while helpText is non-null, and a bottom
 * spacer. The button text is the localized label for subscription.purchase.button followed by
 * price. enabled and onClick are handed straight to ChipButton, and the hint reuses
 * SubscriptionSubtitleText.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2
import components.ChipButton
import app.util.Composer
import app.util.l3_2
import app.util.m2_2
import app.localization.LocalizedStrings
import resources.rememberString

internal class PurchaseButtonContent(
	private val flags: Int,
	private val price: String,
	private val helpText: String?,
	private val onClick: () -> Unit,
	private val theme: LocalizedStrings,
	private val enabled: Boolean
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 0xb) == 2 && composer.s()) {
			composer.x()
		} else {
			// Column holding the purchase button, an optional hint text and a bottom spacer
			composer.e(-483455358)
			val measurePolicy = p1.p_2.a(p1.d_2.c, r2.a_2.a_3.m, composer)
			composer.e(-1323940314)
			val keyHash = composer.E()
			val localMap = composer.z()
			val nodeFactory = l3.g_2.a_2.b_5
			val materializer = j3.t_2.b(Modifier)
			if (composer.v() !is f2.d_2) {
				fb_2.D()
			}
			composer.r()
			if (composer.m()) {
				composer.C(nodeFactory)
			} else {
				composer.A()
			}
			l3_2.b(composer, measurePolicy, l3.g_2.a_2.f_4)
			l3_2.b(composer, localMap, l3.g_2.a_2.e_4)
			val setKeyHash = l3.g_2.a_2.i
			if (composer.m() || composer.f() != keyHash) {
				NodeKeyHash.update(keyHash, composer, keyHash, setKeyHash)
			}
			NodeContent.materialize(0, materializer, m2_2(composer), composer, 2058660585)
			val columnScope = p1.s_2.a
			val buttonLabel = theme.rememberString("subscription.purchase.button", composer)
			val outerPadding = 24f
			val bottomPadding = 8f
			// The button gets 24 padding on three sides and 8 on the last; the same value of 8 is
			// later passed for the spacer.
			val buttonModifier = androidx.compose.foundation.layout.g_2.i(
				androidx.compose.foundation.layout.i_2.g(Modifier),
				outerPadding,
				outerPadding,
				outerPadding,
				bottomPadding
			)
			// The text is the label, one space, then the price; for example, a label of Buy and a
			// price of 9.99 gives Buy 9.99.
			val buttonText = TextBuilders.startWith(buttonLabel, " ").append(price).toString()
			ChipButton(
				onClick,
				buttonModifier,
				false,
				null,
				null,
				null,
				null,
				null,
				false,
				buttonText,
				0.0f,
				false,
				enabled,
				null,
				null,
				0L,
				null,
				null,
				false,
				0L,
				0,
				composer,
				(flags shr 6) and 0xe,
				(flags shr 3) and 0x380,
				0,
				2092540
			)
			// The visibility flag is helpText != null. The content still receives the nullable
			// helpText, and SubscriptionSubtitleText turns null into an empty string, so AppText
			// is never handed null.
			androidx.compose.animation.a_2.b(
				columnScope,
				helpText != null,
				null,
				null,
				null,
				null,
				n2.b_2.b(composer, -1519220768, SubscriptionSubtitleText(helpText)),
				composer,
				1572870,
				30
			)
			z5_2.a(
				androidx.compose.foundation.layout.i_2.h(b1.b_2.D(Modifier), bottomPadding),
				composer
			)
			composer.H()
			composer.I()
			composer.H()
			composer.H()
		}
	}
}
