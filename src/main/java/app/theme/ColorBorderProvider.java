/*
 * Implements q_2 with a fixed color and a single width used for all four arguments of d2.h_2; each
 * method wraps its work between a composer.e call with a constant key and a composer.H call.
 */
package app.theme;

import d2.q_2;

import app.util.Composer;

import w2.b0_2;

/**
 * 返回颜色的 q_2 实现类
 */
public class ColorBorderProvider
implements q_2 {
    public final long color;
    public final float borderWidth;

    public ColorBorderProvider(long color, float borderWidth) {
        this.color = color;
        this.borderWidth = borderWidth;
    }

    @Override
    public final long a(Composer composer) {
        composer.e(-529672061);
        long color = this.color;
        b0_2.g(color);
        composer.H();
        return color;
    }

    @Override
    public final d2.h_2 b(Composer composer) {
        composer.e(-587621880);
        // borderWidth fills all four arguments, so they never differ.
        d2.h_2 modifier = new d2.h_2(borderWidth, borderWidth, borderWidth, borderWidth);
        composer.H();
        return modifier;
    }
}
