/*
 * A ViewModel that only exposes the AppConfigFetcher it receives as router, with no other state or
 * behaviour.
 */
package tormevan.app.ui.screens.subscriptions.validfor

import androidx.lifecycle.ViewModel

import app.api.AppConfigFetcher

class ValidForViewModel(val router: AppConfigFetcher) : ViewModel()
