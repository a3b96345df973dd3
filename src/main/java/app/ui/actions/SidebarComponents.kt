/*
 * Builds the sidebar menu in Compose. screen collects localized strings, settings, user and config
 * from the view model, turns them into flags, values and click handlers, and hands them to
 * content. content stacks a status-bar shade, header, a column of menuItem rows and an optional
 * freeRidesButton. Rows for loyalty, subscriptions and fleet appear only when the transport type
 * is "SHARING". Clicks either navigate through viewModel.navigator or pass onClose to an action
 * run by viewModel.actionRunner.
 */
package app.ui.actions

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import brand.LocalBrandColors
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.squareup.moshi.Moshi
import app.anchored.AppText
import app.anchored.AppText as LabelText
import app.anchored.RouteEncoder
import image.RemoteImage
import app.localization.LocalizedStrings
import app.nav.singleTopNavOptions
import modifiers.appClickable
import app.ui3.NavRoute
import tormevan.app.data.user.Fleet
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.support.SupportArgs
import app.ui.base.rememberString
import support.supportNavigation
import theme.appColors
import yoio.app.R

/**
 * Draws one menu row: an icon and a bold single-line title, an optional coloured value label on
 * the right, and an optional dimmed subtitle underneath. The value label needs both value and
 * valueLabel to be non-null. value only picks the label colour, and valueLabel supplies the text.
 */
@Composable
fun menuItem(
    title: String,
    subtitle: String? = null,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    value: Float? = null,
    valueLabel: String? = null
) {
    // The whole column is the click target, so tapping the subtitle also fires onClick. It keeps a
    // minimum height of 56dp even when there is no subtitle.
    Column(
        modifier = Modifier
            .appClickable { onClick() }
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(icon), null, Modifier.size(24.dp), tint = appColors().icon)
            // weight(1f) gives the title all the width the icon and value label leave over, which
            // pushes the value label to the row's right edge. A long title is cut to one line.
            AppText(
                text = title,
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                color = appColors().text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )
            // Zero counts as positive: a value of 0f or 12.5f uses appColors().positive, and -3f
            // uses appColors().negative. The label is capped at 150dp wide, so a long label cannot
            // squeeze the title to nothing.
            if (value != null && valueLabel != null) {
                LabelText(
                    modifier = Modifier.widthIn(max = 150.dp).padding(start = 8.dp),
                    text = valueLabel,
                    color = if (value >= 0f) appColors().positive else appColors().negative,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
            }
        }
        // A null or empty subtitle draws nothing. content passes "" for the fleet row when no
        // fleet matches, so that row then shows only its title.
        if (!subtitle.isNullOrEmpty())
            // The 36dp start padding equals the 24dp icon plus the title's 12dp start padding, so
            // the subtitle lines up under the title text. The -3dp offset pulls it closer to the
            // title.
            AppText(
                text = subtitle,
                modifier = Modifier.padding(start = 36.dp).offset(y = (-3).dp),
                color = appColors().text.copy(alpha = 0.5f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )
    }
}

/**
 * Draws the full-row referral button in the brand's button colours, with a centred label and a
 * trailing icon.
 */
