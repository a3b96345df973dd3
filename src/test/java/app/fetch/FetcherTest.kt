/*
 * Each fetcher is given a StandardTestDispatcher on the test's own scheduler, so runCurrent and
 * advanceTimeBy drive its fetches in virtual time. A fetcher's flow does not end by itself, so
 * each test collects it in a launched job and cancels that job at the end. Errors are caught by
 * collecting them into lists, and a counter records the unauthorized handler's calls.
 */
package app.fetch

import errors.ErrorResponseException
import errors.UnauthorizedException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.RequestLauncher
import retrofit2.HttpException
import retrofit2.Response

/**
 * Fetcher serves its cache until ttlMillis has passed, routes a 401 to onUnauthorized, or to
 * onError as UnauthorizedException, and a 400 body to onError as ErrorResponseException; the
 * request launcher hands a failure to onError and still finishes. Robolectric provides
 * SystemClock.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FetcherTest {
    /**
     * Builds the HttpException Retrofit raises for a 401 with the body "{}". The Nothing return
     * type lets it stand in for a request of any type.
     */
    private fun unauthorized(): Nothing =
        throw HttpException(Response.error<Any>(401, "{}".toResponseBody(null)))

    @Test
    fun cachedValueIsServedUntilTtlThenRefetched() = runTest {
        var calls = 0
        // The request returns the call count, so each emitted value shows which fetch made it.
        val fetcher = Fetcher({ ++calls }, StandardTestDispatcher(testScheduler), null, null)
        fetcher.ttlMillis = 1000
        val values = mutableListOf<Int>()
        val job = launch { fetcher.flow.collect { values += it } }

        // Runs the first fetch without moving time: one call, one value.
        runCurrent()
        assertEquals(listOf(1), values)
        // At 900 ms the 1000 ms ttl has not passed, so no second fetch.
        advanceTimeBy(900)
        assertEquals("no fetch while the cache is fresh", 1, calls)
        // Now at 1100 ms, past the ttl, so a second fetch emits 2.
        advanceTimeBy(200)
        assertEquals(listOf(1, 2), values)
        job.cancel()
    }

    @Test
    fun unauthorizedGoesToHandlerElseToOnError() = runTest {
        val dispatcher = StandardTestDispatcher(testScheduler)
        var handled = 0
        // The fourth argument is the unauthorized handler. This fetcher has no onError.
        val withHandler = Fetcher<Int>({ unauthorized() }, dispatcher, null, { handled++ })
        val errors = mutableListOf<Throwable>()
        val withoutHandler = Fetcher<Int>({ unauthorized() }, dispatcher, onError = { errors += it })
        // Both flows share one scheduler, so one runCurrent runs both first fetches.
        val jobs = listOf(withHandler, withoutHandler).map { f -> launch { f.flow.collect {} } }

        runCurrent()
        assertEquals(1, handled)
        assertTrue(errors.single() is UnauthorizedException)
        jobs.forEach { it.cancel() }
    }

    @Test
    fun badRequestBodyBecomesErrorResponseException() = runTest {
        val errors = mutableListOf<Throwable>()
        val fetcher = Fetcher<Int>(
            { throw HttpException(Response.error<Any>(400, "{\"message\":\"bad\"}".toResponseBody(null))) },
            StandardTestDispatcher(testScheduler),
            onError = { errors += it }
        )
        val job = launch { fetcher.flow.collect {} }

        runCurrent()
        // The "message" field of the 400 body's JSON ends up in errorResponse.message.
        assertEquals("bad", (errors.single() as ErrorResponseException).errorResponse.message)
        job.cancel()
    }

    @Test
    fun launcherPassesFailureToOnErrorAndFinishes() = runTest {
        val events = mutableListOf<String>()
        // Launched in the test scope, and join waits for the whole sequence.
        RequestLauncher().launchRequest(
            this,
            onStart = { events += "start" },
            request = { throw IllegalStateException("boom") },
            onSuccess = { _: Unit -> events += "success" },
            onError = { events += "error ${it.message}"; true },
            onFinish = { events += "finish" }
        ).join()

        // onSuccess never runs, and onFinish still follows onError.
        assertEquals(listOf("start", "error boom", "finish"), events)
    }
}
