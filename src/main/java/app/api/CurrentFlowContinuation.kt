/*
 * Fetches the current flow through api.getCurrentFlow and returns the response as is.
 */
package app.api

import tormevan.app.data.app.CurrentFlowResponse

suspend fun RiderAppRepository.currentFlow(): CurrentFlowResponse {
    return api.getCurrentFlow()
}
