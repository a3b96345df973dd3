package app.ride.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

class DialPhoneAction(private val phoneNumber: String) : (Context) -> Intent {
    override fun invoke(context: Context): Intent {
        // Intent to open the dialer with a pre-filled number
        return Intent(Intent.ACTION_DIAL).apply {
            // Needed when the context is not an Activity, such as an application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("tel:${phoneNumber}")
        }
    }
}
