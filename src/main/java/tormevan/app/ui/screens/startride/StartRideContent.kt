/*
 * Lays out the start-ride tutorial screen inside a BoxWithConstraints. A vertically centered,
 * scrollable column shows the tutorial steps, or a placeholder when there are none, and an almost
 * opaque button panel is anchored to the bottom over it. The panel reports its measured height
 * into remembered state, and the scroll column pads its bottom by that height so its last content
 * can scroll clear of the buttons. The function also writes back through isCompact whether the
 * available height fits the compact height, and sizes the content column from that flag.
 */
package tormevan.app.ui.screens.startride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.anchored.AppButton as ChipButton
import app.anchored.LabeledButton
import app.anchored.TopBarHeight
import app.localization.LocalizedStrings
import app.ui.base.localizedString

@Composable
fun BoxWithConstraintsScope.StartRideContent(
    isCompact: MutableState<Boolean>,
    compactHeight: Dp,
    state: TutorialState,
    strings: LocalizedStrings,
    onSupportClick: () -> Unit,
    onUnlockClick: () -> Unit,
    enabled: Boolean,
) {
    // Height of the bottom button panel, used to keep the scrolling content clear of it
    val buttonsHeight = remember { mutableIntStateOf(0) }
    // Written on every recomposition so the caller sees the current value. For example, with
    // compactHeight 600.dp, a maxHeight of 601.dp counts as compact but 602.dp does not.
    isCompact.value = maxHeight <= 1.dp + compactHeight

    // In compact mode the content is pinned to compactHeight instead of filling the box, and it
    // scrolls inside that height.
    val contentModifier = if (isCompact.value) Modifier.height(compactHeight) else Modifier.fillMaxSize()
    // The side padding sits outside the scroll, while the top bar, system bar and bottom paddings
    // sit inside it, so they scroll with the content. The bottom padding converts the panel's
    // pixel height to dp. That height includes the panel's navigation bar padding, because
    // onSizeChanged measures everything after it in the chain. It is 0 on the first frame, until
    // the panel has been measured.
    Column(
        modifier = contentModifier
            .padding(start = 24.dp, end = 24.dp)
            .verticalScroll(rememberScrollState())
            .padding(top = TopBarHeight)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(bottom = with(LocalDensity.current) { buttonsHeight.intValue.toDp() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The cast throws unless the caller passes a Success state, so Loading has to be handled
        // before this composable is shown.
        val success = state as TutorialState.Success
        // A Success with the default empty list ends up here and shows the localized placeholder
        // text.
        if (success.tutorialSteps.isEmpty()) {
            TutorialPlaceholder(localizedString(strings, "tutorial.placeholder.text"))
        } else {
            TutorialStepList(success.tutorialSteps)
        }
    }

    // Action buttons
    Column(
        modifier = Modifier
            .background(Color.White.copy(alpha = 0.95f))
            .align(Alignment.BottomCenter)
            .padding(start = 24.dp, end = 24.dp)
            .onSizeChanged { buttonsHeight.intValue = it.height }
            .focusProperties { canFocus = false }
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only this button takes the enabled flag, and its onUnlockClick is forwarded unchanged.
        ChipButton(
            onClick = onUnlockClick,
            text = localizedString(strings, "unlock.button"),
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            enabled = enabled,
        )

        LabeledButton(
            onClick = onSupportClick,
            text = localizedString(strings, "support.title"),
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        )
    }
}
