/*
 * Names the results that screens hand back to earlier routes. observeResult collects the
 * SavedStateHandle entry under key.name and sets it back to null after each delivery.
 */
package app.navigation

/**
 * Names of the results screens hand back through a route's SavedStateHandle; a result is stored
 * under the constant's name.
 */
enum class NavigationResultKey {
    /**
     * Lookups go by the constant's name, not its position. Renaming a constant changes the stored
     * key, so the writer and the reader of a result must use the same constant.
     */
    RentalCalendarResult,
    EndRideNavigationResult,
    StartRideNavigationResultSuccess,
    AddonInfoNavigationCheckChangeResult,
    CarListNavigationResult,
    RentSelectLocationNavigationResult,
    LocationRationaleNavigationResult,
    SelectedPaymentMethodResult,
    PhoneNumberVerifiedNavigationResult,
    WebPaymentCardAddedNavigationResult,
    SaveCardCostNavigationResult,
    PaymentCardAddedNavigationResult,
    AddPaymentCardNavigationResult,
    PaymentSuccessNavigationResult,
    WebPaymentSuccessNavigationResult,
    PaymentMethodUpdatedResult,
    ApiErrorNavigationResult,
    NoCameraFoundNavigationResult,
    ReservationNavigationResult,
    CancelReservationNavigationResult,
    EndRideEvent,
    TaxiRideCanceledResult,
    TaxiCalendarResult,
    TaxiScheduledRidesResult,
    TaxiCancelScheduledRideResult,
    TaxiChooseOnMapResult,
    SelectionNavigationResult,
    SubscriptionCanceledResult,
    VehiclePauseStateUpdatedResult,
    ScannedVehicleResult,
}
