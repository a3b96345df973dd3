/*
 * Collects a view model's events only while the lifecycle allows, sets system bar colors through
 * the Accompanist system UI controller, and looks up localized strings. The bar-color functions
 * apply their colors from SideEffect, so every successful recomposition applies them again.
 */
package app.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.localization.LocalizedStrings
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Black at 30% alpha; laid over opaque white it gives an opaque grey with every channel at 0.7.
 */
val ScrimColor = Color(0.0f, 0.0f, 0.0f, 0.3f);

// Lays the scrim color over the given color.
val ScrimAlphaFunction: (Color) -> Color = { original -> ScrimColor.compositeOver(original) };

@Composable
fun <STATE : Container.State> BaseViewModel<STATE>.ObserveEvents(
    onEvent: suspend (BaseViewModel.Event) -> Unit = { _ -> }
) {
    val lifecycleOwner = LocalLifecycleOwner.current;
    val lifecycle = lifecycleOwner.lifecycle;
    // Lets the running effect call the newest onEvent without restarting collection.
    val currentOnEvent = rememberUpdatedState(onEvent);

    // Keyed on Unit, so this starts once per entry into composition; events go to the latest
    // onEvent passed on recomposition.
    LaunchedEffect(Unit) {
        // flowWithLifecycle stops collecting below STARTED and starts again on return, and
        // EventCollector suspends the flow until each handler call finishes.
        this@ObserveEvents.events.flowWithLifecycle(lifecycle).collect(EventCollector { event -> currentOnEvent.value(event) })
    }
}

@Composable
fun PreviewScrimLight() {
    Scrim(Color.Black.copy(alpha = 0.8f), false)
}

@Composable
fun PreviewScrimDark() {
    Scrim(Color.White.copy(alpha = 0.9f), true)
}

@Composable
fun PreviewScrim() {
    Scrim(Color.Transparent, true)
}

@Composable
fun Scrim(color: Color, darkStatusBar: Boolean = color.luminance() > 0.5f) {
    val systemUiController = rememberSystemUiController();

    SideEffect {
        systemUiController.setSystemBarsColor(color, darkStatusBar)
    }
}

/**
 * If dark icons are asked for but the device cannot show them, the controller passes the color
 * through transformColorForLightContent, which by default lays ScrimColor over it.
 */
@Composable
fun StatusBarColor(
    color: Color,
    darkIcons: Boolean = color.luminance() > 0.5f,
    transformColorForLightContent: (Color) -> Color = ScrimAlphaFunction
) {
    val systemUiController = rememberSystemUiController();

    SideEffect {
        systemUiController.setStatusBarColor(color, darkIcons, transformColorForLightContent)
    }
}

/**
 * Parameters work as in StatusBarColor; navigationBarContrastEnforced lets the system add its own
 * contrast scrim.
 */
@Composable
fun NavigationBarColor(
    color: Color,
    darkIcons: Boolean = color.luminance() > 0.5f,
    navigationBarContrastEnforced: Boolean = true,
    transformColorForLightContent: (Color) -> Color = ScrimAlphaFunction
) {
    val systemUiController = rememberSystemUiController();

    SideEffect {
        systemUiController.setNavigationBarColor(
            color,
            darkIcons,
            navigationBarContrastEnforced,
            transformColorForLightContent
        )
    }
}

@Composable
fun rememberString(strings: LocalizedStrings, key: String): String {
    // Keyed on strings and key, so a change to either looks the string up again.
    return remember(strings, key) {
        strings.getString(key)
    };
}

/**
 * JvmName stops this extension clashing on the JVM with the two-argument rememberString, which
 * takes the same parameter types.
 */
@Composable
@JvmName("rememberStringOf")
fun LocalizedStrings.rememberString(key: String): String = rememberString(this, key)

// The same lookup outside composition.
fun localizedString(strings: LocalizedStrings, key: String): String = strings.getString(key)
