/*
 * Successful continue of a paused ride. It carries no data and is not a data class, so equality is
 * by identity.
 */
package tormevan.app.data.vehicle

class ContinueRideResponseSuccess : ContinueRideResponse
