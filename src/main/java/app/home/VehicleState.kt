package app.home

import android.os.SystemClock

sealed class VehicleState {
    /** Milliseconds left of a reservation; states without a countdown have none. */
    open fun remainingTime(): Long = 0L

    data class ReservationState(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long,
        val vehicleId: Int?
    ) : VehicleState() {
        val durationSeconds: Int get() = secondsLeftWhenCreated
        val startedAt: Long get() = createdElapsedRealtime

        override fun remainingTime(): Long = remainingSeconds()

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

    data class NotOperatingWithReason(
        val reason: String
    ) : VehicleState()

    data object AddBalance : VehicleState()

    data class VerificationInProgressState(
        val secondsLeftWhenCreated: Int,
        val createdElapsedRealtime: Long
    ) : VehicleState() {
        val durationSeconds: Int get() = secondsLeftWhenCreated
        val startedAt: Long get() = createdElapsedRealtime
    }

    data object StartVerification : VehicleState()

    companion object {
        /**
         * What a vehicles response reports: the number of reserved vehicles and the reservation's end
         * (epoch ms). A reservation counts down in the header as [ReservationState]; none gives null.
         */
        fun Reserved(count: Int, expiry: Long?, vehicleId: Int?): VehicleState? =
            if (count == 0 || expiry == null) null
            else ReservationState(((expiry - System.currentTimeMillis()) / 1000).coerceAtLeast(0).toInt(), SystemClock.elapsedRealtime(), vehicleId)
    }
}
