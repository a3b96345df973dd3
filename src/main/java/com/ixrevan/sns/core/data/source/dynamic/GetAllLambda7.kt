/*
 * Builds a coroutine block whose only step is calling restartManualUpdate.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

internal fun DataRepositoryImpl.restartManualUpdateBlock(): suspend CoroutineScope.() -> Unit = {
    restartManualUpdate()
}
