package app.ui.base

import androidx.compose.runtime.Composable

/**
 * ObserveEvents for a screen whose ViewModel is a plain ViewModel (not a [BaseViewModel]): such a
 * ViewModel sends no one-off events, so there is nothing to collect.
 */
@Composable
fun ObserveEvents() = Unit
