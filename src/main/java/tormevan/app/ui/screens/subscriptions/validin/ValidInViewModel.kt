/*
 * A ViewModel that only exposes the AppConfigFetcher it receives as router, with no other state or
 * behaviour.
 */
package tormevan.app.ui.screens.subscriptions.validin

import androidx.lifecycle.ViewModel

import app.api.AppConfigFetcher

class ValidInViewModel(val router: AppConfigFetcher) : ViewModel()
