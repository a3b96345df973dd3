/*
 * Suspending wrapper that calls setNeverAskAgain on the view model's permission preferences.
 */
package app.location.permission

import tormevan.core.ui.screens.locationmandatory.LocationMandatoryViewModel

internal suspend fun SetNeverAskAgainJob(viewModel: LocationMandatoryViewModel) { viewModel.permissionPreferences.setNeverAskAgain() }
