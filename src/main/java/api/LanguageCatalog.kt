package api

/** The language list's repository: the session API's, whose languages() and languagesDelay() it runs. */
typealias LanguageCatalog = app.api.RiderAppRepository
