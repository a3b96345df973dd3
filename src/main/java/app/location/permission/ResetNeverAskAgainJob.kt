/*
 * Suspending wrapper that calls resetNeverAskAgain on the view model's permission preferences.
 */
package app.location.permission

import tormevan.core.ui.screens.locationmandatory.LocationMandatoryViewModel

internal suspend fun ResetNeverAskAgainJob(viewModel: LocationMandatoryViewModel) { viewModel.permissionPreferences.resetNeverAskAgain() }
