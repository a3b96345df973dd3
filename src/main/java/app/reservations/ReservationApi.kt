package app.reservations

/**
 * Retrofit interface of the reservation endpoints; bound in the component, its calls come with the reservation issue.
 */
interface ReservationApi
