/*
 * Builds the status state for an applicant under review: either the result of the view model's
 * shared builder, or a pending screen listing each document in reviewing style.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument

internal class ReviewingStatusLambda(
    private val params: DocumentItemsParams,
    private val viewModel: SNSApplicantStatusViewModel
) {

    /**
     * The passed state is ignored.
     */
    suspend operator fun invoke(state: ApplicantStatusState): ApplicantStatusState {
        // Eligible applicants who also pass canShowReviewing get the shared builder's state for
        // ApplicantStatus.None instead.
        if (params.applicant.isEligible() && viewModel.canShowReviewing(params)) {
            return viewModel.createStatusState(params, ApplicantStatus.None)
        }

        val title = viewModel.getString("sns_status_PENDING_title")
        val subtitle = viewModel.getString("sns_status_PENDING_subtitle")
        val footer = viewModel.getString("sns_status_PENDING_footerHtml")
        val docs = viewModel.createDocumentItems(params.documents, params.applicant).map {
            viewModel.context.viewItemForDocument(it, ApplicantStatus.Reviewing, params = params)
        }

        // Null button text: the pending screen offers no action.
        return ApplicantStatusState.ContentState(title, subtitle, footer, docs, null)
    }
}
