/*
 * Hosts the camera screen for picking a document photo by plugging this screen's views and view
 * model into CameraBaseFragment. newInstance packs the document type, optional side, gallery flag
 * and optional identity type into the arguments Bundle. The view model factory is handed that same
 * Bundle. Views are looked up lazily by id through the view delegate, and the base class works
 * with them through the overridden members.
 */
package com.ixrevan.sns.camera.photo.presentation.document

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import com.ixrevan.internal.R
import com.ixrevan.sns.camera.CameraBaseFragment
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.common.view
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.presentation.SNSAnalyticsScreenMapper
import com.ixrevan.sns.core.widget.SNSToolbarView

internal class DocumentPickerFragment : CameraBaseFragment<DocumentPickerViewModel>() {

    companion object {
        // The identity type is only stored when one is given.
        fun newInstance(type: DocumentType, side: IdentitySide?, gallery: Boolean, identityType: String?): DocumentPickerFragment {
            return DocumentPickerFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_DOCUMENT_TYPE", type.asString())
                    // A null side is still written, as a null value under its key, unlike the
                    // identity type below.
                    putString("EXTRA_DOCUMENT_SIDE", side?.value)
                    putBoolean("EXTRA_GALLERY_AVAILABLE", gallery)
                    identityType?.let { putString("EXTRA_ONLY_ID_DOC", it) }
                }
            }
        }
    }

    /**
     * The factory lambda runs only when the view model is first created for this fragment, so
     * arguments must already be set by then, as newInstance ensures.
     */
    override val viewModel: DocumentPickerViewModel by viewModels {
        DocumentPickerFactory(owner = this, serviceLocator = serviceLocator, arguments = arguments)
    }

    private val rootView: View by view(R.id.sns_progress)
    override val takePictureView: View by view(R.id.sns_primary_button)
    override val takeGalleryView: View by view(R.id.sns_gallery)
    override val toolbar: SNSToolbarView by view(R.id.sns_toolbar)
    override val progressBar: View by view(R.id.sns_progress)
    override val previewView: PreviewView by view(R.id.sns_camera_preview)
    override val helperView: ViewGroup by view(R.id.sns_helper)
    override val helperTitle: TextView by view(R.id.sns_helper_title)
    override val helperBrief: TextView by view(R.id.sns_helper_brief)
    override val helperDetails: TextView by view(R.id.sns_helper_details)
    private val helperDetailsFrame: ViewGroup by view(R.id.sns_helper_details_frame)
    override val darkOverlay: View by view(R.id.sns_dark_overlay)
    /**
     * Worked out once, when the fragment object is constructed, from this instance.
     */
    override val screen: Screen = SNSAnalyticsScreenMapper.getScreenByFragment(this)

    /**
     * Fixed answers for this screen: a photo is never reported ready, and the camera is always
     * enabled.
     */
    override fun isPhotoReady(): Boolean = false
    override fun isCameraEnabled(): Boolean = true
}
