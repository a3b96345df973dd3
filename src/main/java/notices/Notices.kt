package notices

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anchored.AppText
import app.localization.LocalizedStrings
import app.theme.AppTheme
import app.ui.base.localizedString
import com.google.android.gms.maps.GoogleMap
import mapview.RideBanner

/** Something the screen does to its map (camera moves). */
interface MapCommand {
    fun execute(map: GoogleMap, context: Context)
}

/** The notice above the taxi map is the ride status banner. */
typealias TopNotice = RideBanner

/**
 * The banner at the top of the taxi map: the ride's text, or the default ride-in-progress text
 * ("taxi.banner.default"). Reports its height in pixels.
 */
@Composable
fun TopNoticeView(
    translations: LocalizedStrings,
    notice: TopNotice,
    onClick: () -> Unit,
    onHeight: (Int) -> Unit,
) {
    val text = when (notice) {
        is RideBanner.Text -> notice.text
        RideBanner.Default -> localizedString(translations, "taxi.banner.default")
    }
    AppText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeight(it.height) }
            .background(AppTheme.colors.getPrimaryColor())
            .clickable(onClick = onClick)
            .statusBarsPadding()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        color = Color.White,
        fontSize = 14.sp,
    )
}
