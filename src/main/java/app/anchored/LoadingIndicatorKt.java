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
    /**
     * In defaults, bit 1 stands for modifier, bit 2 for color and bit 4 for size. A set bit means
     * the argument was omitted and gets its default: empty Modifier, overlayLight, or 30.
     */
    public static final void LoadingIndicator(float currentSize, int changed, int defaults, long indicatorColor, Composer composer, Modifier modifier) {
        Composer p = composer.startRestartGroup(1831030114);
        int modifierDefault = defaults & 1;
        int mask;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            mask = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 0xE) == 0) {
            resolvedModifier = modifier;
            mask = (p.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            mask = changed;
        }
        int colorDefault = defaults & 2;
        if (colorDefault != 0) {
            mask |= 48;
        } else if ((changed & 112) == 0) {
            mask |= p.changed(indicatorColor) ? 32 : 16;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            mask |= 384;
        } else if ((changed & 896) == 0) {
            mask |= p.changed(currentSize) ? 256 : 128;
        }
        // 146 means every slot reported unchanged, so drawing is skipped when the composer allows
        // it.
        if ((mask & 731) == 146 && p.getSkipping()) {
            p.skipToGroupEnd();
        } else {
            // resolve default parameters
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                indicatorColor = AppColors.overlayLight;
            }
            if (sizeDefault != 0) {
                currentSize = 30;
            }
            com.airbnb.lottie.compose.LottieCompositionResult composition = n8.c0_2.d(new n8.q_2.e_2(R.raw.loading), p);
            com.airbnb.lottie.compose.LottieDynamicProperty[] dynamicProperties = new com.airbnb.lottie.compose.LottieDynamicProperty[1];
            ColorFilter filter = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
            com.airbnb.lottie.SimpleColorFilter colorCallback = new com.airbnb.lottie.SimpleColorFilter(w2.b0_2.h(indicatorColor));
            // tint every layer of the animation
            String[] keys = {"**"};
            p.startReplaceableGroup(-1788530187);
            p.startReplaceableGroup(1157296644);
            // The key path is rebuilt only when the keys array changes; otherwise the remembered
            // one is reused.
            boolean keysChanged = p.changed(keys);
            Object cachedKeyPath = p.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (keysChanged || cachedKeyPath == empty) {
                cachedKeyPath = new com.airbnb.lottie.model.KeyPath(Arrays.copyOf(keys, 1));
                p.updateRememberedValue(cachedKeyPath);
            }
            p.endReplaceableGroup();
            com.airbnb.lottie.model.KeyPath keyPath = (com.airbnb.lottie.model.KeyPath) cachedKeyPath;
            p.startReplaceableGroup(1618982084);
            // The color property is recreated when the key path, filter or color changes, so a new
            // color retints the animation.
            boolean propertyChanged = p.changed(keyPath) | p.changed(filter) | p.changed(colorCallback);
            Object cachedProperty = p.rememberedValue();
            if (propertyChanged || cachedProperty == empty) {
                cachedProperty = new com.airbnb.lottie.compose.LottieDynamicProperty<>(filter, keyPath, colorCallback);
                p.updateRememberedValue(cachedProperty);
            }
            p.endReplaceableGroup();
            com.airbnb.lottie.compose.LottieDynamicProperty colorProperty = (com.airbnb.lottie.compose.LottieDynamicProperty) cachedProperty;
            p.endReplaceableGroup();
            dynamicProperties[0] = colorProperty;
            p.startReplaceableGroup(-395574495);
            // The property set is remembered by the array's content hash, so an equal array reuses
            // the cached set.
            Integer propertiesHash = Arrays.hashCode(dynamicProperties);
            p.startReplaceableGroup(1157296644);
            boolean hashChanged = p.changed(propertiesHash);
            Object cachedProperties = p.rememberedValue();
            if (hashChanged || cachedProperties == empty) {
                cachedProperties = new com.airbnb.lottie.compose.LottieDynamicProperties(kotlin.collections.ArraysKt.toList(dynamicProperties));
                p.updateRememberedValue(cachedProperties);
            }
            p.endReplaceableGroup();
            com.airbnb.lottie.compose.LottieDynamicProperties dynamicProperties2 = (com.airbnb.lottie.compose.LottieDynamicProperties) cachedProperties;
            p.endReplaceableGroup();
            n8.l_2.a((com.airbnb.lottie.LottieComposition) composition.getValue(), androidx.compose.foundation.layout.i_2.q(resolvedModifier, currentSize), false, false, null,
                    0.0F, Integer.MAX_VALUE, false, false, false, 0, false, false, dynamicProperties2, null, null, false, null, 0, p,
                    1572872, 4096, 516028);
        }

        // Stores the resolved arguments with the original masks so that a restarted scope redraws
        // with the same inputs.
        final androidx.compose.runtime.ScopeUpdateScope scopeUpdateScope = p.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new SwipeableSlotContent(resolvedModifier, indicatorColor, currentSize, changed, defaults));
        }
    }
}
