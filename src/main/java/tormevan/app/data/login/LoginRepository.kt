package tormevan.app.data.login

import app.localization.LocalizedStrings
import app.orders.RepositoryHolder
import app.prefs.AppInfoProvider
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.user.User

/**
 * Sign-in: asks the backend for the SMS code, logs in with it and keeps the session. Once the
 * rider has a name, the user is fetched into [users], where the home screens read it.
 */
class LoginRepository(
    private val api: LoginApi,
    private val preferences: AppInfoProvider,
    private val users: RepositoryHolder,
    val localizedStrings: StateFlow<LocalizedStrings>,
) {
    suspend fun requestCode(phone: String): Int = api.requestCode(phone).resendSeconds

    /** With [saveSession] the token is saved and a rider with a name is signed in. */
    suspend fun login(phone: String, code: String, saveSession: Boolean): User {
        val user = api.login(phone, code, saveSession)
        if (saveSession) {
            preferences.saveAccessToken(user.sessionKey)
            if (!user.firstName.isNullOrEmpty()) users.fetchUser()
        }
        return user
    }

    suspend fun register(firstName: String, lastName: String): User =
        api.register(firstName, lastName).also { users.fetchUser() }
}
