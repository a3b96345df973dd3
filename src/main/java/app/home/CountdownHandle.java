/*
 * Wraps a ride countdown timer as a Compose disposable-effect result, so disposing the effect
 * cancels the timer; a null timer makes disposal do nothing.
 */
package app.home;

import androidx.compose.runtime.DisposableEffectResult;

public final class CountdownHandle implements DisposableEffectResult {
    public final RideCountdownTimer timer;

    public CountdownHandle(RideCountdownTimer rideCountdownTimer) {
        this.timer = rideCountdownTimer;
    }

    @Override
    public final void dispose() {
        RideCountdownTimer rideCountdownTimer = this.timer;
        if (rideCountdownTimer != null) {
            rideCountdownTimer.cancel();
        }
    }
}