@Composable
fun freeRidesButton(label: String, onClick: () -> Unit) {
    // Modifier order matters here. The background is applied before navigationBarsPadding, so the
    // brand colour extends under the navigation bar. clickable comes after the inset padding, so
    // the inset area does not react to taps.
    Row(
        modifier = Modifier
            .background(LocalBrandColors.current.buttonBackground)
            .navigationBarsPadding()
            .clickable { onClick() }
            .heightIn(min = 55.dp)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and the icon share one tint, so they stay readable together on the button
        // background.
        val contentColor = LocalBrandColors.current.buttonContent
        Text(
            label,
            Modifier.weight(1f),
            color = contentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
        Icon(painterResource(R.drawable.ic_get_free_riders), null, tint = contentColor)
    }
}

/**
 * Draws a centred logo image and a one-line caption at the top of the sidebar.
 */
@Composable
fun header(brand: String?, logo: Int?, slogan: String?) {
    Column(
        Modifier
            .padding(start = 24.dp, top = 40.dp, end = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image appears only when slogan is non-empty and logo is non-null. slogan is the
        // source handed to RemoteImage, and logo is read as the image height in dp; for example,
        // logo 40 gives a 40dp-tall image.
        if (!slogan.isNullOrEmpty() && logo != null) RemoteImage(slogan, Modifier.height(logo.dp), null)
        val localizedSlogan = stringResource(R.string.sidebar_slogan)
        // brand wins over the string resource. When brand is null the localized sidebar_slogan is
        // shown, and if that is empty too, no caption is drawn. A non-null but empty brand still
        // draws an empty caption.
        if (brand != null || localizedSlogan.isNotEmpty())
            Text(
                brand ?: localizedSlogan,
                Modifier.padding(top = 5.dp),
                color = LocalBrandColors.current.sloganText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )
    }
}

/**
 * Lays out the sidebar at 80% of the available width and full height, scrolling vertically. It
 * takes every value and callback from its caller and keeps no state of its own, apart from the
 * remembered fleet name.
 */
@Composable
fun content(
    localizedStrings: LocalizedStrings,
    onFreeRides: () -> Unit,
    brand: String?,
    logo: Int?,
    slogan: String?,
    showReferral: Boolean,
    showHistory: Boolean,
    showLoyalty: Boolean,
    walletBalance: Float?,
    walletCurrency: String?,
    onAddCard: () -> Unit,
    onScore: () -> Unit,
    onCredit: () -> Unit,
    onHistoryClick: () -> Unit,
    onSupportClick: () -> Unit,
    onProfileClick: () -> Unit,
    onTransport: () -> Unit,
    fleets: List<Fleet>?,
    fleetId: Int?,
    activeTransport: String?
) {
    Column(
        Modifier
            .background(LocalBrandColors.current.background)
            .fillMaxWidth(0.8f)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        val density = LocalDensity.current
        // The shaded strip is the status-bar inset plus 8dp; for example, a 24dp inset gives a
        // 32dp strip.
        val statusBarHeight = 8.dp + with(density) { WindowInsets.statusBars.getTop(density).toDp() }
        // A luminance above 0.5 counts as a light background. A pure white background has
        // luminance 1.0, so it counts as light.
        val lightBackground = LocalBrandColors.current.background.luminance() > 0.5f
        val systemUiController = rememberSystemUiController()
        // Shade the status bar area so light status bar icons stay visible on a light sidebar.
        val statusBarShade =
            if (lightBackground && !systemUiController.statusBarDarkContentEnabled) Color.Black.copy(alpha = 0.4f)
            else Color.Transparent
        // The strip fades from the shade colour at the top to transparent at its bottom edge. When
        // no shade is needed, both ends are transparent and the strip only reserves space.
        Box(
            Modifier
                .background(Brush.verticalGradient(listOf(statusBarShade, Color.Transparent)))
                .height(statusBarHeight)
                .fillMaxWidth()
        )
        header(brand, logo, slogan)
        Spacer(Modifier.height(45.dp))
        // The wallet row is always shown. The balance sign picks the colour of the currency text,
        // and a null balance or null text hides the label.
        menuItem(
            title = rememberString(localizedStrings, "menu.wallet"),
            subtitle = null,
            icon = R.drawable.ic_wallet,
            onClick = onAddCard,
            value = walletBalance,
            valueLabel = walletCurrency
        )
        // Loyalty needs both the showLoyalty flag and the "SHARING" transport; any other transport
        // string hides it.
        if (showLoyalty && activeTransport == "SHARING") {
            menuItem(
                title = localizedStrings["menu.loyalty"],
                icon = R.drawable.hart,
                onClick = onCredit
            )
        }
        // The subscriptions row is gated by showHistory together with "SHARING", and it calls
        // onScore.
        if (showHistory && activeTransport == "SHARING") {
            menuItem(
                title = localizedStrings["menu.subscription"],
                icon = R.drawable.subscriptions,
                onClick = onScore
            )
        }
        // Ride history, support and profile are always listed, whatever the transport or settings.
        menuItem(
            title = localizedStrings["menu.ride.history"],
            icon = R.drawable.ic_history,
            onClick = onHistoryClick
        )
        menuItem(
            title = localizedStrings["menu.support"],
            icon = R.drawable.ic_support,
            onClick = onSupportClick
        )
        menuItem(
            title = localizedStrings["menu.profile"],
            icon = R.drawable.ic_profile,
            onClick = onProfileClick
        )
        // The fleet row needs "SHARING" and at least one fleet; a null or empty list hides it.
        if (activeTransport == "SHARING" && !fleets.isNullOrEmpty()) {
            // The name is looked up again only when fleets or fleetId change. A null fleetId or an
            // id not in the list yields "", which menuItem treats as no subtitle.
            val activeSegment = remember(fleets, fleetId) {
                fleets.firstOrNull { it.id == fleetId }?.name ?: ""
            }
            menuItem(
                title = localizedStrings["menu.fleet"],
                subtitle = activeSegment,
                icon = R.drawable.ic_fleet,
                onClick = onTransport
            )
        }
        // Takes up the height left over so that the referral button sits below it.
        Spacer(Modifier.weight(1f))
        if (showReferral) {
            freeRidesButton(rememberString(localizedStrings, "get.free.rides"), onFreeRides)
        }
    }
}

/**
 * Connects the view model's repositories to content and builds each menu click handler.
 * transportType is used both to decide which rows content shows and as the argument passed to the
 * wallet, ride-history and support destinations.
 */
@Composable
fun screen(
    viewModel: SidebarViewModel,
    onClose: () -> Unit,
    transportType: String
) {
    // The collected strings are passed to content unchanged, which reads keys such as
    // "menu.support" from them.
    val localizedStrings by viewModel.localizationRepository.strings().collectAsStateWithLifecycle()
    // While settings is null, showReferral, showHistory and showLoyalty all fall back to false,
    // and brand, logo and slogan are null. The header then shows at most the localized caption.
    val settings by viewModel.settingsRepository.settings().collectAsStateWithLifecycle()
    // While user is null, the wallet label is hidden and fleets is null, so the fleet row is also
    // hidden.
    val user by viewModel.userRepository.user.collectAsStateWithLifecycle()
    // config starts as null until its first emission. Until then fleetId is null and the fleet row
    // has no subtitle.
    val config by viewModel.configRepository.config().collectAsStateWithLifecycle(null)
    // Every handler calls onClose before navigating. For ride history, "%" is escaped before "+"
    // so that the "%" in the added "%2B" is not escaped again: "a+b%" becomes "a%2Bb%25" before
    // RouteEncoder.encode runs.
    content(
        localizedStrings = localizedStrings,
        onFreeRides = {
            onClose()
            viewModel.navigator.navigate(
                NavRoute.NavigateTo("sharePromoCodeRoute", singleTopNavOptions, null)
            )
        },
        brand = settings?.brandName,
        logo = settings?.brandLogoDrawable,
        slogan = settings?.poweredBy,
        showReferral = settings?.showReferralProgram ?: false,
        showHistory = settings?.showHistory ?: false,
        showLoyalty = settings?.showLoyaltyProgram ?: false,
        walletBalance = user?.balance,
        walletCurrency = user?.balanceText,
        onAddCard = { viewModel.actionRunner.run(OpenWalletAction(transportType, onClose, viewModel)) },
        onScore = { viewModel.actionRunner.run(OpenSubscriptionsAction(onClose, viewModel)) },
        onCredit = {
            onClose()
            viewModel.navigator.navigate(
                NavRoute.NavigateTo("loyaltyRoute", singleTopNavOptions, null)
            )
        },
        onHistoryClick = {
            onClose()
            val args = RideHistoryListArgs(transportType)
            // The arguments travel inside the route as escaped JSON.
            val argsJson = Moshi.Builder().build().adapter(RideHistoryListArgs::class.java).toJson(args)
            val route = "rideHistoryListRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                RouteEncoder.encode(argsJson.replace("%", "%25").replace("+", "%2B"))
            )
            viewModel.navigator.navigate(
                NavRoute.NavigateTo(route, singleTopNavOptions, null)
            )
        },
        onSupportClick = {
            onClose()
            viewModel.navigator.navigate(supportNavigation(SupportArgs(transportType)))
        },
        onProfileClick = {
            onClose()
            viewModel.navigator.navigate(
                NavRoute.NavigateTo("profileRoute", singleTopNavOptions, null)
            )
        },
        onTransport = {
            onClose()
            viewModel.navigator.navigate(
                NavRoute.NavigateTo("selectFleetRoute", singleTopNavOptions, null)
            )
        },
        fleets = user?.fleets,
        fleetId = config?.fleetId,
        activeTransport = transportType
    )
}
