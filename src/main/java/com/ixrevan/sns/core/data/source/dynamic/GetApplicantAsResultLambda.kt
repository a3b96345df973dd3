/*
 * Builds a deferred fetch of one applicant by id; refresh and id are captured when the block is
 * made.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.Applicant

internal fun DataRepositoryImpl.applicantAsResultBlock(
    refresh: Boolean,
    id: String
): suspend () -> ApiResult<Applicant> = {
    applicantSource.fetch(refresh, id)
}
