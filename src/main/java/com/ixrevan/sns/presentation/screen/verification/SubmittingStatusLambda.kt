/*
 * Builds the status state for the submitting step: eligible applicants get the shared builder's
 * Submitting state, others an incomplete screen listing each document in submitting style plus a
 * continue button.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument

internal class SubmittingStatusLambda(
    private val params: DocumentItemsParams,
    private val viewModel: SNSApplicantStatusViewModel
) {

    /**
     * The passed state is ignored.
     */
    suspend operator fun invoke(state: ApplicantStatusState): ApplicantStatusState {
        // Eligibility alone decides the hand-off here, unlike the reviewing path, which also
        // checks canShowReviewing.
        if (params.applicant.isEligible()) {
            return viewModel.createStatusState(params, ApplicantStatus.Submitting)
        }

        val title = viewModel.getString("sns_status_INCOMPLETE_title")
        val subtitle = viewModel.getString("sns_status_INCOMPLETE_subtitle")
        val footer = viewModel.getString("sns_status_INCOMPLETE_footerHtml")
        val docs = viewModel.createDocumentItems(params.documents, params.applicant).map {
            viewModel.context.viewItemForDocument(it, ApplicantStatus.Submitting, params = params)
        }
        val buttonText = viewModel.getString("sns_status_INITIAL_action_continue")

        return ApplicantStatusState.ContentState(title, subtitle, footer, docs, buttonText)
    }
}
