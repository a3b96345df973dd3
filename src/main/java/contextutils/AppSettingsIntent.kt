package contextutils

import android.content.Context
import android.content.Intent
import app.location.permission.AppSettingsIntentFactory

/** The system screen of this app's settings (where a permission denied for good can be granted). */
fun Context.appSettingsIntent(): Intent = AppSettingsIntentFactory(this)
