package app.ui.sharing

import app.fetch.Fetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import zones.ZonesCompletion
import zones.ZonesRequest
import zones.ZonesResultHandler
import zones.ZonesStartHandler

// Loads the zones, storing the app info id before the request and again once it has finished.
internal class GetZonesCoroutine(
    private val viewModel: SharingHomeViewModel
) {
    suspend fun run() {
        val appInfoFlow = viewModel.sessionRepository.getStoredAppInfo()
        val appInfo = appInfoFlow.first()
        // Set before the fetch starts, so it holds the id even when loading fails.
        viewModel.pendingZoneCount = appInfo.id
        val provider = viewModel.mapStyleProvider
        val fetcher = Fetcher(
            ZonesRequest(provider, null),
            provider.dispatcher,
            completion = ZonesCompletion(provider, null)
        )
        // Shared between the start and result handlers.
        val sharedResult = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        // Both handlers receive the same holder object.
        fetcher.onStart = ZonesStartHandler(null, sharedResult, provider)
        fetcher.onFetched = ZonesResultHandler(null, sharedResult, provider)
        val zonesFlow = com.google.gson.internal.g_2.q(fetcher.flow)
        // Only the first emission is awaited; if the flow ends empty, first() throws and the
        // station count stays unset.
        zonesFlow.first()
        viewModel.pendingStationCount = appInfo.id
    }
}
