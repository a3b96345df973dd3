package app.api

import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.data.app.Language
import tormevan.app.data.app.LoadApp
import tormevan.app.data.app.RiderSettings
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RiderAppApi {

    /**
     * The server reads the strings given to Field, so renaming a Kotlin parameter does not change
     * the request.
     */
    @POST("user/open/app")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun openApp(
        @Field("app_version")
        appVersion: String,
        @Field("device_id")
        deviceId: String,
        @Field("device_os")
        deviceOs: String,
        @Field("device_os_version")
        deviceOsVersion: String,
    ): OpenAppImpl

    /**
     * Sends the same four device fields as openApp, plus the user's longitude and latitude.
     */
    @POST("user/load/app")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun loadApp(
        @Field("app_version")
        appVersion: String,
        @Field("device_id")
        deviceId: String,
        @Field("device_os")
        deviceOs: String,
        @Field("device_os_version")
        deviceOsVersion: String,
        @Field("user_longitude")
        userLongitude: Double,
        @Field("user_latitude")
        userLatitude: Double
    ): LoadApp

    @Headers("Accept: application/json")
    @GET("user/current/flow")
    suspend fun getCurrentFlow(): CurrentFlowResponse

    /**
     * The subscription plans of [areaId] (the area the rider picked; none picked: null) near the
     * rider's location, or the rider's active subscription.
     */
    @Headers("Accept: application/json")
    @GET("user/subscriptions")
    suspend fun getSubscriptions(
        @Query("latitude")
        latitude: Double?,
        @Query("longitude")
        longitude: Double?,
        @Query("sub_account_id")
        subAccountId: Int?,
        @Query("area_id")
        areaId: Int?,
    ): tormevan.app.data.subscription.SubscriptionsResponse

    /** Buys plan [subscriptionId]; status 1 means it is bought. */
    @Headers("Accept: application/json")
    @POST("user/subscriptions/purchase")
    @FormUrlEncoded
    suspend fun purchaseSubscription(
        @Field("subscription_id")
        subscriptionId: Int,
    ): tormevan.app.data.subscription.PurchaseResult

    /** Cancels the rider's subscription [subscriptionId]. */
    @Headers("Accept: application/json")
    @POST("user/subscriptions/cancel")
    @FormUrlEncoded
    suspend fun cancelSubscription(
        @Field("subscription_id")
        subscriptionId: Int,
    )

    @Headers("Accept: application/json")
    @GET("user/language")
    suspend fun getLanguages(): List<Language>

    /** The rider's profile: name, e-mail, marketing consent, whether a card is saved. */
    @Headers("Accept: application/json")
    @GET("user/profile")
    suspend fun getProfile(): tormevan.app.data.user.Profile

    @Headers("Accept: application/json")
    @POST("user/profile/update")
    @FormUrlEncoded
    suspend fun updateProfile(
        @Field("name")
        name: String,
        @Field("email")
        email: String
    ): tormevan.app.data.user.Profile

    @Headers("Accept: application/json")
    @POST("user/profile/marketing")
    @FormUrlEncoded
    suspend fun saveMarketingConsent(
        @Field("consent")
        consent: Boolean
    ): tormevan.app.data.user.Profile

    /** Makes [fleetId] (one of the user's fleets) the rider's fleet; answers with the user. */
    @Headers("Accept: application/json")
    @POST("user/fleet/select")
    @FormUrlEncoded
    suspend fun selectFleet(
        @Field("fleet_id")
        fleetId: Int
    ): tormevan.app.data.user.User

    /** Deletes the rider's account; the session ends with it. */
    @Headers("Accept: application/json")
    @POST("user/delete")
    suspend fun deleteAccount()

    /**
     * The same device fields as openApp, passed through Query instead of Field; the names, not the
     * order, identify them.
     */
    @Headers("Accept: application/json")
    @GET("user/app/settings")
    suspend fun getAppSettings(
        @Query("device_os")
        deviceOs: String,
        @Query("device_os_version")
        deviceOsVersion: String,
        @Query("app_version")
        appVersion: String
    ): RiderSettings

    /**
     * The date_updated field carries the caller's lastUpdate value as given.
     */
    @Headers("Accept: application/json")
    @POST("user/localization")
    @FormUrlEncoded
    suspend fun getLocalization(
        @Field ("code")
        code: String,
        @Field("date_updated")
        lastUpdate: String,
    ): LocalizationResponse

    /** The vehicle that carries [code], a code scanned or typed on the scan-code screens. */
    @GET("user/vehicles/code")
    suspend fun vehicleByCode(@Query("code") code: String): tormevan.app.ui.screens.codescan.ScanCodeResponse
}
