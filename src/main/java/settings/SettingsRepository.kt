package settings

import app.api.AppConfigFetcher

/** The app config and its strings, under the name the taxi home uses. */
typealias SettingsRepository = AppConfigFetcher
