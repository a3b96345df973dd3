/*
 * Compose dispose hook that cancels the held FareCountdownTimer, which stops its per-second text
 * updates.
 */
package app.ride.ui;

public final class TimerCancelRelease implements androidx.compose.runtime.DisposableEffectResult {
    public final FareCountdownTimer timer;

    public TimerCancelRelease(FareCountdownTimer fareCountdownTimer) {
        this.timer = fareCountdownTimer;
    }

    @Override
    public final void dispose() {
        timer.cancel();
    }
}
