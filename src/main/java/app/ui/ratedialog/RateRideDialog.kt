/*
 * Shows the rate-ride dialog and starts the in-app review flow. The main button sets submitting
 * and launches RateRidePositiveCoroutine. At the same time a review info request runs against
 * ReviewManager, and its completion callback either stores the ReviewInfo in remembered state or
 * calls onRequestReviewInfoError. A LaunchedEffect keyed on that info and the loading flag then
 * opens the review UI and dismisses the dialog.
 */
package app.ui.ratedialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anchored.AlertDialogContent
import app.core.extensions.findActivity
import app.ui.base.rememberString
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel

/**
 * Represents the 'Rate Ride' dialog, which starts the Google Play review flow.
 */
@Composable
fun RateRideGooglePlayDialog(rateRideVM: RateRideGooglePlayViewModel = viewModel()) {
    val localizedStringsRateRide by rateRideVM.localizationRepository.localizedStrings().collectAsState()
    val mButtonLabel = localizedStringsRateRide.rememberString("alert.rate.submit")
    val mCloseText = localizedStringsRateRide.rememberString("alert.rate.close")
    val mTitle = localizedStringsRateRide.rememberString("alert.rate.title")
    val mMessage = localizedStringsRateRide.rememberString("alert.rate.description")
    val mIsLoading by rateRideVM.isLoadingState.collectAsState()

    AlertDialogContent(
        onDismissRequest = { rateRideVM.onDismissRequest() },
        icon = "\ud83c\udf1f",
        title = mTitle,
        message = mMessage,
        primaryText = mButtonLabel,
        onPrimary = {
            rateRideVM.submitting.value = true
            rateRideVM.viewModelScope.launch {
                // RateRidePositiveCoroutine switches to the view model's background dispatcher
                // itself, so this launch returns at once.
                rateRideVM.RateRidePositiveCoroutine()
            }
        },
        secondaryText = mCloseText,
        onSecondary = { rateRideVM.onDismissRequest() },
        loading = mIsLoading,
    )

    val mContext = LocalContext.current
    // The application context is used to create the ReviewManager, and the composable's own
    // context is the fallback if it is null.
    val mApplicationContextOrActivity = mContext.applicationContext ?: mContext
    // ReviewManager instance used to request and launch the review flow.
    val mReviewManager = remember { ReviewManagerFactory.create(mApplicationContextOrActivity) }
    // Holds the ReviewInfo once the review request has succeeded.
    val mReviewInfo = remember { mutableStateOf<ReviewInfo?>(null) }
    val mCallbackErrorBlock = rateRideVM::onRequestReviewInfoError
    val mRequestReviewFlowTask = mReviewManager.requestReviewFlow()
    // Remembering the callback with the state holder and the error reference as keys keeps the
    // same listener object across recompositions unless either key changes.
    val onRequestReviewInfoCompliteListener = remember(mReviewInfo, mCallbackErrorBlock) {
        ReviewInfoCallback(mReviewInfo, mCallbackErrorBlock)
    }
    mRequestReviewFlowTask.addOnCompleteListener(OnCompleteListener(onRequestReviewInfoCompliteListener))
    val mReviewInfoValue = mReviewInfo.value

    LaunchedEffect(mReviewInfoValue, mIsLoading) {
        // Both conditions must hold: the ReviewInfo must have arrived and the loading flag must be
        // on. If either is missing, the effect does nothing and waits for the next key change.
        if (mReviewInfoValue != null && mIsLoading) {
            // Launch the review UI supplied by Google Play; the returned task is not observed.
            mReviewManager.launchReviewFlow(mContext.findActivity(), mReviewInfoValue)
            rateRideVM.onDismissRequest()
        }
    }
}
