/*
 * Renders the R.raw.loading composition through n8.l_2.a at currentSize, with one dynamic property
 * built from indicatorColor for the "**" key path. Bits of defaults pick which of modifier, color
 * and size fall back to Modifier.a_2.c, AppColors.overlayLight and 30. Three-bit slots in changed
 * decide whether the body may be bypassed. Derived objects are reused across calls unless their
 * inputs change.
 */
package app.anchored;

import android.graphics.ColorFilter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Arrays;

import app.theme.AppColors;
import yoio.app.R;

/**
 * Looping Lottie loading animation tinted with a single color.
 */
public final class LoadingIndicatorKt {
    public static final void LoadingIndicator(float currentSize, int changed, int defaults, long indicatorColor, Composer composer, Modifier modifier) {
        f2.j_2 p = composer.p(1831030114);
        // Bit 1 of defaults marks modifier as defaulted, bit 2 marks the color and bit 4 marks the
        // size.
        int modifierDefault = defaults & 1;
        int mask;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            mask = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 0xE) == 0) {
            resolvedModifier = modifier;
            mask = (p.J(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            mask = changed;
        }
        int colorDefault = defaults & 2;
        if (colorDefault != 0) {
            mask |= 48;
        } else if ((changed & 112) == 0) {
            mask |= p.j(indicatorColor) ? 32 : 16;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            mask |= 384;
        } else if ((changed & 896) == 0) {
            mask |= p.g(currentSize) ? 256 : 128;
        }
        // 731 tests each slot's lowest and highest bit plus bit 0, and 146 sets only each lowest
        // bit, so every slot must read 1 or 3. Example: all three checks false gives 2|16|128 =
        // 146; only then, with p.s() true, is the else branch bypassed.
        if ((mask & 731) == 146 && p.s()) {
            p.x();
        } else {
            // resolve default parameters
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.a_2.c;
            }
            if (colorDefault != 0) {
                indicatorColor = AppColors.overlayLight;
            }
            if (sizeDefault != 0) {
                currentSize = 30;
            }
            n8.p_2 composition = n8.c0_2.d(new n8.q_2.e_2(R.raw.loading), p);
            n8.u_2[] dynamicProperties = new n8.u_2[1];
            ColorFilter filter = j8.u_2.K;
            j8.z_2 colorCallback = new j8.z_2(w2.b0_2.h(indicatorColor));
            // tint every layer of the animation
            String[] keys = {"**"};
            p.e(-1788530187);
            p.e(1157296644);
            boolean keysChanged = p.J(keys);
            Object cachedKeyPath = p.h0();
            Composer.a_2.a empty = Composer.a_2.a;
            // The value from p.h0() is reused unless p.J reports a change or it is the
            // Composer.a_2.a marker; otherwise a new one is built and handed to p.E0. The property
            // and the property list below follow the same pattern.
            if (keysChanged || cachedKeyPath == empty) {
                cachedKeyPath = new p8.e_2(Arrays.copyOf(keys, 1));
                p.E0(cachedKeyPath);
            }
            p.X(false);
            p8.e_2 keyPath = (p8.e_2) cachedKeyPath;
            p.e(1618982084);
            boolean propertyChanged = p.J(keyPath) | p.J(filter) | p.J(colorCallback);
            Object cachedProperty = p.h0();
            if (propertyChanged || cachedProperty == empty) {
                cachedProperty = new n8.u_2<>(filter, keyPath, colorCallback);
                p.E0(cachedProperty);
            }
            p.X(false);
            n8.u_2 colorProperty = (n8.u_2) cachedProperty;
            // Every p.e(...) here is closed by a later p.X(false), the outer -1788530187 one only
            // after the property; keep them balanced when editing.
            p.X(false);
            dynamicProperties[0] = colorProperty;
            p.e(-395574495);
            // The boxed content hash of the array is the key, so the list is rebuilt only when the
            // property's hash changes.
            Integer propertiesHash = Arrays.hashCode(dynamicProperties);
            p.e(1157296644);
            boolean hashChanged = p.J(propertiesHash);
            Object cachedProperties = p.h0();
            if (hashChanged || cachedProperties == empty) {
                cachedProperties = new n8.r_2(sq.p_2.N(dynamicProperties));
                p.E0(cachedProperties);
            }
            p.X(false);
            n8.r_2 dynamicProperties2 = (n8.r_2) cachedProperties;
            p.X(false);
            n8.l_2.a((j8.b_2) composition.getValue(), androidx.compose.foundation.layout.i_2.q(resolvedModifier, currentSize), false, false, null,
                    0.0F, Integer.MAX_VALUE, false, false, false, 0, false, false, dynamicProperties2, null, null, false, null, 0, p,
                    1572872, 4096, 516028);
        }

        final f2.y1_2 scopeUpdateScope = p.b0();
        // May be null; when it is present, its d field gets the arguments after defaulting, plus
        // the caller's original changed and defaults.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new SwipeableSlotContent(resolvedModifier, indicatorColor, currentSize, changed, defaults);
        }
    }
}
