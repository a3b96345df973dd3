package appstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import palette.ContentColorStates
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.RiderAppViewModel
import app.theme.ThemeColorStates

/** The theme and content colours of each settings value, built by RiderAppViewModel.buildSettingsState. */
@Suppress("FunctionName")
fun SettingsStateFlow(
    settings: Flow<RiderSettings?>,
    model: RiderAppViewModel,
): Flow<Pair<ThemeColorStates, ContentColorStates>> =
    settings.map { RiderAppViewModel.buildSettingsState(model, it) }
