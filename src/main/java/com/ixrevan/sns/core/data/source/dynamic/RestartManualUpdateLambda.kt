/*
 * Builds a polling loop that sleeps, logs, and then starts a data update in a child coroutine,
 * repeating until the scope is cancelled.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.log.Logger
import com.ixrevan.log.logTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.log

// Refreshes the data every two minutes while the scope stays active
internal fun DataRepositoryImpl.manualUpdateBlock(): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        delay(120000L)
        // Throws if the scope was cancelled, so no log or update follows a cancelled wait.
        ensureActive()
        Logger.log(logTag(this), "Manually update data")
        // The update runs in a child coroutine, so the next wait starts at once; a slow update may
        // overlap the next one.
        launch {
            // The child coroutine's own scope is passed, not the loop's scope.
            updateData(this)
        }
    }
}
