package tormevan.app.ui.screens.codescan

import app.api.RiderAppApi
import app.apierror.compose.apiErrorRoute
import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import app.ui3.NavigationController
import org.json.JSONObject
import retrofit2.HttpException
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/** The answer of user/vehicles/code: the vehicle that carries the code, or the server's message. */
data class ScanCodeResponse(val success: Boolean? = null, val vehicleId: Int? = null, val message: String? = null)

/**
 * Looks up the vehicle with [code] (scanned or typed): found, the rider is back on home with that
 * vehicle's card (ScannedVehicleResult); else the server's message shows in the api-error dialog.
 */
suspend fun openVehicleByCode(api: RiderAppApi, navigator: NavigationController, code: String) {
    val response = try {
        api.vehicleByCode(code)
    } catch (e: HttpException) {
        val body = e.response()?.errorBody()?.string().orEmpty()
        val message = runCatching { JSONObject(body).optString("message") }.getOrNull()?.takeIf { it.isNotEmpty() }
        navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(message ?: e.message())))
        return
    }
    val vehicleId = response.vehicleId
    if (vehicleId == null) {
        navigator.navigate(apiErrorRoute(ApiErrorDialogArgs(response.message.orEmpty())))
        return
    }
    navigator.navigate(
        NavRoute.NavRouteOptions("homeRoute", false, NavRoute.NavArgument(vehicleId, NavigationResultKey.ScannedVehicleResult.name))
    )
}
