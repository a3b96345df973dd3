/*
 * Compose content lambda for a help row. It passes a resource for R.drawable.ic_help, a modifier
 * chain given 13f and then primaryColorArgb with a shape, and a filter built from
 * secondaryColorArgb to l1.n0_2.a. It then hands the localized "how.to.rent" string,
 * primaryColorArgb, a 5f-offset modifier and a text style to y8_2.b.
 */
package tormevan.app.ui.screens.home.rental

import app.ui.a9_2
import app.ui.b9_2
import app.ui.y8_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.Modifier
import base.rememberString
import app.util.Composer
import app.localization.LocalizedStrings
import yoio.app.R

public final class HelpIconContent(
    private val primaryColorArgb: Long,
    private val secondaryColorArgb: Long,
    private val localizedStrings: LocalizedStrings,
    flags: Int,
) : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the composer reports nothing changed.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            val painterResource = o3.d_2.a(R.drawable.ic_help, composer)
            val baseModifier = Modifier.a_2.c
            val sizedModifier = androidx.compose.foundation.layout.i_2.q(baseModifier, 13f)
            val shape = w1.g_2.a
            val iconModifier = androidx.compose.foundation.c_2.b(sizedModifier, primaryColorArgb, shape)
            val sdkInt = Build.VERSION.SDK_INT
            // The filter is built per API level: 29 and above go through w2.s_2.a, while older
            // releases construct a PorterDuffColorFilter directly. Both branches pass
            // secondaryColorArgb and the same 5.
            val filter: ColorFilter = if (sdkInt >= 29) {
                w2.s_2.a.a(secondaryColorArgb, 5)
            } else {
                PorterDuffColorFilter(w2.b0_2.h(secondaryColorArgb), w2.f_2.b(5))
            }
            l1.n0_2.a(painterResource, null, iconModifier, null, null, 0.0f, w2.a0_2(filter), composer, 56, 56)
            // The text is resolved from localizedStrings by the key "how.to.rent" during
            // composition.
            val resolveString: String = rememberString(localizedStrings, "how.to.rent", composer)
            // The same baseModifier seeds both the icon and the text chains, so neither one
            // inherits the other's size or offset.
            val textModifier = androidx.compose.foundation.layout.g_2.j(baseModifier, 5f, 0.0f, 0.0f, 0.0f, 14)
            val textStyle: r3.b0_2 = (composer.B(b9_2.b) as a9_2).g
            val fontWeight = w3.z_2.l
            val fontSize = ba.b_2.q(12)
            val lineHeight = ba.b_2.q(26)
            y8_2.b(
                resolveString, textModifier, primaryColorArgb, fontSize, null, fontWeight, null, 0L, null, null,
                lineHeight, 0, false, 1, 0, null, textStyle, composer, 199728, 3078, 56272,
            )
        }
    }
}
