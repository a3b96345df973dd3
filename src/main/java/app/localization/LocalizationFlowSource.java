package app.localization;

import kotlinx.coroutines.flow.StateFlow;

public interface LocalizationFlowSource {
    /**
     * Implementations return the localized strings wrapped in StateFlow.
     */
    StateFlow<LocalizedStrings> localization();
}
