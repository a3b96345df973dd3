package app.common

import android.content.Context
import com.onesignal.OneSignal
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Push start-up: OneSignal gets the application context, and its app id from the
 * `onesignal_app_id` manifest entry when the build has one. The client is kept for push requests.
 */
class PushNotifier(private val context: Context, val client: OkHttpClient) {

    fun register() {
        runCatching {
            OneSignal.initWithContext(context)
            val info = context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
            info.metaData?.getString("onesignal_app_id")?.let { OneSignal.setAppId(it) }
        }.onFailure { Timber.w(it, "push start-up failed") }
    }
}
