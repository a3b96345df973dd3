package app.orders

import android.content.Context
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import com.squareup.moshi.Moshi
import errors.UnauthorizedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.data.user.Fleet
import tormevan.app.data.user.User

/**
 * Holds the signed-in user: [user] is null until the first fetch and is replaced by each
 * fetchUser, refreshToken and saveFleets.
 */
class RepositoryHolder(
    private val context: Context,
    private val api: OrderApi,
    private val appInfoProvider: AppInfoProvider,
    // app.settings.Settings is not in the tree yet.
    private val settings: Any,
    private val moshi: Moshi,
    private val navigationController: NavigationController,
    val dispatcher: CoroutineDispatcher,
) {
    internal val userState = MutableStateFlow<User?>(null)

    val user: StateFlow<User?> = userState.asStateFlow()

    /** [user] under the name the Stripe pay-with use cases read. */
    val userFlow: StateFlow<User?> get() = user

    suspend fun fetchUser(): User = call { api.getUser() }.also { userState.value = it }

    suspend fun refreshUser() {
        fetchUser()
    }

    /**
     * The refreshed user's sessionKey is saved as the access token, with the time of saving.
     */
    suspend fun refreshToken(): User {
        val refreshed = call { api.refreshToken() }
        appInfoProvider.saveAccessToken(refreshed.sessionKey)
        userState.value = refreshed
        return refreshed
    }

    /**
     * Runs a request on the dispatcher; a 401 answer becomes [UnauthorizedException], which the
     * session handlers send to sign-in.
     */
    private suspend fun <T> call(request: suspend () -> T): T = try {
        withContext(dispatcher) { request() }
    } catch (e: HttpException) {
        throw if (e.code() == 401) UnauthorizedException() else e
    }

    suspend fun deleteCard(): DeleteCardResponse = withContext(dispatcher) { api.deleteCard() }

    /** Replaces the fleets of the held user; nothing changes while no user is held. */
    suspend fun joinFleet(code: String): tormevan.app.data.user.JoinPrivateFleetResponseSuccess = withContext(dispatcher) { api.joinFleet(code) }

    fun saveFleets(fleets: List<Fleet>) {
        userState.update { it?.copy(fleets = fleets) }
    }
}
