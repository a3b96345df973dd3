package com.onesignal

import app.core.analytics.Breadcrumbs

/**
 * The app's own static helpers that R8 merged under this name: [e] is called with a screen or
 * section name when that screen opens, [h] when the main activity starts.
 */
object s4_2 {
    /**
     * Records the screen as a breadcrumb, so crash reports show where the rider was.
     */
    @JvmStatic
    fun e(screen: String) {
        Breadcrumbs.log("screen: $screen")
    }

    /**
     * Clears the OneSignal notifications still shown; SecondActivity then cancels the rest.
     */
    @JvmStatic
    fun h() {
        OneSignal.clearOneSignalNotifications()
    }
}
