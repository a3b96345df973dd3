package app.core.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retry

// Combines six flows by combining two flows of triples
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = combine(
    combine(flow1, flow2, flow3, ::Triple),
    combine(flow4, flow5, flow6, ::Triple),
) { r, s ->
    transform(r.first, r.second, r.third, s.first, s.second, s.third)
}

// Retries on every error after a pause of five seconds
fun <T> Flow<T>.retryTillSucceeds(onError: (suspend (Throwable) -> Unit)? = null): Flow<T> = retry { error ->
    onError?.invoke(error)
    // Runs after onError, so the handler sees each error before the pause.
    delay(5000)
    // Always true, so there is no retry limit. The flow ends only on success or cancellation.
    true
}
