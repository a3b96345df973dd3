package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id sent with open-app and load-app: the system's ANDROID_ID, empty if it has none.
 * Not an extension: Context has a member getDeviceId() (the virtual device id, an Int) that would
 * win over it.
 */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
