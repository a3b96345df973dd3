package app.fetch

import android.os.SystemClock
import errors.ErrorResponseException
import errors.NetworkException
import errors.UnauthorizedException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import le.b1_2
import qr.b0_2
import tormevan.core.data.ErrorResponse
import ts.j_2

class Fetcher<T : Any>(
    private val fetchFn: suspend () -> T,
    scope: b0_2,
    private val parser: ((String) -> T)? = null,
    private val onUnauthorized: (suspend () -> Unit)? = null
) {
    var onStart: (suspend () -> Unit)? = null
    var onFetched: (suspend (T) -> Unit)? = null
    /**
     * The default rethrows, so an unhandled failure ends the flow.
     */
    var onError: suspend (Throwable) -> Unit = { throw it }

    private data class Cache<T>(val timestamp: Long, val data: T)

    private val cacheState = MutableStateFlow<Cache<T>?>(null)
    private val cacheFlow = cacheState.asStateFlow()

    /**
     * Int.MAX_VALUE disables expiry scheduling.
     */
    var ttlMillis = Int.MAX_VALUE
    /**
     * Capacity stays rendezvous with DROP_OLDEST, so one pending target is kept, the newest
     * replaces it, and trySend never fails.
     */
    private val refreshSignal = Channel<Long>(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val flow: Flow<T> = b1_2.B(
        b1_2.q(
            merge(
                cacheState
                    .onStart { if (cacheState.value == null) markStale() }
                    .filterNotNull() // Only emit cache if it is filled
                    .mapNotNull {
                        // Timestamp 0 is the stale mark set by markStale. The old data is still
                        // emitted, and a refresh is requested for now.
                        if (it.timestamp == 0L) {
                            refreshSignal.trySend(SystemClock.elapsedRealtime())
                        } else if (ttlMillis < Int.MAX_VALUE) {
                            // Schedule a refresh for when the cached data expires
                            val untilExpiry = it.timestamp + ttlMillis - SystemClock.elapsedRealtime()
                            // The target equals timestamp + ttlMillis. Example: stored at 1000,
                            // ttl 5000, now 3000 gives untilExpiry 3000 and target 6000. An
                            // expired entry gives a past target, so the fetch runs at once.
                            refreshSignal.trySend(SystemClock.elapsedRealtime() + untilExpiry)
                        }

                        it.data
                    },
                b1_2.M(refreshSignal)
                    .mapLatest {
                        // mapLatest cancels this wait or fetch when a newer target arrives.
                        val delayMillis = it - SystemClock.elapsedRealtime()
                        if (delayMillis > 0) delay(delayMillis)

                        onStart?.invoke()

                        runCatching { fetchFn() }
                            .onSuccess { afterFetch(it) }
                            .onFailure { handleFailure(it) }

                        // Nothing is emitted here. Fetched data reaches collectors through
                        // cacheState in afterFetch.
                        return@mapLatest null as T?
                    }
                    .filterNotNull()
            )
        ),
        scope
    )

    private suspend fun afterFetch(data: T) {
        // The callback finishes before collectors see the new data.
        onFetched?.invoke(data)
        cacheState.value = Cache(
            SystemClock.elapsedRealtime(),
            data
        )
    }

    /**
     * Keeps existing data visible while forcing a refresh. With no cache, a fetch is requested
     * directly.
     */
    fun markStale() {
        val currentCache = cacheState.value
        val cacheUpdate = currentCache?.copy(timestamp = 0L)
        if (cacheUpdate != null) {
            cacheState.value = cacheUpdate
        } else {
            refreshSignal.trySend(SystemClock.elapsedRealtime())
        }
    }

    /**
     * Does nothing while the cache is empty.
     */
    fun updateCache(update: (T) -> T) {
        val currentCache = cacheState.value
        cacheState.value = currentCache?.copy(data = update(currentCache.data))
    }

    private suspend fun handleFailure(error: Throwable) {
        when (error) {
            is CancellationException -> {
                ny.a_2.a.d("Fetcher")
                ny.a_2.a.b(error)
            }
            is j_2 -> {
                when (error.a) {
                    401 -> onUnauthorized?.invoke() ?: onError(UnauthorizedException())
                    400 -> {
                        val bodyStr = error.b?.c?.string()
                        if (bodyStr == null) {
                            onError(error)
                            return
                        }

                        val moshi = xi.b0_2(xi.b0_2.a_2())

                        if (parser != null) {
                            try {
                                // A 400 body that parses as T is stored as a successful fetch.
                                afterFetch(parser.invoke(bodyStr))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onError(parseError(bodyStr, moshi))
                            }
                        } else {
                            onError(parseError(bodyStr, moshi))
                        }
                    }
                    else -> onError(error)
                }
            }
            is SocketTimeoutException, is UnknownHostException -> onError(NetworkException())
            else -> {
                ny.a_2.a.d("Fetcher")
                ny.a_2.a.b(error)
                onError(error)
            }
        }
    }

    private fun parseError(bodyStr: String, moshi: xi.b0_2): Exception {
        return try {
            val converter = moshi.a(ErrorResponse::class.java)
            ErrorResponseException(xb.a_2.a(converter, bodyStr) as ErrorResponse)
        } catch (e: Exception) {
            val error = "Response: $bodyStr"
            ny.a_2.a.d("HTTP")
            ny.a_2.a.a(error)
            ef.e_2.a().b("HTTP | $error")

            // A body that is not an ErrorResponse yields the parsing exception instead.
            e
        }
    }
}
