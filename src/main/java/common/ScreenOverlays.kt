package common

import androidx.compose.runtime.Composable
import app.ui.base.ObserveEvents

/**
 * What a screen shows over itself for its view model's one-off events; the rate-ride screen's view
 * model is a plain ViewModel, so this is [ObserveEvents] (nothing to collect).
 */
@Composable
fun ScreenOverlays() = ObserveEvents()
