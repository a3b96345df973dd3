/*
 * Collects the rate-ride view model's flows as Compose state and renders a rating screen after a
 * ride. RateRideScreen reads localization, UI state, rider settings, comment and rating, and
 * passes them with callbacks into the stateless RateRideContent. That layout shows the paid
 * amount, optional details, an optional invite-friends banner, five star buttons, a comment field
 * and a submit button. Star and comment edits are written back to the model inside mutable
 * snapshots, and the model's rating and comment flows carry the new values back down. Submitting
 * first marks the state as submitting, then launches the rating request in the view model's scope
 * with success and failure handlers.
 */
@file:Suppress("DEPRECATION_ERROR") // LocalRippleTheme, as app.theme's ripple themes

package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import common.ScreenOverlays
import common.SystemBarsColor
import app.ui.base.localizedString
import app.anchored.AppText
import components.AppTextField
import components.AutoSizeText
import app.anchored.AppButton as PrimaryButton
import app.anchored.TopBar
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings as Localization
import app.ui3.NavRoute
import submission.SubmitRatingRequest
import app.theme.AppColors
import app.theme.AppRippleTheme
import app.theme.LocalAppColors
import androidx.compose.ui.graphics.Color

@Composable
fun RateRideScreen(model: RateRideViewModel = viewModel()) {
    // collectAsState recomposes the screen whenever any of these flows emits; rating and comment
    // come back through here after the callbacks below write them to the model.
    val localization by model.localizationRepository.localization().collectAsState()
    val uiState by model.uiState().collectAsState()
    val riderSettings by model.settingsRepository.riderSettings().collectAsState()
    val comment by model.commentFlow.collectAsState()
    val rating by model.ratingFlow.collectAsState()

    RateRideContent(
        localization = localization,
        onBackClick = model::onBackButtonClick,
        amount = model.args.amount,
        details = model.args.details,
        showInviteFriends = riderSettings?.inviteFriendsEnabled ?: false,
        onInviteFriendsClick = {
            model.navigator.navigate(
                NavRoute.NavigateTo("sharePromoCodeRoute", null, null)
            )
        },
        rating = rating,
        onRatingChange = { value ->
            // Stars are zero-based; the stored rating starts at 1.
            Snapshot.withMutableSnapshot {
                // Tapping the third star passes index 2 and stores 3; the write is applied when
                // the snapshot block ends, so observers see it as one change.
                model.rating = value + 1
            }
        },
        comment = comment,
        onCommentChange = { value ->
            Snapshot.withMutableSnapshot {
                // Each keystroke replaces the whole stored comment with the field's new text.
                model.comment = value
            }
        },
        onSubmitClick = {
            model.updateState(null, SetSubmitting)
            model.submitRequest.launchRequest(
                model.viewModelScope,
                null,
                SubmitRatingRequest(model, null),
                SubmitRatingSuccess(model, null),
                SubmitRatingFailure(model, null),
                null
            )
        },
        loading = uiState.isLoading
    )

    SystemBarsColor(Color.Transparent, true)

    ScreenOverlays()
}

/**
 * Takes every value as a parameter and reports every action through a callback, so it holds no
 * view model reference and can be composed with plain values.
 */
@Composable
fun RateRideContent(
    localization: Localization,
    onBackClick: () -> Unit,
    amount: String?,
    details: String?,
    showInviteFriends: Boolean,
    onInviteFriendsClick: () -> Unit,
    rating: Int,
    onRatingChange: (Int) -> Unit,
    comment: String,
    onCommentChange: (String) -> Unit,
    onSubmitClick: () -> Unit,
    loading: Boolean
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            TopBar(
                title = localizedString(localization, "feecback.title"),
                onBack = onBackClick
            )
            // The scroll state is created outside the scrolling column so the star buttons inside
            // it can drive the scroll.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier.fillMaxSize().imePadding().verticalScroll(scrollState).navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))
                AppText(
                    text = localizedString(localization, "paid.info.title"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 30.dp, end = 24.dp),
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
                AutoSizeText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                    text = amount ?: "",
                    color = AppColors.primaryText,
                    textAlign = TextAlign.Center,
                    fontSize = 46.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 62.sp,
                    maxLines = 1
                )
                // Null and empty details both skip the text; the check also smart-casts details to
                // a non-null String for the call.
                if (!details.isNullOrEmpty()) {
                    AppText(
                        text = details,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp),
                        color = AppColors.secondaryText,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                }
                if (showInviteFriends) {
                    // The ripple override covers only the banner, built from the app's primary
                    // color and 0.17f; the rest of the screen keeps the surrounding ripple theme.
                    CompositionLocalProvider(
                        LocalRippleTheme provides AppRippleTheme(LocalAppColors.current.primary, 0.17f)
                    ) {
                        InviteFriendsBanner(localization = localization, onClick = onInviteFriendsClick)
                    }
                }
                AppText(
                    text = localizedString(localization, "rate.ride"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp),
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
                Row(modifier = Modifier.padding(top = 16.dp)) {
                    // This scope belongs to the Row's composition, so a scroll animation launched
                    // from it is cancelled if the row leaves the composition.
                    val scope = rememberCoroutineScope()
                    // Indices run 0 to 4 and are passed zero-based; RateRideScreen adds one before
                    // storing.
                    for (index in 0 until 5) {
                        IconButton(
                            onClick = {
                                onRatingChange(index)
                                scope.launch {
                                    // Scrolling to maxValue after a tap moves the comment field
                                    // and submit button into view.
                                    scrollState.animateScrollTo(scrollState.maxValue)
                                }
                            }
                        ) {
                            // Each star receives its zero-based index together with the stored
                            // one-based rating.
                            RatingStar(index = index, rating = rating)
                        }
                    }
                }
                // The focus manager is read during composition, since a CompositionLocal cannot be
                // read inside the onDone lambda.
                val focusManager = LocalFocusManager.current
                AppTextField(
                    value = comment,
                    onValueChange = onCommentChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    placeholder = {
                        CommentPlaceholder(localization = localization)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                PrimaryButton(
                    onClick = onSubmitClick,
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp),
                    enabled = rating > 0,
                    loading = loading,
                    text = localizedString(localization, "feedback.submit"),
                    fontSize = 16.sp,
                    lineHeight = 21.sp
                )
            }
        }
    }
}
