/*
 * Holds all the arguments for a BottomSheet call, so invoking the object renders that sheet. It
 * adds no logic of its own.
 */
package app.anchored

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.PanelAnchor
import w2.Shape

class BorderedContainerContent(
    private val state: BottomSheetState,
    private val enabled: Boolean,
    private val onStateChange: (f4.j_2) -> AnchorSet<PanelAnchor>,
    private val snapSpec: Shape,
    private val elevation: Float,
    private val anchorSet: Long,
    private val backgroundColor: Long,
    private val modifier: Modifier,
    private val content: @Composable (p1.r_2) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The anchorSet field is passed as backgroundColor, and the backgroundColor field is
        // passed as borderColor. Every other field goes to the parameter of the same name.
        BottomSheet(
            state = state,
            enabled = enabled,
            onStateChange = onStateChange,
            snapSpec = snapSpec,
            elevation = elevation,
            backgroundColor = anchorSet,
            borderColor = backgroundColor,
            modifier = modifier,
            content = content,
        )
    }
}
