/*
 * Exposes ScanIdScreenContent as a composable function value with sixteen parameters. Each one is
 * forwarded under the same name and in the same order, with no logic added.
 */
package app.flashlight

import androidx.compose.runtime.Composable
import java.io.File
import tormevan.app.ui.screens.scanid.ScanIdScreenContent

/**
 * Lambda parameters are positional, so callers must keep this exact order. The three Strings, four
 * Booleans, two Ints and five () -> Unit callbacks each share a type within their group. Swapping
 * two of a kind, such as onConditionalButtonClick and onButtonContentClick, still compiles but
 * wires the wrong action.
 */
val ScanIdScreenLambda: @Composable (
    uiState: androidx.compose.foundation.layout.BoxWithConstraintsScope,
    photoFile: File,
    width: Int,
    height: Int,
    isLoading: Boolean,
    isReady: Boolean,
    title: String,
    onTakePhoto: () -> Unit,
    isPreviewShowing: Boolean,
    conditionalButtonText: String,
    buttonContentText: String,
    onConditionalButtonClick: () -> Unit,
    onButtonContentClick: () -> Unit,
    onToggleClick: () -> Unit,
    onCloseClick: () -> Unit,
    toggleValue: Boolean
) -> Unit = {
        uiState, photoFile, width, height, isLoading, isReady,
        title, onTakePhoto, isPreviewShowing, conditionalButtonText,
        buttonContentText, onConditionalButtonClick,
        onButtonContentClick, onToggleClick, onCloseClick, toggleValue ->
    ScanIdScreenContent(
        uiState = uiState,
        photoFile = photoFile,
        width = width,
        height = height,
        isLoading = isLoading,
        isReady = isReady,
        title = title,
        onTakePhoto = onTakePhoto,
        isPreviewShowing = isPreviewShowing,
        conditionalButtonText = conditionalButtonText,
        buttonContentText = buttonContentText,
        onConditionalButtonClick = onConditionalButtonClick,
        onButtonContentClick = onButtonContentClick,
        onToggleClick = onToggleClick,
        onCloseClick = onCloseClick,
        toggleValue = toggleValue
    )
}
