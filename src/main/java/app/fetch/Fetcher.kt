/*
 * Turns a suspending fetch into a cached, self-refreshing flow. The last result sits in cacheState
 * with its SystemClock.elapsedRealtime timestamp. Collecting the flow emits the cached data and,
 * if the data is stale or a ttl is set, sends a target time on refreshSignal. The refresh branch
 * waits until that time, runs fetchFn and writes the result back into cacheState, which the cache
 * branch then emits. markStale, scheduleRefresh, seed and updateCache act on the same cache and
 * channel, and failures pass through handleFailure to the callbacks.
 */
package app.fetch

import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import errors.ErrorResponseException
import errors.NetworkException
import errors.UnauthorizedException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import retrofit2.HttpException
import timber.log.Timber
import tormevan.core.data.ErrorResponse

/**
 * parser is used only on HTTP 400 bodies, where it can turn the body into a normal result;
 * onUnauthorized, when set, handles 401 instead of onError.
 */
class Fetcher<T : Any>(
    private val fetchFn: suspend () -> T,
    scope: CoroutineDispatcher,
    private val parser: ((String) -> T)? = null,
    private val onUnauthorized: (suspend () -> Unit)? = null
) {
    /**
     * The same fetcher with its callbacks and ttl given at once; the dispatcher defaults to IO.
     */
    constructor(
        fetchFn: suspend () -> T,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        parser: ((String) -> T)? = null,
        onUnauthorized: (suspend () -> Unit)? = null,
        onStart: (suspend () -> Unit)? = null,
        onFetched: (suspend (T) -> Unit)? = null,
        onError: (suspend (Throwable) -> Unit)? = null,
        ttlMillis: Int = Int.MAX_VALUE
    ) : this(fetchFn, dispatcher, parser, onUnauthorized) {
        this.onStart = onStart
        this.onFetched = onFetched
        // A null onError keeps the default, which rethrows.
        if (onError != null) this.onError = onError
        this.ttlMillis = ttlMillis
    }

    var onStart: (suspend () -> Unit)? = null
    var onFetched: (suspend (T) -> Unit)? = null
    /**
     * By default the error is rethrown inside the flow, so it ends the collection.
     */
    var onError: suspend (Throwable) -> Unit = { throw it }

    /**
     * A timestamp of 0 marks the data as stale.
     */
    private data class Cache<T>(val timestamp: Long, val data: T)

    private val cacheState = MutableStateFlow<Cache<T>?>(null)
    private val cacheFlow = cacheState.asStateFlow()

    /**
     * Int.MAX_VALUE means the data never expires, so no expiry refresh is scheduled.
     */
    var ttlMillis = Int.MAX_VALUE
    /**
     * A rendezvous channel with DROP_OLDEST keeps only the newest target, so trySend does not fail
     * and a newer target replaces a pending one.
     */
    private val refreshSignal = Channel<Long>(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * distinctUntilChanged keeps equal data from emitting twice, for example when markStale
     * re-emits the same data with timestamp 0.
     */
    val flow: Flow<T> = (
        (
            merge(
                cacheState
                    .onStart { if (cacheState.value == null) markStale() }
                    .filterNotNull() // Only emit cache if it is filled
                    .mapNotNull {
                        if (it.timestamp == 0L) {
                            // Stale data is still emitted while an immediate fetch is requested.
                            refreshSignal.trySend(SystemClock.elapsedRealtime())
                        } else if (ttlMillis < Int.MAX_VALUE) {
                            // Schedule a refresh for when the cached data expires
                            val untilExpiry = it.timestamp + ttlMillis - SystemClock.elapsedRealtime()
                            // The target is timestamp + ttlMillis. For example, timestamp 10000
                            // and ttl 5000 at now 12000 give untilExpiry 3000 and target 15000.
                            refreshSignal.trySend(SystemClock.elapsedRealtime() + untilExpiry)
                        }

                        it.data
                    },
                refreshSignal.receiveAsFlow()
                    .mapLatest {
                        // A target in the past gives a delay of 0 or less, so the fetch runs at
                        // once. Because of mapLatest, a new target cancels a pending wait or
                        // fetch.
                        val delayMillis = it - SystemClock.elapsedRealtime()
                        if (delayMillis > 0) delay(delayMillis)

                        onStart?.invoke()

                        runCatching { fetchFn() }
                            .onSuccess { afterFetch(it) }
                            .onFailure { handleFailure(it) }

                        // This branch emits nothing; fetched data reaches collectors only through
                        // cacheState.
                        return@mapLatest null as T?
                    }
                    .filterNotNull()
            )
        ).distinctUntilChanged()
    ).flowOn(scope)

    private suspend fun afterFetch(data: T) {
        // onFetched runs before the cache is updated, so it sees the data before collectors do.
        onFetched?.invoke(data)
        cacheState.value = Cache(
            SystemClock.elapsedRealtime(),
            data
        )
    }

    /**
     * With a cache, setting its timestamp to 0 makes the cache branch request the fetch. With no
     * cache, the signal is sent directly and stays buffered until the flow is collected.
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

    /** Same as [markStale]. */
    fun refresh() = markStale()

    /**
     * Requests a fetch at [atMillis] on the SystemClock.elapsedRealtime clock; a newer target
     * replaces a pending one.
     */
    fun scheduleRefresh(atMillis: Long) {
        refreshSignal.trySend(atMillis)
    }

    /**
     * Fills the cache with [data] stored at [timestamp]; timestamp 0 marks it stale at once.
     */
    fun seed(timestamp: Long, data: T) {
        cacheState.value = Cache(timestamp, data)
    }

    fun updateCache(update: (T) -> T) {
        val currentCache = cacheState.value
        // On an empty cache this does nothing. The timestamp is kept, so the update alone does not
        // start a fetch.
        cacheState.value = currentCache?.copy(data = update(currentCache.data))
    }

    private suspend fun handleFailure(error: Throwable) {
        when (error) {
            is CancellationException -> {
                Timber.tag("Fetcher")
                Timber.e(error)
            }
            is HttpException -> {
                when (error.code()) {
                    401 -> onUnauthorized?.invoke() ?: onError(UnauthorizedException())
                    400 -> {
                        // A 400 with no body goes to onError unchanged.
                        val bodyStr = error.response()?.errorBody()?.string()
                        if (bodyStr == null) {
                            onError(error)
                            return
                        }

                        val moshi = Moshi.Builder().build()

                        if (parser != null) {
                            try {
                                // The parsed body is stored just like a fetch result.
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
                Timber.tag("Fetcher")
                Timber.e(error)
                onError(error)
            }
        }
    }

    private fun parseError(bodyStr: String, moshi: Moshi): Exception {
        return try {
            val converter = moshi.adapter(ErrorResponse::class.java)
            // If fromJson returns null, the cast throws, and that exception is returned by the
            // catch below.
            ErrorResponseException(converter.fromJson(bodyStr) as ErrorResponse)
        } catch (e: Exception) {
            val error = "Response: $bodyStr"
            Timber.tag("HTTP")
            Timber.e(error)
            FirebaseCrashlytics.getInstance().log("HTTP | $error")

            // The parse failure itself is returned, after the raw body is logged to Timber and
            // Crashlytics.
            e
        }
    }
}
