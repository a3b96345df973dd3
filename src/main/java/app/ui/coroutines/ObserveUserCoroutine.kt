package app.ui.coroutines

import app.home.HomeRouteKt.homeRoute
import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.ui.RiderAppViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun observeUserCoroutine(this_: RiderAppViewModel) {
    // The result is discarded; only the call itself matters.
    this_.tripSource.user.filterNotNull().first()

    // The home route is opened only for the first navigation.
    if (!this_.initialNavigationCompleted) {
        val navigator = this_.userRepository
        navigator.navigate(homeRoute())
        // Marks the navigation as completed inside a nested mutable snapshot.
        Snapshot.withMutableSnapshot {
            RiderAppViewModel.Companion.markInitialNavigationCompleted(this_)
        }
    }
    // Set on every call, whether or not the home route was opened.
    this_.isLoading.value = true
}
