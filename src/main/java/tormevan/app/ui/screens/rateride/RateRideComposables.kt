package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.theme.LocalAppColors
import app.ui.base.localizedString
import app.theme.AppColors
import yoio.app.R

/**
 * The rate-ride screen's star [index] (zero-based): filled up to the one-based [rating], grey
 * after it (RatingStarIcon.kt, written against the Composer, as a composable).
 */
@Composable
fun RatingStar(index: Int, rating: Int) {
    Icon(
        painterResource(R.drawable.ic_star),
        contentDescription = null,
        tint = if (index + 1 <= rating) AppColors.Primary else AppColors.secondaryText,
    )
}

/** The comment field's placeholder, "add.comment.placeholder" (CommentPlaceholderText.kt as a composable). */
@Composable
fun CommentPlaceholder(localization: LocalizedStrings) {
    Text(localizedString(localization, "add.comment.placeholder"), fontWeight = FontWeight.W500)
}

/**
 * The card inviting friends: a handshake emoji over the "invite.friends" text, on the theme's
 * background at 10%; a tap anywhere calls [onClick] (InviteFriendsContent.kt as a composable).
 */
@Composable
fun InviteFriendsBanner(localization: LocalizedStrings, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    val click = remember(onClick) { ClickHandler(onClick) }
    Column(
        Modifier
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colors.backgroundColor.copy(alpha = 0.1f))
            .clickable(onClick = click)
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("\ud83e\udd1d", fontSize = 21.sp, lineHeight = 28.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Center)
        Text(
            localizedString(localization, "invite.friends"),
            Modifier.padding(top = 8.dp),
            color = colors.backgroundColor,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
        )
    }
}
