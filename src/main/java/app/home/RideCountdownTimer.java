/*
 * Counts down a reservation or verification period, updating a Compose label state once per second
 * with a localized title built from the remaining whole seconds. The mode chosen at construction
 * picks the title formatter; for any other VehicleState the label is never touched. onFinish
 * writes the same title with zero seconds.
 */
package app.home;

import android.os.CountDownTimer;

import app.localization.LocalizedStrings;

import androidx.compose.runtime.MutableState;

public final class RideCountdownTimer extends CountDownTimer {
    public final VehicleState mode;
    public final LocalizedStrings resources;
    public final MutableState<String> label;

    public RideCountdownTimer(VehicleState vehicleState, LocalizedStrings localizedStrings, MutableState<String> labelState, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.mode = vehicleState;
        this.resources = localizedStrings;
        this.label = labelState;
    }

    @Override
    public final void onFinish() {
        if (this.mode instanceof VehicleState.ReservationState) {
            this.label.setValue(ReservationHeader.formatReservationTitle(this.resources, 0));
        } else if (this.mode instanceof VehicleState.VerificationInProgressState) {
            this.label.setValue(ReservationHeader.formatVerificationTitle(this.resources, 0));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.mode instanceof VehicleState.ReservationState) {
            // Integer division rounds down: with 4,999 ms left the title shows 4 seconds, and with
            // 999 ms it shows 0.
            this.label.setValue(ReservationHeader.formatReservationTitle(this.resources, (int) (millisUntilFinished / 1000)));
        } else if (this.mode instanceof VehicleState.VerificationInProgressState) {
            this.label.setValue(ReservationHeader.formatVerificationTitle(this.resources, (int) (millisUntilFinished / 1000)));
        }
    }
}
