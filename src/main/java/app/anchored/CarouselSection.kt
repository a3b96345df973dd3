/*
 * Shows a carousel row at a given index and forwards every argument to CarouselRow unchanged. By
 * default, content draws one card for the item at index. Each card is padded 24dp on both sides
 * and uses the theme's background color. Callers must supply the footer; the header defaults to
 * nothing.
 */
package app.anchored

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.LocalAppColors
import app.ui.CarouselCardStyle
import app.ui.CarouselItem
import app.ui.CarouselItemState
import app.ui.CarouselRow
import app.ui.contentColorFor

@Composable
fun showCarousel(
    index: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = AppColors.softGray,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (List<CarouselItem>) -> Unit = { items ->
        val item = items[index]
        CarouselCardStyle.card(
            modifier = Modifier.composed(factory = CarouselItemState(item)).padding(horizontal = 24.dp),
            backgroundColor = LocalAppColors.current.backgroundColor
        )
    },
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit
) {
    CarouselRow(
        index = index,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        content = content,
        header = header,
        footer = footer
    )
}
