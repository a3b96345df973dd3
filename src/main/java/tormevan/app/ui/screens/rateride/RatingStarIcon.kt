/*
 * Passes R.drawable.ic_star through d_2.a to h3_2.b, together with a tint chosen by comparing this
 * star's zero-based index with the current rating.
 */
package tormevan.app.ui.screens.rateride

import app.ui.h3_2
import app.util.Composer
import kotlin.jvm.internal.Lambda
import o3.d_2
import theme.Palette
import yoio.app.R

class RatingStarIcon(
        private val starIndex: Int,
        private val rating: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(
                composer: Composer,
                changed: Int
        ) {
                if ((changed and 11) != 2 || !composer.s()) {
                        h3_2.b(
                                d_2.a(
                                        R.drawable.ic_star, composer
                                ),
                                null, null, if ((starIndex + 1) <= rating) Palette.surfaceTint else Palette.neutralGray600, composer, 56, 4
                        )
                        return
                }
                composer.x()
        }
}
