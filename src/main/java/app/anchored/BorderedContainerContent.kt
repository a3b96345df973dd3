package app.anchored

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.BottomSheetValue
import androidx.compose.ui.graphics.Shape

/**
 * Captures all BottomSheet arguments at construction, so every call renders with the same values.
 */
class BorderedContainerContent(
    private val state: BottomSheetState,
    private val enabled: Boolean,
    private val onStateChange: (androidx.compose.ui.unit.IntSize) -> AnchorSet<BottomSheetValue>,
    private val snapSpec: Shape,
    private val elevation: Float,
    private val anchorSet: Long,
    private val backgroundColor: Long,
    private val modifier: Modifier,
    private val content: @Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so field order here need not match BottomSheet's parameter
        // order.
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
