package user

import app.orders.RepositoryHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.user.User

/** The signed-in user's holder under the name the taxi home uses. */
typealias UserRepository = RepositoryHolder

/** The signed-in user, each time it is fetched or refreshed. */
fun RepositoryHolder.observe(): Flow<User> = user.filterNotNull()
