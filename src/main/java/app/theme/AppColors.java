/*
 * Holds the app's fixed color constants as longs, each produced once at class load by passing a
 * literal long to b0_2.c and keeping the result. Other classes read these fields directly, so the
 * first read of any of them runs the whole static initializer.
 */
package app.theme;

import w2.b0_2;

public final class AppColors {
    /**
     * The first four fields are set by inline initializers, which run before the static block
     * because they come first in textual order.
     */
    public static final long gray121212 = b0_2.c(4279374354L);
    public static final long gray212121 = b0_2.c(4280361249L);
    public static final long navy001A34 = b0_2.c(4278196788L);
    public static final long blue0E3267 = b0_2.c(4279120487L);
    /**
     * From here on the fields are blank finals, so each must be assigned exactly once inside the
     * static block below or the class will not compile.
     */
    public static final long gray242833;
    public static final long gray343635;
    public static final long gray353535;
    public static final long gray7E8494;
    public static final long gray99A0B2;
    public static final long grayA7A7A7;
    public static final long grayADB0B6;
    public static final long grayD3D7E0;
    public static final long grayE9EBEF;
    public static final long grayFBFBFC;
    public static final long grayE7E9EE;
    public static final long grayE5E5E5;
    public static final long grayC9C9C9;
    public static final long grayBDBDBD;
    public static final long grayECEBEB;
    public static final long grayD4D5D9;
    public static final long grayDDDDDD;
    public static final long grayECECEC;
    public static final long grayF4F5F6;
    public static final long grayF5F5F5;
    public static final long white;
    public static final long grayFCFCFC;
    public static final long redFB4747;
    public static final long redEB6B6B;
    public static final long redFF7777;
    public static final long yellowFDCB0F;
    public static final long yellowFCCB06;
    public static final long orangeFD7342;
    public static final long purple5C22C9;

    // 部分颜色只被计算而未保存
    static {
        b0_2.c(4281179355L);
        // The assignments follow the field declaration order, and moving one only changes the
        // order in which b0_2.c is called during class loading.
        gray242833 = b0_2.c(4280559667L);
        gray343635 = b0_2.c(4281611829L);
        gray353535 = b0_2.c(4281677109L);
        b0_2.c(4281940281L);
        gray7E8494 = b0_2.c(4286481556L);
        gray99A0B2 = b0_2.c(4288258226L);
        b0_2.c(4287532691L);
        grayA7A7A7 = b0_2.c(4289177511L);
        grayADB0B6 = b0_2.c(4289573046L);
        // EmphasizedColorBorder's constructor reads this field, so creating that border's shared
        // instance forces this class to initialize first.
        grayD3D7E0 = b0_2.c(4292073440L);
        grayE9EBEF = b0_2.c(4293520367L);
        grayFBFBFC = b0_2.c(4294704124L);
        grayE7E9EE = b0_2.c(4293388782L);
        grayE5E5E5 = b0_2.c(4293256677L);
        grayC9C9C9 = b0_2.c(4291414473L);
        grayBDBDBD = b0_2.c(4290624957L);
        grayECEBEB = b0_2.c(4293716971L);
        grayD4D5D9 = b0_2.c(4292138457L);
        grayDDDDDD = b0_2.c(4292730333L);
        grayECECEC = b0_2.c(4293717228L);
        b0_2.c(4289901234L);
        grayF4F5F6 = b0_2.c(4294243830L);
        grayF5F5F5 = b0_2.c(4294309365L);
        b0_2.c(4294111209L);
        white = b0_2.c(4294967295L);
        grayFCFCFC = b0_2.c(4294769916L);
        redFB4747 = b0_2.c(4294657863L);
        b0_2.c(4293613409L);
        redEB6B6B = b0_2.c(4293618539L);
        b0_2.c(4293613399L);
        redFF7777 = b0_2.c(4294932343L);
        b0_2.c(4280997254L);
        yellowFDCB0F = b0_2.c(4294822671L);
        yellowFCCB06 = b0_2.c(4294757126L);
        orangeFD7342 = b0_2.c(4294800194L);
        b0_2.c(4294089034L);
        purple5C22C9 = b0_2.c(4284228297L);
    }
}
