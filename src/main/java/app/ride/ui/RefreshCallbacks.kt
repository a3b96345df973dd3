package app.ride.ui

/** PlaceResultObserver's onSuccess for the classes it reloads: nothing more to do. */
object RefreshPrimaryCallback : () -> Unit {
    override fun invoke() {}
}

/** PlaceResultObserver's onFinished for the classes it reloads: nothing more to do. */
object RefreshSecondaryCallback : () -> Unit {
    override fun invoke() {}
}
