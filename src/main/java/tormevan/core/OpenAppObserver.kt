package tormevan.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui3.NavigationController
import app.localization.SessionStateProvider
import core.data.apppreferences.AppPreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Reports each app open (POST user/open/app through the session state fetcher) when the observed
 * lifecycle starts, while a rider is signed in. A failed report is dropped quietly.
 */
class OpenAppObserver(
    val preferences: AppPreferencesRepository,
    val sessionStateProvider: SessionStateProvider,
    val navigator: NavigationController
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            runCatching {
                val token = preferences.preferencesFlow.first().accessToken
                if (!token.isNullOrBlank()) sessionStateProvider.sessionState().flow.first()
            }
        }
    }
}
