/*
 * Gathers the app version, device id, OS release and the fixed OS name "ANDROID", then sends them
 * with the given coordinates through api.loadApp and returns its LoadApp. The literal "6.71" has
 * no "-", so the version sent is "6.71".
 */
package app.api

import android.os.Build
import device.getDeviceId
import tormevan.app.data.app.LoadApp

suspend fun RiderAppRepository.loadApp(userLongitude: Double, userLatitude: Double): LoadApp {
    // Only the part of the version name before any "-" suffix is sent
    val appVersion: String = "6.71".split("-").first()
    val deviceId: String = getDeviceId(context)
    val deviceOsVersion: String = Build.VERSION.RELEASE
    val deviceOs: String = "ANDROID"
    return api.loadApp(
        appVersion = appVersion,
        deviceId = deviceId,
        deviceOs = deviceOs,
        deviceOsVersion = deviceOsVersion,
        userLongitude = userLongitude,
        userLatitude = userLatitude
    )
}
