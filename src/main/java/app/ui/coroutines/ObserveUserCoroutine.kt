package app.ui.coroutines

import app.home.homeRoute
import app.navigation.NavigatorTask
import tormevan.app.ui.RiderAppViewModel
import tr.b1_2

internal suspend fun observeUserCoroutine(this_: RiderAppViewModel) {
    // The result is discarded; only the call itself matters.
    le.b1_2.x(b1_2(this_.tripSource.user))

    // The home route is opened only for the first navigation.
    if (!this_.initialNavigationCompleted) {
        val navigator = this_.userRepository
        // Launched before navigate, on the navigator's own scope.
        qr.f_2.b(navigator.scope, null, 0, NavigatorTask(navigator, null), 3)
        navigator.navigate(homeRoute())
        // Marks the navigation as completed inside a nested mutable snapshot.
        val current = p2.n_2.i()
        val parent = current as? p2.b_2
        val snapshot = parent?.B(null, null)
            ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
        try {
            val previous = snapshot.j()
            try {
                RiderAppViewModel.Companion.markInitialNavigationCompleted(this_)
            } finally {
                p2.h_2.p(previous)
            }
            snapshot.v().a()
        } finally {
            snapshot.c()
        }
    }
    // Set on every call, whether or not the home route was opened.
    this_.isLoading.value = true
}
