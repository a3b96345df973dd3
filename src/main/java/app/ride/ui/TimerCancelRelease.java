package app.ride.ui;

public final class TimerCancelRelease implements f2.g0_2 {
    public final FareCountdownTimer timer;

    public TimerCancelRelease(FareCountdownTimer fareCountdownTimer) {
        this.timer = fareCountdownTimer;
    }

    @Override
    public final void c() {
        // Cancelling stops further onTick calls, so the text stops changing.
        timer.cancel();
    }
}
