/*
 * Draws a bottom sheet that asks for location and, once the view state reports location as
 * available, switches to a waiting message with a spinner. LocationMandatoryScreen collects the
 * view state, the localized strings and the availability flag from the view model. It combines the
 * flag with isNeverAskAgain into dialogVisible and wraps onResult in a click handler.
 * LocationMandatoryContent takes only plain values and picks every text, the button label and the
 * spinner visibility from them.
 */
package tormevan.core.ui.screens.locationmandatory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberString
import app.anchored.AppButton as ChipButton
import app.anchored.LoadingIndicator
import app.localization.LocalizedStrings
import modifiers.sheet
import app.theme.AppColors

/**
 * Two availability inputs are used. dialogVisible comes from model.availability, while the texts
 * and the button follow viewState.isLocationAvailable.
 */
@Composable
internal fun LocationMandatoryScreen(
    isNeverAskAgain: Boolean,
    onResult: (isNeverAgainAsk: Boolean) -> Unit,
    bottomPadding: Dp? = null,
    model: LocationMandatoryViewModel = hiltViewModel<LocationMandatoryViewModel>()
) {
    // These flows are not collected while the lifecycle is below STARTED, so updates arrive only
    // while the screen is at least started.
    val viewState by model.viewStateFlow().collectAsStateWithLifecycle()
    val localized by model.localizationFLow.observe().collectAsStateWithLifecycle()
    val isLocationAvailable by model.availability.collectAsStateWithLifecycle()
    // True only when availability is true and isNeverAskAgain is false. For example, availability
    // true with isNeverAskAgain true gives false, so the button shows the OK text.
    val dialogVisible = remember(isLocationAvailable, isNeverAskAgain) {
        isLocationAvailable && !isNeverAskAgain
    }
    // Keyed on dialogVisible, so the lambda is rebuilt when the flag changes and onResult receives
    // the current value rather than one captured earlier.
    val onClick = remember(onResult, dialogVisible) {
        {
            onResult(dialogVisible)
        }
    }
    LocationMandatoryContent(
        localized,
        dialogVisible,
        onClick = onClick,
        viewState.isLocationAvailable,
        bottomPadding,
        alertKey = model.locationAlertKey
    )
}

/**
 * A null isLocationAvailable means no value has arrived yet and is handled like false: the alert
 * texts and the button show, and the spinner is hidden.
 */
@Composable
internal fun LocationMandatoryContent(
    localized: LocalizedStrings,
    dialogVisible: Boolean,
    onClick: () -> Unit,
    isLocationAvailable: Boolean?,
    bottomPadding: Dp?,
    alertKey: String
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The weighted spacer takes all free height, which pushes the sheet to the bottom of the
        // screen.
        Spacer(Modifier.weight(1f))
        Surface(color = Color.Transparent) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .sheet()
                    .background(Color.White)
                    .padding(start = 24.dp, end = 24.dp)
                    .then(
                        if (bottomPadding != null && bottomPadding != 0.dp) {
                            Modifier.padding(bottom = bottomPadding)
                        } else {
                            Modifier.navigationBarsPadding()
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(top = 40.dp),
                    text = "📡",
                    fontSize = 40.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 40.sp,
                    style = MaterialTheme.typography.h5
                )

                val waitingTitle = rememberString(localized, "alert.waiting.for.location.title")
                val locationTitle = rememberString(localized, "alert.location.title")
                // Shows the request title while isLocationAvailable is false or null, and the
                // waiting title only once it is true.
                Text(
                    modifier = Modifier.padding(top = 40.dp),
                    text = if (isLocationAvailable != true) locationTitle else waitingTitle,
                    color = AppColors.primaryText,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                val waitingDescription = rememberString(localized, "alert.waiting.for.location.description")
                // The key comes from the view model, so this text can differ per route while the
                // waiting description stays fixed.
                val alertText = rememberString(localized, alertKey)
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = if (isLocationAvailable != true) alertText else waitingDescription,
                    color = AppColors.errorRed,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W200,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                Box(
                    modifier = Modifier.padding(top = 36.dp, bottom = 24.dp)
                ) {
                    // Alpha 0 hides the spinner without taking it out of the layout. When the
                    // button is shown, it shares the same Box area.
                    LoadingIndicator(Modifier.alpha(if (isLocationAvailable == true) 1f else 0f))
                    val settingsText = rememberString(localized, "action_settings")
                    val okText = rememberString(localized, "alert.ok")
                    if (isLocationAvailable != true) {
                        // The label follows the same flag that the click passes to onResult: the
                        // settings text when dialogVisible is true, the OK text otherwise.
                        val buttonText = if (dialogVisible) settingsText else okText
                        ChipButton(
                            onClick = onClick, modifier = Modifier.fillMaxWidth(), text = buttonText
                        )
                    }
                }
            }
        }
    }
}
