/*
 * Builds one Nunito-based a9_2 typography when the class loads. Six font entries, one per weight
 * resource, are gathered into a single q_2 family. Thirteen base styles are made from shared
 * defaults, passed through b9_2.a with k_2.a, and each is then combined through f with a matching
 * override, twelve of which pass the Nunito family. The merged styles go to the a9_2 constructor
 * in a fixed order, and typography is the only field exposed.
 */
package app.theme;

import app.ui.a9_2;
import app.ui.b9_2;

import com.onesignal.p4_2;

import java.util.Arrays;

import r3.b0_2;

import w3.j_2;
import w3.k_2;
import w3.q_2;
import w3.z_2;

import yoio.app.R;

/** @noinspection ALL*/
public final class NunitoTypography {
    /**
     * Assigned only in the static block, after the font fields are ready.
     */
    public final static a9_2 typography;

    /**
     * The regular font passes null where the other five pass a z_2 constant, and passes 14 instead
     * of 12 as the last argument.
     */
    private static final j_2 nunitoRegularFont = p4_2.e(R.font.nunito_regular, null, 14);
    private static final j_2 nunitoMediumFont = p4_2.e(R.font.nunito_medium, z_2.c, 12);
    private static final j_2 nunitoSemiBoldFont = p4_2.e(R.font.nunito_semi_bold, z_2.d, 12);
    private static final j_2 nunitoBoldFont = p4_2.e(R.font.nunito_bold, z_2.e, 12);
    private static final j_2 nunitoExtraBoldFont = p4_2.e(R.font.nunito_extra_bold, z_2.f, 12);
    private static final j_2 nunitoBlackFont = p4_2.e(R.font.nunito_black, z_2.g, 12);

