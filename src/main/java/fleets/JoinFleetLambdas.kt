package fleets

import app.orders.RepositoryHolder
import com.squareup.moshi.Moshi
import errors.UnauthorizedException
import kotlin.coroutines.Continuation
import tormevan.app.data.user.JoinPrivateFleetResponse
import tormevan.app.data.user.JoinPrivateFleetResponseError

/** The join request: sends the access [code]; the server answers with the rider's fleets. [continuation] is unused. */
class JoinFleetRequest(private val repository: RepositoryHolder, private val code: String, continuation: Continuation<*>?) :
    suspend () -> JoinPrivateFleetResponse {
    override suspend fun invoke(): JoinPrivateFleetResponse = repository.joinFleet(code)
}

/** A refused code (a 400 answer): its body's message becomes the field's error. */
class JoinFleetResponseMapper(private val repository: RepositoryHolder) : (String) -> JoinPrivateFleetResponse {
    override fun invoke(body: String): JoinPrivateFleetResponse =
        JoinPrivateFleetResponseError(Moshi.Builder().build().adapter(Map::class.java).fromJson(body)?.get("message") as String?)
}

/** A 401 answer: the session has ended, which the session handlers send to sign-in. [continuation] is unused. */
class JoinFleetResultHandler(private val repository: RepositoryHolder, continuation: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        throw UnauthorizedException()
    }
}
