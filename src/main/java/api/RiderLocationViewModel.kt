package api

/** The location observer's repository is app.api.LocationRepository. */
typealias RiderLocationViewModel = app.api.LocationRepository
