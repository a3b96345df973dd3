package yoio.app

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider

/**
 * Animations off, as on a test device: home's location sheet (shown while location is not granted) then shows its
 * looping Lottie indicator's last frame instead of asking for a new frame at every looper step, which kept one
 * `idleFor` from ever returning.
 */
fun animationsOff() {
    Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
}
