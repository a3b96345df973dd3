package registrationtasks

import app.home.HomeRouteKt.homeRoute
import app.navigation.NavigationResultKey
import app.ui3.NavRoute
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.registration.RegistrationViewModel

/**
 * Listens for the verified phone that the code screen sends to the registration graph: a rider
 * without a name registers next, a known rider goes home. [scope] is the startup's scope and
 * [continuation] the launcher's (both unused).
 */
class RegistrationScopeListener(
    private val viewModel: RegistrationViewModel,
    scope: CoroutineScope,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = NavigationResultKey.PhoneNumberVerifiedNavigationResult.name
        viewModel.graphResult<Boolean>(key).collect { needsRegistration ->
            viewModel.navigator.handle(RegistrationViewModel.GRAPH_ROUTE).remove<Boolean>(key)
            viewModel.navigator.navigate(if (needsRegistration) NavRoute.NavigateTo(RegistrationViewModel.REGISTRATION_ROUTE) else homeRoute())
        }
    }
}
