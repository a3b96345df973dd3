package app.localization;

import kotlinx.coroutines.flow.StateFlow;

public interface LocalizationFlowSource {
    /**
     * Implementations return the localized strings wrapped in StateFlow.
     */
    StateFlow<LocalizedStrings> localization();

    /** The same strings, as the screens read them. */
    default StateFlow<LocalizedStrings> observe() {
        return localization();
    }
}
