package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Suspends until [flow] emits true. */
suspend fun awaitFirst(flow: Flow<Boolean>) {
    flow.first { it }
}
