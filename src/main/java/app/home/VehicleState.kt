package app.home

import android.os.SystemClock

sealed class VehicleState {
    data class Reservation(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long,
        val vehicleId: Int?
    ) : VehicleState() {
        // Time left in milliseconds, never negative.
        fun remainingSeconds(): Long {
            if (secondsLeftWhenCreated == 0) return 0L

            // createdElapsedRealtime must come from the same clock, which keeps counting through
            // sleep and ignores wall-clock changes.
            val elapsed = SystemClock.elapsedRealtime() - createdElapsedRealtime
            // Example: 30 seconds at creation and 12,500 ms elapsed gives 17,500 ms.
            val remaining = secondsLeftWhenCreated * 1000 - elapsed
            return if (remaining < 0) 0L else remaining
        }
    }

    data object NotOperating : VehicleState()

    data class NightMode(
        val text: String
    ) : VehicleState()

    data object AddBalance : VehicleState()

    data class VerificationInProgress(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long
    ) : VehicleState()

    data object VerificationRequired : VehicleState()

    /** What a vehicles response reports: the number of reserved vehicles and when the reservation ends. */
    data class Reserved(val count: Int, val expiry: Long?, val vehicleId: Int?) : VehicleState()
}
