/*
 * Builds a deferred fetch of required document status, forwarding the captured refresh flag to
 * docStatusSource.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.RequiredIdDocStatus

internal fun DataRepositoryImpl.requiredIdDocStatusBlock(refresh: Boolean): suspend () -> ApiResult<RequiredIdDocStatus> = {
    docStatusSource.fetch(refresh)
}
