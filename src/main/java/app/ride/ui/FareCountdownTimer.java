/*
 * Shows a running second count in a Compose text state, counting up once per second from
 * startSeconds.
 */
package app.ride.ui;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableState;

public final class FareCountdownTimer extends CountDownTimer {
    public final int startSeconds;
    public final MutableState<String> text;

    public FareCountdownTimer(int i, MutableState<String> valueState) {
        super(Long.MAX_VALUE, 1000L);
        this.startSeconds = i;
        this.text = valueState;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    /**
     * Example: with startSeconds 30, when j is Long.MAX_VALUE minus 5000, the text becomes
     * formatCountdown(35).
     */
    @Override
    public final void onTick(long j) {
        // Seconds elapsed since the timer started, offset by the initial value
        text.setValue(app.util.CountdownKt.formatCountdown((int) (((Long.MAX_VALUE - j) / 1000) + startSeconds)));
    }
}
