/*
 * Turns the current ApplicantDataState into a copy whose showContent is the flag captured at
 * construction, working as a two-argument suspending function. invoke goes through create, which
 * builds a fresh instance carrying the same flag and the given state, then runs invokeSuspend once
 * with a successful Unit result, so it returns without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixrevan.sns.presentation.screen.preview.applicantdata

import com.ixrevan.sns.presentation.screen.preview.applicantdata.SNSApplicantDataDocumentViewModel.ApplicantDataState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

@DebugMetadata(
    c = "com.ixrevan.sns.presentation.screen.preview.applicantdata.SNSApplicantDataDocumentViewModel\$showContent\$1",
    f = "SNSApplicantDataDocumentViewModel.kt",
    l = [],
    m = "invokeSuspend"
)
internal final class ShowContentStateUpdate(
    private val showContent: Boolean,
    completion: Continuation<ShowContentStateUpdate>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<ApplicantDataState, Continuation<ApplicantDataState>, Any?> {

    private var label: Int = 0

    /**
     * Set only by create; invokeSuspend casts it to ApplicantDataState.
     */
    private var state: Any? = null

    override fun invoke(currentState: ApplicantDataState, continuation: Continuation<ApplicantDataState>): Any? {
        return (create(currentState, continuation) as ShowContentStateUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The state lands on this new instance, so the receiver keeps no per-call state.
        val v0 = ShowContentStateUpdate(this.showContent, completion as Continuation<ShowContentStateUpdate>)
        v0.state = value
        return v0 as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            // A failed incoming result is rethrown before any copy is made.
            result.throwOnFailure()
            // Only the content visibility flag changes; every other field keeps its current value.
            return (this.state as ApplicantDataState).copy(showContent = this.showContent)
        }
        // Reached only if label is not 0.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
    }
}