    static {

        // The static block must stay below the six font fields, because it reads them by simple
        // name and Java rejects that as an illegal forward reference if the declarations come
        // later.
        q_2 nunitoFontFamily = new q_2(Arrays.asList(nunitoRegularFont, nunitoMediumFont, nunitoSemiBoldFont, nunitoBoldFont, nunitoExtraBoldFont, nunitoBlackFont));
        // 各层级使用 Nunito 字体的覆盖样式
        b0_2 displayLargeOverride = new b0_2(0L, 0L, z_2.l, nunitoFontFamily, 0L, 0L, 16777179);
        b0_2 displayMediumOverride = new b0_2(0L, 0L, z_2.l, nunitoFontFamily, 0L, 0L, 16777179);
        b0_2 displaySmallOverride = new b0_2(0L, 0L, z_2.l, nunitoFontFamily, 0L, 0L, 16777179);
        // Only this override sets both the second and sixth arguments, to q(32) and q(40), and its
        // last argument is 16646105; overrides that set only the sixth use 16646107, and those
        // that set neither use 16777179.
        b0_2 headlineLargeOverride = new b0_2(0L, ba.b_2.q(32), z_2.l, nunitoFontFamily, 0L, ba.b_2.q(40), 16646105);
        b0_2 headlineMediumOverride = new b0_2(0L, 0L, z_2.l, nunitoFontFamily, 0L, 0L, 16777179);
        b0_2 headlineSmallOverride = new b0_2(0L, 0L, z_2.c, nunitoFontFamily, 0L, ba.b_2.q(28), 16646107);
        b0_2 titleLargeOverride = new b0_2(0L, 0L, z_2.c, nunitoFontFamily, 0L, ba.b_2.q(22), 16646107);
        b0_2 titleMediumOverride = new b0_2(0L, 0L, z_2.c, nunitoFontFamily, 0L, 0L, 16777179);
        b0_2 bodyLargeOverride = new b0_2(0L, 0L, z_2.i, nunitoFontFamily, 0L, ba.b_2.q(28), 16646107);
        b0_2 bodyMediumOverride = new b0_2(0L, 0L, z_2.i, nunitoFontFamily, 0L, ba.b_2.q(16), 16646107);
        b0_2 labelLargeOverride = new b0_2(0L, 0L, z_2.l, nunitoFontFamily, 0L, 0L, 16777179);
        // labelMedium passes null where the other overrides pass a z_2 constant, and its last
        // argument is 16777183.
        b0_2 labelMediumOverride = new b0_2(0L, 0L, null, nunitoFontFamily, 0L, 0L, 16777183);
        // labelSmall is the only override without nunitoFontFamily; it sets just the fifth
        // argument, k(0.08), with 16777087 as the last argument.
        b0_2 labelSmallOverride = new b0_2(0L, 0L, null, null, ba.b_2.k(0.08), 0L, 16777087);
        // 基本字体样式定义
        w3.h_2 defaultFontFamily = k_2.a;
        // b9_2.a_6 is passed as the seventh argument of every base style below.
        b0_2 defaultTextStyle = b9_2.a_6;

        b0_2 displayLatinLargeBase = b0_2.c(16646009, 0L, ba.b_2.q(96), ba.b_2.o(-1.5), ba.b_2.q(112), null, defaultTextStyle, null, z_2.h, null, null);
        b0_2 displayLatinMediumBase = b0_2.c(16646009, 0L, ba.b_2.q(60), ba.b_2.o(-0.5), ba.b_2.q(72), null, defaultTextStyle, null, z_2.h, null, null);
        // displayLatinSmall and headlineLatinMedium pass q(0) as the fourth argument, where the
        // other bases pass an o(...) value.
        b0_2 displayLatinSmallBase = b0_2.c(16646009, 0L, ba.b_2.q(48), ba.b_2.q(0), ba.b_2.q(56), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 headlineLatinLargeBase = b0_2.c(16646009, 0L, ba.b_2.q(34), ba.b_2.o(0.25), ba.b_2.q(36), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 headlineLatinMediumBase = b0_2.c(16646009, 0L, ba.b_2.q(24), ba.b_2.q(0), ba.b_2.q(24), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 headlineLatinSmallBase = b0_2.c(16646009, 0L, ba.b_2.q(20), ba.b_2.o(0.15), ba.b_2.q(24), null, defaultTextStyle, null, z_2.j, null, null);
        b0_2 titleLatinLargeBase = b0_2.c(16646009, 0L, ba.b_2.q(16), ba.b_2.o(0.15), ba.b_2.q(24), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 titleLatinMediumBase = b0_2.c(16646009, 0L, ba.b_2.q(14), ba.b_2.o(0.1), ba.b_2.q(24), null, defaultTextStyle, null, z_2.j, null, null);
        b0_2 bodyLatinLargeBase = b0_2.c(16646009, 0L, ba.b_2.q(16), ba.b_2.o(0.5), ba.b_2.q(24), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 bodyLatinMediumBase = b0_2.c(16646009, 0L, ba.b_2.q(14), ba.b_2.o(0.25), ba.b_2.q(20), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 labelLatinLargeBase = b0_2.c(16646009, 0L, ba.b_2.q(14), ba.b_2.o(1.25), ba.b_2.q(16), null, defaultTextStyle, null, z_2.j, null, null);
        b0_2 labelLatinMediumBase = b0_2.c(16646009, 0L, ba.b_2.q(12), ba.b_2.o(0.4), ba.b_2.q(16), null, defaultTextStyle, null, z_2.i, null, null);
        b0_2 labelLatinSmallBase = b0_2.c(16646009, 0L, ba.b_2.q(10), ba.b_2.o(1.5), ba.b_2.q(16), null, defaultTextStyle, null, z_2.i, null, null);

// 应用到各层级样式
        b0_2 displayLatinLarge = b9_2.a(displayLatinLargeBase, defaultFontFamily);
        b0_2 displayLatinMedium = b9_2.a(displayLatinMediumBase, defaultFontFamily);
        b0_2 displayLatinSmall = b9_2.a(displayLatinSmallBase, defaultFontFamily);
        b0_2 headlineLatinLarge = b9_2.a(headlineLatinLargeBase, defaultFontFamily);
        b0_2 headlineLatinMedium = b9_2.a(headlineLatinMediumBase, defaultFontFamily);
        b0_2 headlineLatinSmall = b9_2.a(headlineLatinSmallBase, defaultFontFamily);
        b0_2 titleLatinLarge = b9_2.a(titleLatinLargeBase, defaultFontFamily);
        b0_2 titleLatinMedium = b9_2.a(titleLatinMediumBase, defaultFontFamily);
        b0_2 bodyLatinLarge = b9_2.a(bodyLatinLargeBase, defaultFontFamily);
        b0_2 bodyLatinMedium = b9_2.a(bodyLatinMediumBase, defaultFontFamily);
        b0_2 labelLatinLarge = b9_2.a(labelLatinLargeBase, defaultFontFamily);
        b0_2 labelLatinMedium = b9_2.a(labelLatinMediumBase, defaultFontFamily);
        b0_2 labelLatinSmall = b9_2.a(labelLatinSmallBase, defaultFontFamily);


        // After the leading null, the arguments run display large, medium and small, headline
        // large, medium and small, title large and medium, body large and medium, label large,
        // medium and small, then 1. Each argument pairs a base with the override of the same
        // level, and reordering them changes which slot each style fills.
        typography = new a9_2(
                null,
                displayLatinLarge.f(displayLargeOverride),
                displayLatinMedium.f(displayMediumOverride),
                displayLatinSmall.f(displaySmallOverride),
                headlineLatinLarge.f(headlineLargeOverride),
                headlineLatinMedium.f(headlineMediumOverride),
                headlineLatinSmall.f(headlineSmallOverride),
                titleLatinLarge.f(titleLargeOverride),
                titleLatinMedium.f(titleMediumOverride),
                bodyLatinLarge.f(bodyLargeOverride),
                bodyLatinMedium.f(bodyMediumOverride),
                labelLatinLarge.f(labelLargeOverride),
                labelLatinMedium.f(labelMediumOverride),
                labelLatinSmall.f(labelSmallOverride),
                1
        );
    }
}
