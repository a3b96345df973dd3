package app.ui.fleetjoin

import app.api.AppConfigFetcher
import app.localization.LocalizedStrings
import kotlinx.coroutines.flow.StateFlow

/** The localized strings, as the join-fleet dialog reads them. */
fun AppConfigFetcher.observe(): StateFlow<LocalizedStrings> = localizedStrings()
