package app.core.analytics

import com.onesignal.OneSignal

/**
 * The app's own screen tracking: [screenOpened] is called with a screen or section name when that
 * screen opens, [clearNotifications] when the main activity starts.
 */
object ScreenTracking {
    /**
     * Records the screen as a breadcrumb, so crash reports show where the rider was.
     */
    @JvmStatic
    fun screenOpened(screen: String) {
        Breadcrumbs.log("screen: $screen")
    }

    /**
     * Clears the OneSignal notifications still shown; SecondActivity then cancels the rest.
     */
    @JvmStatic
    fun clearNotifications() {
        OneSignal.clearOneSignalNotifications()
    }
}
