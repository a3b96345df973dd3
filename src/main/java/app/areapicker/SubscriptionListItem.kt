package app.areapicker

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppText
import app.theme.AppColors
import tormevan.app.data.subscription.Subscription

/**
 * One plan of the subscriptions list: its name and details, framed in the brand colour when it is
 * the selected [subscription]; a tap hands it to [onItemClick]. The list's [title], [subtitle]
 * and [extras] are the same for every row and not drawn per row.
 */
@Composable
fun SubscriptionListItem(
    item: Subscription,
    subscription: Subscription,
    @Suppress("UNUSED_PARAMETER") title: String,
    @Suppress("UNUSED_PARAMETER") subtitle: String,
    @Suppress("UNUSED_PARAMETER") extras: Map<String, String>,
    onItemClick: (Subscription) -> Unit,
) {
    val selected = item.id == subscription.id
    val color = if (selected) AppColors.brandIndigo else AppColors.neutralGray300
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 6.dp)
            .fillMaxWidth()
            .border(BorderStroke(if (selected) 2.dp else 1.dp, color), RoundedCornerShape(12.dp))
            .clickable { onItemClick(item) }
            .padding(16.dp),
    ) {
        AppText(item.name, color = color, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp)
        AppText(item.details, fontSize = 14.sp, lineHeight = 20.sp)
    }
}
