package app.api

import android.os.Build
import device.getDeviceId
import tormevan.core.data.app.OpenAppImpl

suspend fun OpenAppRepositoryImpl.openAppRequest(): OpenAppImpl {
    // Only the part of the version name before any "-" suffix is sent
    val appVersion: String = "6.71".split("-").first()
    val deviceId: String = getDeviceId(context)
    val deviceOsVersion: String = Build.VERSION.RELEASE
    // The OS is always sent as the fixed string ANDROID, whatever the device reports.
    val deviceOs: String = "ANDROID"
    return api.openApp(
        appVersion = appVersion,
        deviceId = deviceId,
        deviceOs = deviceOs,
        deviceOsVersion = deviceOsVersion
    )
}
