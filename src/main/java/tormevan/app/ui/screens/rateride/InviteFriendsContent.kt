/*
 * Builds a clickable invite card. A modifier chain is assembled from outer padding, e_2.e with
 * w1.g_2.c(16), a background tinted from AppColors, a click action that wraps onInviteClick, and
 * inner padding. A node is then set up with that modifier and gets two s_2.a text calls: one with
 * a fixed emoji and one with the localized invite.friends string. The click handler is kept in
 * composer slot storage so a new one is made only when needed. Node setup follows the same
 * create-or-reuse choice, driven by composer.m().
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.ui.Modifier
import app.anchored.s_2
import app.util.Composer
import app.util.l3_2
import app.util.m2_2
import kotlin.jvm.internal.Lambda
import app.localization.LocalizedStrings
import modifiers.ClickModifiers
import resources.rememberString
import app.theme.AppColors
import theme.LocalAppColors
import theme.Palette

class InviteFriendsContent(
        changedFlags: Int,
        private val onInviteClick: () -> Unit,
        private val resourceProvider: LocalizedStrings
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
                // The body runs when the masked changed flags differ from 2 or composer.s()
                // returns false; otherwise only composer.x() is called.
                if ((changed and 11) != 2 || !composer.s()) {
                        val companion = Modifier
                        // The value 24 is reused for the start and end of the outer padding and
                        // for all four sides of the inner padding set at contentModifier.
                        val padding = 24f
                        // Each later modifier wraps the result of the earlier one, so the
                        // background and the click action are built on top of the already padded
                        // modifier.
                        val clippedModifier = unnamed.e_2.e(
                                androidx.compose.foundation.layout.g_2.j(
                                        companion,
                                        padding,
                                        32f,
                                        padding,
                                        0f,
                                        8
                                ),
                                w1.g_2.c(16)
                        )
                        composer.e(-1555553176)
                        val colorsLocal = LocalAppColors
                        // The value returned for LocalAppColors is cast to AppColors; a value of
                        // any other type would throw ClassCastException here.
                        val appColors = composer.B(colorsLocal) as AppColors
                        composer.H()
                        // The tint uses appColors.backgroundColor passed with 0.1f to w2.z_2.c,
                        // the same field that is later used for the text colour.
                        val backgroundModifier = androidx.compose.foundation.c_2.c(
                                clippedModifier,
                                w2.z_2.c(
                                        appColors.backgroundColor,
                                        0.1f
                                )
                        )
                        // Click handler is remembered and only recreated when the callback changes
                        composer.e(1157296644)
                        val onClick = onInviteClick
                        val callbackChanged = composer.J(onClick)
                        var clickHandler = composer.f()
                        // A new InviteClickLambda is created and handed to composer.D when
                        // callbackChanged is true or the stored value equals Composer.a_2.a;
                        // otherwise the stored handler is reused.
                        if (callbackChanged || clickHandler == Composer.a_2.a) {
                                clickHandler = InviteClickLambda(onClick)
                                composer.D(clickHandler)
                        }
                        composer.H()
                        // The handler taken from the slot is cast to () -> Unit; a stored value of
                        // another type would throw ClassCastException when this runs.
                        val contentModifier = androidx.compose.foundation.layout.g_2.i(
                                ClickModifiers.clickable(
                                        backgroundModifier,
                                        null,
                                        false,
                                        clickHandler as () -> Unit,
                                        15
                                ),
                                padding,
                                padding,
                                padding,
                                padding
                        )
                        // Column layout holding the emoji and the invite text
                        composer.e(-483455358)
                        // measurePolicy is built from p1.d_2.c and r2.a_2.a_3.m, and is written to
                        // the node together with localMap through l3_2.b below.
                        val measurePolicy = p1.p_2.a(p1.d_2.c, r2.a_2.a_3.m, composer)
                        composer.e(-1323940314)
                        val compoundKeyHash = composer.E()
                        val localMap = composer.z()
                        val nodeFactory = l3.g_2.a_2.b_5
                        val content = j3.t_2.b(contentModifier)
                        // When composer.v() is not an f2.d_2, fb_2.D() is called before any node
                        // setup.
                        if (composer.v() !is f2.d_2) {
                                com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2.D()
                        }
                        composer.r()
                        // The same composer.m() check chooses between passing nodeFactory to
                        // composer.C and calling composer.A(), and it also forces the key hash
                        // write below.
                        if (composer.m()) {
                                composer.C(nodeFactory)
                        } else {
                                composer.A()
                        }
                        l3_2.b(composer, measurePolicy, l3.g_2.a_2.f_4)
                        l3_2.b(composer, localMap, l3.g_2.a_2.e_4)
                        val setCompositeKeyHash = l3.g_2.a_2.i
                        // The hash is written when m() is true or when the value from composer.f()
                        // differs from compoundKeyHash, so an unchanged hash is not rewritten.
                        if (composer.m() || composer.f() != compoundKeyHash) {
                                unnamed.l_2.d(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                        }
                        // content, built from contentModifier, is passed here before the two text
                        // children are emitted.
                        unnamed.m_2.e(0, content, m2_2(composer), composer, 2058660585)
                        // Both text calls share fontWeight and c4.h_2(3); they differ only in
                        // text, colour, size, line height and the flags passed to s_2.a.
                        val fontWeight = w3.z_2.e
                        val emojiFontSize = ba.b_2.q(21)
                        val emojiColor = Palette.emojiColor
                        val emojiLineHeight = ba.b_2.q(28)
                        // The emoji has a fixed size of 21 and a line height of 28, and uses
                        // Palette.emojiColor rather than AppColors.
                        s_2.a(
                                "\ud83e\udd1d",
                                androidx.compose.foundation.layout.i_2.g(companion),
                                emojiColor,
                                emojiFontSize,
                                null,
                                fontWeight,
                                null,
                                0L,
                                null,
                                c4.h_2(3),
                                emojiLineHeight,
                                0,
                                false,
                                0,
                                null,
                                null,
                                composer,
                                199734,
                                6,
                                63952
                        )
                        // The invite text is sized 16 with a line height of 24.
                        val inviteText = rememberString(resourceProvider, "invite.friends", composer)
                        val fontSize = ba.b_2.q(16)
                        composer.e(-1555553176)
                        // AppColors is fetched again here instead of reusing appColors, and
                        // textColor takes its backgroundColor, so the text and the background tint
                        // share one source colour.
                        val textColors = composer.B(colorsLocal) as AppColors
                        composer.H()
                        val textColor = textColors.backgroundColor
                        val lineHeight = ba.b_2.q(24)
                        s_2.a(
                                inviteText,
                                androidx.compose.foundation.layout.i_2.g(companion),
                                textColor,
                                fontSize,
                                null,
                                fontWeight,
                                null,
                                0L,
                                null,
                                c4.h_2(3),
                                lineHeight,
                                0,
                                false,
                                0,
                                null,
                                null,
                                composer,
                                199728,
                                6,
                                63952
                        )
                        // n_2.e runs after both children, so any further child of this node has to
                        // be emitted before this call.
                        unnamed.n_2.e(composer)
                        return
                }
                composer.x()
        }
}
