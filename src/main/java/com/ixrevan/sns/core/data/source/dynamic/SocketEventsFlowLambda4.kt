/*
 * Builds a block that runs updateData with its launching scope, matching the first-update block.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

internal fun DataRepositoryImpl.socketEventsSecondUpdateBlock(): suspend CoroutineScope.() -> Unit = {
    updateData(this)
}
