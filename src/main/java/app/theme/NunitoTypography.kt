/*
 * Builds one Material Typography from Material's defaults, restyled with Nunito faces. A
 * FontFamily lists the bundled faces by weight, and each level merges an override style into its
 * default, so any size and spacing it does not name stay as they were. The result is built once,
 * when the object first loads, and is read through a static field.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import yoio.app.R

/**
 * Material typography with every level in the Nunito family. Each level keeps Material's default
 * size and spacing and gets the weight or line height listed here.
 */
object NunitoTypography {
    /**
     * A Font without a weight counts as FontWeight.Normal (W400). A level asking for Bold (W700)
     * gets nunito_bold, and one asking for W500 gets nunito_medium.
     */
    private val nunitoFontFamily = FontFamily(
        Font(R.font.nunito_regular),
        Font(R.font.nunito_medium, FontWeight.W500),
        Font(R.font.nunito_semi_bold, FontWeight.W600),
        Font(R.font.nunito_bold, FontWeight.W700),
        Font(R.font.nunito_extra_bold, FontWeight.W800),
        Font(R.font.nunito_black, FontWeight.W900),
    )

    /**
     * merge lets the argument's set fields win. So h4 keeps the default letter spacing but takes a
     * 32 sp size and a 40 sp line height, while body1 keeps its default size and only gains Normal
     * weight, Nunito and a 28 sp line height.
     */
    @JvmField
    val typography: Typography = Typography().let { base ->
        Typography(
            h1 = base.h1.merge(TextStyle(fontWeight = FontWeight.Bold, fontFamily = nunitoFontFamily)),
            h2 = base.h2.merge(TextStyle(fontWeight = FontWeight.Bold, fontFamily = nunitoFontFamily)),
            h3 = base.h3.merge(TextStyle(fontWeight = FontWeight.Bold, fontFamily = nunitoFontFamily)),
            h4 = base.h4.merge(TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = nunitoFontFamily, lineHeight = 40.sp)),
            h5 = base.h5.merge(TextStyle(fontWeight = FontWeight.Bold, fontFamily = nunitoFontFamily)),
            h6 = base.h6.merge(TextStyle(fontWeight = FontWeight.W500, fontFamily = nunitoFontFamily, lineHeight = 28.sp)),
            subtitle1 = base.subtitle1.merge(TextStyle(fontWeight = FontWeight.W500, fontFamily = nunitoFontFamily, lineHeight = 22.sp)),
            subtitle2 = base.subtitle2.merge(TextStyle(fontWeight = FontWeight.W500, fontFamily = nunitoFontFamily)),
            body1 = base.body1.merge(TextStyle(fontWeight = FontWeight.Normal, fontFamily = nunitoFontFamily, lineHeight = 28.sp)),
            body2 = base.body2.merge(TextStyle(fontWeight = FontWeight.Normal, fontFamily = nunitoFontFamily, lineHeight = 16.sp)),
            button = base.button.merge(TextStyle(fontWeight = FontWeight.Bold, fontFamily = nunitoFontFamily)),
            caption = base.caption.merge(TextStyle(fontFamily = nunitoFontFamily)),
            overline = base.overline.merge(TextStyle(letterSpacing = 0.08.em)),
        )
    }
}
