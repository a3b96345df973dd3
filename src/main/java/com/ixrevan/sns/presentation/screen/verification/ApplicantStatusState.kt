/*
 * Models applicant status screen states as a sealed hierarchy; the base class stores title,
 * subtitle, footer, documents and button text, so consumers read them without checking the
 * subclass, which only decides which values are set.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem
import com.ixrevan.sns.core.presentation.base.adapter.SNSModeratorCommentViewItem

/**
 * Only documents is mutable; the list can be replaced after construction.
 */
sealed class ApplicantStatusState(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val footer: CharSequence?,
    var documents: List<SNSDocumentItem>,
    val buttonText: CharSequence?
) : SNSViewModel.SNSViewModelState {

    class EmptyState : ApplicantStatusState(null, null, null, emptyList(), null)

    class ContentState(title: CharSequence?, subtitle: CharSequence?, footer: CharSequence?, documents: List<SNSDocumentItem>, buttonText: CharSequence?) : ApplicantStatusState(title, subtitle, footer, documents, buttonText)

    /**
     * Only a footer and a one-item list holding the moderator comment.
     */
    class ModeratorCommentState(viewItem: SNSModeratorCommentViewItem, footer: CharSequence?) : ApplicantStatusState(null, null, footer, listOf(viewItem), null)

    class DocumentsState(title: CharSequence?, subtitle: CharSequence?, footer: CharSequence?, documents: List<SNSDocumentItem>, buttonText: CharSequence?) : ApplicantStatusState(title, subtitle, footer, documents, buttonText)

    companion object Factory {
        /**
         * Returns a fresh EmptyState per call.
         */
        fun empty(): ApplicantStatusState {
            return EmptyState()
        }
    }
}
