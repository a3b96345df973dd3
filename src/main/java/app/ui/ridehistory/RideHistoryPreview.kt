/*
 * Animated navigation destination content that ignores its back-stack entry and shows
 * RideHistoryListScreen.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentScope

import androidx.compose.runtime.Composable

import androidx.navigation.NavBackStackEntry

internal val previewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RideHistoryListScreen()
}
