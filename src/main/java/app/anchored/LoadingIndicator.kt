/*
 * Plays the raw loading Lottie animation in a loop at a square size, tinted with one colour. The
 * second overload only moves size and color to the front of the parameter list and forwards to the
 * first.
 */
package app.anchored

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import yoio.app.R

/**
 * Looping Lottie loading animation tinted with a single color.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = AppColors.overlayLight,
    size: Dp = 30.dp,
) {
    // The composition is remembered and loaded asynchronously. Its value is null until the file is
    // parsed, so nothing is drawn at first.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    // tint every layer of the animation
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = SimpleColorFilter(color.toArgb()),
            "**",
        ),
    )
    // The size is appended after the caller's modifier. IterateForever keeps the animation looping
    // for as long as it stays in composition.
    LottieAnimation(
        composition = composition.value,
        modifier = modifier.size(size),
        iterations = LottieConstants.IterateForever,
        dynamicProperties = dynamicProperties,
    )
}

/**
 * This overload lets callers pass size and color first, by position.
 */
@Composable
fun LoadingIndicator(size: Dp, color: Color, modifier: Modifier = Modifier) {
    // The arguments are passed by position in the first overload's order: modifier, color, size.
    LoadingIndicator(modifier, color, size)
}
