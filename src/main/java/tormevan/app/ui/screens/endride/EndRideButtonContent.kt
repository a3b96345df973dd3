/*
 * Lays out the end ride sheet inside a BoxWithConstraints: a scrolling column shows the tutorial
 * steps or a placeholder, and a column pinned to the bottom holds the end ride and support
 * buttons. The available height decides, through collapsedState, whether the sheet shrinks to its
 * peek height. The bottom column measures itself into buttonsHeight, and the scrolling column
 * reads that value as bottom padding, so the first frame pads by zero and later frames pad by the
 * measured height.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.layout.onSizeChanged
import app.anchored.TopBarHeight as ContentTopPadding
import app.anchored.LabeledButton as LinkButton
import app.anchored.AppButton as PrimaryButton
import app.localization.LocalizedStrings
import app.ui.base.localizedString
import app.theme.AppColors

@Composable
fun BoxWithConstraintsScope.EndRideButtonContent(
    collapsedState: MutableState<Boolean>,
    peekHeight: Dp,
    tutorialState: TutorialState,
    stringResolver: LocalizedStrings,
    onEndRideClick: () -> Unit,
    endRideEnabled: Boolean,
    onSupportClick: () -> Unit,
) {
    // Height of the bottom button area, used to keep the scrollable content above it.
    val buttonsHeight = remember { mutableIntStateOf(0) }
    // Writes the collapse flag for the caller on every composition. The extra 1 dp lets a height
    // just over the peek still count as collapsed: with a 120 dp peek, a maxHeight of 120.6 dp
    // gives true and 122 dp gives false.
    collapsedState.value = maxHeight <= peekHeight + 1.dp
    val modifier = if (collapsedState.value) {
        Modifier.height(peekHeight)
    } else {
        Modifier.fillMaxSize()
    }
    // Padding placed before verticalScroll stays fixed at the sides, while the top, system bar and
    // bottom paddings after it scroll with the content. The bottom value converts the stored pixel
    // height to dp, so 300 px at density 2.0 becomes 150 dp.
    Column(
        modifier = modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(top = ContentTopPadding)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            .padding(bottom = with(LocalDensity.current) { buttonsHeight.intValue.toDp() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val success = tutorialState as TutorialState.Success
        // An empty step list shows the localized placeholder text instead of an empty column.
        if (success.tutorialSteps.isEmpty()) {
            TutorialPlaceholder(localizedString(stringResolver, "tutorial.placeholder.text"))
        } else {
            TutorialSteps(success.tutorialSteps)
        }
    }

    // Keyed on the state holder, so the same handler instance is reused across recompositions.
    val sizeChangeHandler = remember(buttonsHeight) { ScrollOffsetSetter(buttonsHeight) }
    // Aligned to the bottom of the box and placed after the scrolling column, so it sits over that
    // column with a 95 percent opaque white backdrop.
    Column(
        modifier = Modifier
                        .background(Color.White.copy(alpha = 0.95f))
                        .align(Alignment.BottomCenter)
                        .padding(start = 24.dp, end = 24.dp)
                    .onSizeChanged(sizeChangeHandler)
                .onFocusChanged(FocusChangeIgnorer)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val endRideText = localizedString(stringResolver, "end.ride.button")

        PrimaryButton(
            onClick = onEndRideClick,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            colors = ButtonDefaults.buttonColors(AppColors.Accent),
            text = endRideText,
            enabled = endRideEnabled,
        )

        val buttonText = localizedString(stringResolver, "support.title")

        LinkButton(
            onClick = onSupportClick,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            text = buttonText,
        )
    }
}
