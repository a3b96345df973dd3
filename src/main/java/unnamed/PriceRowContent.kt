/*
 * Lays out one padded row holding a title and a subtitle. The title gets weight 1 and a single
 * line, while the subtitle is capped at 60% of the scope's width and may use up to maxLines lines.
 * The cap is kept in the composer and rebuilt only when the width changes. Separate slices of the
 * constructor's flags go to the two texts.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2
import components.AppText
import app.util.Composer
import app.util.l3_2
import app.util.m2_2
import p1.l1_2
import w3.z_2

internal class PriceRowContent(
	private val flags: Int,
	private val maxLines: Int,
	private val title: String,
	private val subtitle: String
) : Function3<p1.n_2, Composer, Int, Unit> {

	override fun invoke(
		constraintsScope: p1.n_2,
		composer: Composer,
		intValue: Int
	) {
		// Unless the caller already set them, the low change bits record whether constraintsScope
		// changed: 4 if composer.J reports a change, 2 otherwise.
		val changed = if ((intValue and 0xe) == 0) {
			intValue or (if (composer.J(constraintsScope)) 4 else 2)
		} else {
			intValue
		}
		if ((changed and 0x5b) == 18 && composer.s()) {
			composer.x()
		} else {
			val maxWidth = constraintsScope.a()
			val widthKey = f4.e_2(maxWidth)
			// The subtitle may take at most 60% of the available width, remembered per width
			composer.e(1157296644)
			val widthChanged = composer.J(widthKey)
			var remembered = composer.f()
			// The cap is recomputed on the first pass, when composer.f() returns the
			// Composer.a_2.a marker, or when the width key changed. For example, a width of 300
			// stores 180, which is kept until the width changes again.
			if (widthChanged || remembered === Composer.a_2.a) {
				remembered = f4.e_2(constraintsScope.a() * 0.6f)
				composer.D(remembered)
			}
			composer.H()
			val maxSubtitleWidth = (remembered as f4.e_2).a
			// The whole row gets 22 padding on the left and right and 14 on the top and bottom.
			val horizontalPadding = 22f
			val verticalPadding = 14f
			val modifier = androidx.compose.foundation.layout.g_2.i(
				Modifier,
				horizontalPadding,
				verticalPadding,
				horizontalPadding,
				verticalPadding
			)
			// Row holding the title and the subtitle
			composer.e(693286680)
			val measurePolicy = l1_2.a(p1.d_2.a, r2.a_2.a_3.j, composer)
			composer.e(-1323940314)
			val keyHash = composer.E()
			val localMap = composer.z()
			val nodeFactory = l3.g_2.a_2.b_5
			val materializer = j3.t_2.b(modifier)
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
			// The key hash is written only for a new node or when the value the composer returns
			// differs from the current hash.
			if (composer.m() || composer.f() != keyHash) {
				NodeKeyHash.update(keyHash, composer, keyHash, setKeyHash)
			}
			NodeContent.materialize(0, materializer, m2_2(composer), composer, 2058660585)
			// With weight 1 the title fills whatever width the capped subtitle leaves, and its
			// line limit of 1 keeps it to a single line.
			val weight = 1.0f
			if (!(weight > 0.0)) {
				val message = TextJoins.join("invalid weight ", weight, "; must be greater than zero")
				throw IllegalArgumentException(message.toString())
			}
			val weightElement = LayoutWeightElement(
				if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight,
				true
			)
			AppText(
				title,
				weightElement,
				AppColors.errorRed,
				ba.b_2.q(15),
				null,
				z_2.c,
				null,
				0L,
				null,
				null,
				ba.b_2.q(24),
				0,
				false,
				1,
				null,
				null,
				composer,
				(flags and 0xe) or 0x30c00,
				3078,
				56272
			)
			// maxSubtitleWidth feeds the subtitle's modifier, and a leading offset of 4 separates
			// the subtitle from the title.
			AppText(
				subtitle,
				androidx.compose.foundation.layout.g_2.j(
					androidx.compose.foundation.layout.i_2.w(Modifier, 0.0f, maxSubtitleWidth, 1),
					4f,
					0.0f,
					0.0f,
					0.0f,
					14
				),
				AppColors.warningAmber,
				ba.b_2.q(15),
				null,
				z_2.e,
				null,
				0L,
				null,
				null,
				ba.b_2.q(24),
				0,
				false,
				maxLines,
				null,
				null,
				composer,
				((flags shr 3) and 0xe) or 0x30c00,
				(flags and 0x1c00) or 6,
				56272
			)
			LayoutGroups.end(composer)
		}
	}
}
