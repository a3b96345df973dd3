package app.api

/** The receiver of openAppRequest / openAppDelay is the session repository itself. */
typealias OpenAppRepositoryImpl = RiderAppRepository
