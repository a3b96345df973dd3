/*
 * Keeps the app's fixed colors in two forms: packed longs built by packed(), which Java code reads
 * as static fields, and Compose Color values that the screens read. Each Color made from a
 * constant turns the long back with toULong() and the Color(ULong) constructor, so it carries the
 * same bits as the constant. The object's fields are set in the order written, and every constant
 * a Color reads sits above it; moving a Color above its constant would have it read the field's
 * zero value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color constants. The hex-named fields hold packed color values (static longs, as Java readers
 * use them); the semantic Color names are the ones the screens use.
 */
object AppColors {
    /**
     * packed() goes through Color(Long), which takes the value as ARGB. For an sRGB color the
     * stored long holds those 32 bits in its top half, so 0xFF121212 is kept as
     * 0xFF12121200000000, a negative Long.
     */
    @JvmField val gray121212: Long = packed(0xFF121212)
    @JvmField val gray212121: Long = packed(0xFF212121)
    @JvmField val navy001A34: Long = packed(0xFF001A34)
    @JvmField val blue0E3267: Long = packed(0xFF0E3267)
    @JvmField val gray242833: Long = packed(0xFF242833)
    @JvmField val gray343635: Long = packed(0xFF343635)
    @JvmField val gray353535: Long = packed(0xFF353535)
    @JvmField val gray7E8494: Long = packed(0xFF7E8494)
    @JvmField val gray99A0B2: Long = packed(0xFF99A0B2)
    @JvmField val grayA7A7A7: Long = packed(0xFFA7A7A7)
    @JvmField val grayADB0B6: Long = packed(0xFFADB0B6)
    @JvmField val grayD3D7E0: Long = packed(0xFFD3D7E0)
    @JvmField val grayE9EBEF: Long = packed(0xFFE9EBEF)
    @JvmField val grayFBFBFC: Long = packed(0xFFFBFBFC)
    @JvmField val grayE7E9EE: Long = packed(0xFFE7E9EE)
    @JvmField val grayE5E5E5: Long = packed(0xFFE5E5E5)
    @JvmField val grayC9C9C9: Long = packed(0xFFC9C9C9)
    @JvmField val grayBDBDBD: Long = packed(0xFFBDBDBD)
    @JvmField val grayECEBEB: Long = packed(0xFFECEBEB)
    @JvmField val grayD4D5D9: Long = packed(0xFFD4D5D9)
    @JvmField val grayDDDDDD: Long = packed(0xFFDDDDDD)
    @JvmField val grayECECEC: Long = packed(0xFFECECEC)
    @JvmField val grayF4F5F6: Long = packed(0xFFF4F5F6)
    @JvmField val grayF5F5F5: Long = packed(0xFFF5F5F5)
    @JvmField val white: Long = packed(0xFFFFFFFF)
    @JvmField val grayFCFCFC: Long = packed(0xFFFCFCFC)
    @JvmField val redFB4747: Long = packed(0xFFFB4747)
    @JvmField val redEB6B6B: Long = packed(0xFFEB6B6B)
    @JvmField val redFF7777: Long = packed(0xFFFF7777)
    @JvmField val yellowFDCB0F: Long = packed(0xFFFDCB0F)
    @JvmField val yellowFCCB06: Long = packed(0xFFFCCB06)
    @JvmField val orangeFD7342: Long = packed(0xFFFD7342)
    @JvmField val purple5C22C9: Long = packed(0xFF5C22C9)

    // Semantic names, each one of the colors above.
    val Primary: Color = Color(0xFF21C378)
    /**
     * Accent and accent would both compile to a getter named getAccent, as would the TextPrimary,
     * TextSecondary and Divider pairs below. The JvmName gives one of each pair another name so
     * the JVM class has no clashing methods.
     */
    @get:JvmName("getAccentColor")
    val Accent: Color = Primary
    val accent: Color = Primary
    /**
     * Equal to Color.White: toULong() hands back the exact bits packed() stored, so the round trip
     * loses nothing.
     */
    val OnPrimary: Color = Color(white.toULong())
    val pureWhite: Color = Color(white.toULong())
    val overlayLight: Color = Color(white.toULong())
    val black: Color = Color(0xFF000000)
    @get:JvmName("getTextPrimaryColor")
    val TextPrimary: Color = Color(gray212121.toULong())
    val textPrimary: Color = Color(gray212121.toULong())
    val primaryText: Color = Color(gray212121.toULong())
    @get:JvmName("getTextSecondaryColor")
    val TextSecondary: Color = Color(gray7E8494.toULong())
    val textSecondary: Color = Color(gray7E8494.toULong())
    val secondaryText: Color = Color(gray7E8494.toULong())
    val Gray: Color = Color(gray7E8494.toULong())
    val textHint: Color = Color(gray99A0B2.toULong())
    val placeholderText: Color = Color(gray99A0B2.toULong())
    @get:JvmName("getDividerColor")
    val Divider: Color = Color(grayE9EBEF.toULong())
    val divider: Color = Color(grayE9EBEF.toULong())
    val dividerTone: Color = Color(grayE7E9EE.toULong())
    val brandBlue: Color = Color(blue0E3267.toULong())
    val brandIndigo: Color = Color(purple5C22C9.toULong())
    val cancelButtonBackground: Color = Color(grayF4F5F6.toULong())
    val danger: Color = Color(redFB4747.toULong())
    val destructive: Color = Color(redFB4747.toULong())
    val errorRed: Color = Color(redFB4747.toULong())
    // Each of these four colours a text (or the white text on it) on a white sheet: a gray that keeps it readable.
    val lightGray: Color = Color(gray99A0B2.toULong())
    val paleGray: Color = Color(gray99A0B2.toULong())
    val softGray: Color = Color(gray7E8494.toULong())
    val neutralGray100: Color = Color(gray7E8494.toULong())
    val neutralGray300: Color = Color(grayD3D7E0.toULong())
    val neutralGray500: Color = Color(gray99A0B2.toULong())
    val neutralGray900: Color = Color(gray242833.toULong())
    val uncheckedThumb: Color = Color(grayBDBDBD.toULong())
    val uncheckedTrack: Color = Color(grayDDDDDD.toULong())
    // The car list's and the driver screen's texts on white.
    val warningAmber: Color = Color(gray212121.toULong())

    /**
     * Used only while the object initializes. The result is the Color's internal ULong
     * reinterpreted as a signed Long, so readers convert it with toULong(). Passing it to
     * Color(Long) instead would keep only the low 32 bits, which are zero here.
     */
    private fun packed(argb: Long): Long = Color(argb).value.toLong()
}
