package app.api

import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.data.app.Language
import tormevan.app.data.app.LoadApp
import tormevan.app.data.app.RiderSettings
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl
import ws.c_2
import ws.e_2
import ws.f_2
import ws.k_2
import ws.o_2
import ws.t_2

interface RiderAppApi {

    /**
     * The server reads the strings given to c_2, so renaming a Kotlin parameter does not change
     * the request.
     */
    @o_2("user/open/app")
    @e_2
    @k_2("Accept: application/json")
    suspend fun openApp(
        @c_2("app_version")
        appVersion: String,
        @c_2("device_id")
        deviceId: String,
        @c_2("device_os")
        deviceOs: String,
        @c_2("device_os_version")
        deviceOsVersion: String,
    ): OpenAppImpl

    /**
     * Sends the same four device fields as openApp, plus the user's longitude and latitude.
     */
    @o_2("user/load/app")
    @e_2
    @k_2("Accept: application/json")
    suspend fun loadApp(
        @c_2("app_version")
        appVersion: String,
        @c_2("device_id")
        deviceId: String,
        @c_2("device_os")
        deviceOs: String,
        @c_2("device_os_version")
        deviceOsVersion: String,
        @c_2("user_longitude")
        userLongitude: Double,
        @c_2("user_latitude")
        userLatitude: Double
    ): LoadApp

    @k_2("Accept: application/json")
    @f_2("user/current/flow")
    suspend fun getCurrentFlow(): CurrentFlowResponse

    @k_2("Accept: application/json")
    @f_2("user/language")
    suspend fun getLanguages(): List<Language>

    /**
     * The same device fields as openApp, passed through t_2 instead of c_2; the names, not the
     * order, identify them.
     */
    @k_2("Accept: application/json")
    @f_2("user/app/settings")
    suspend fun getAppSettings(
        @t_2("device_os")
        deviceOs: String,
        @t_2("device_os_version")
        deviceOsVersion: String,
        @t_2("app_version")
        appVersion: String
    ): RiderSettings

    /**
     * The date_updated field carries the caller's lastUpdate value as given.
     */
    @k_2("Accept: application/json")
    @o_2("user/localization")
    @e_2
    suspend fun getLocalization(
        @c_2 ("code")
        code: String,
        @c_2("date_updated")
        lastUpdate: String,
    ): LocalizationResponse
}
