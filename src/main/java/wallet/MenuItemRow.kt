/*
 * Draws one menu row: a single-line, medium-weight gray label followed by a right-pointing arrow
 * icon. The label sits inside BoxWithConstraints so its width can be capped against the space the
 * row is given.
 */
package wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import yoio.app.R

@Composable
internal fun MenuItemRow(
    label: String,
) {
    BoxWithConstraints {
        Text(
            text = label,
            modifier = Modifier
                .padding(top = 15.dp, end = 12.dp, bottom = 15.dp)
                .widthIn(max = maxWidth * 0.5f),
            color = AppColors.neutralGray100,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
            maxLines = 1,
        )
    }
    // The arrow is decorative, so it has no content description.
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_to_right),
        contentDescription = null,
        alignment = Alignment.Center,
    )
}
