package settings

/** The request launcher under the name the change-language view model gives it. */
typealias ConfigRepository = requests.RequestLauncher
