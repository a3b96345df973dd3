package rides

/** The where-to screen's repository (resolvePlace) is the component's taxi repository. */
typealias RideRepository = app.util2.RateRideTaxiRepository
