/*
 * Builds the support screen in Compose and turns taps on its entries into navigation, external
 * intents or a chat session. SupportScreen reads localized strings and the item list from
 * SupportViewModel as lifecycle-aware state and passes them to the stateless SupportContent.
 * SupportContent draws one SupportItemRow per list item. Each row gets an ItemClickAction that
 * sends its item back to the single onItemClick lambda. That lambda picks an action by the item's
 * concrete class. Failures to launch another app are logged and sent to Crashlytics rather than
 * thrown.
 */
package app.support.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.data.support.WebTypeData
import tormevan.app.ui.screens.support.SupportViewModel
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import app.chat.ChatPresentAction
import app.chat.ChatService
import app.chat.ChatWidget
import app.chat.ChatWidgetLauncher
import app.localization.LocalizedStrings
import app.core.logging.Logger
import app.support.icons.SupportIcon
import app.support.items.SupportItem
import app.support.items.SupportItemType
import app.support.items.SupportListItem
import app.ui.base.ObserveEvents
import app.ui.base.Scrim as SystemBarsColor
import app.ui.base.localizedString
import app.anchored.AppText
import app.ui.components.NoItemsContent
import app.anchored.TopBar
import app.ui.modifiers.coloredShadow
import app.ui.theme.TextPrimary
import app.ui.tutorial.tutorialDestination
import app.ui.webview.EnableFlagAction
import app.ui.webview.webViewDestination
import yoio.app.R

/**
 * Owns all side effects of the screen: the view model comes from Hilt by default, and the click
 * handler uses the current Context for startActivity and for package lookups.
 */
@Composable
fun SupportScreen(
    model: SupportViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // These strings are used both for the top bar title and, further down, for the email subject.
    val strings by model.router.localizedStrings().collectAsStateWithLifecycle()
    val supportItems by model.supportItems.collectAsStateWithLifecycle()

    SupportContent(
        strings = strings,
        onBackClick = model::onBackButtonPressed,
        items = supportItems,
        onItemClick = { item ->
            when (item) {
                is TutorialSupportScreenItem -> {
                    // The tutorial comes from model.supportInfo, not from the clicked item, so
                    // every tutorial entry opens the same tutorial.
                    val args = TutorialArgs(model.supportInfo.tutorial)
                    model.navigator.navigate(tutorialDestination(args))
                }
                is WebSupportScreenItem -> {
                    val data: WebTypeData = item.data
                    val url = data.url
                    // Messenger links are handed to their apps, everything else opens in the in-app web view
                    if (!url.startsWith("tg://") && !url.startsWith("whatsapp://") && !url.startsWith("viber://")) {
                        val supportWebScreen = WebViewArgs(url, data.title)
                        model.navigator.navigate(webViewDestination(supportWebScreen, listOf(EnableFlagAction.Instance)))
                    } else {
                        try {
                            // No handler for the scheme raises ActivityNotFoundException; it is
                            // caught, so the tap then has no visible effect.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                is EmailSupportScreenItem -> {
                    // ACTION_SEND with a text/plain type; EXTRA_EMAIL must be a String array, so
                    // the single address is wrapped in arrayOf.
                    val emailIntent = Intent(Intent.ACTION_SEND)

                    emailIntent.type = "text/plain"
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(item.data.value))

                    val currentUser = model.supportInfo.currentUser
                    if (currentUser != null) {
                        // For example, a "feedback.subject" string of "Feedback" and a currentUser
                        // of 42 give the subject "Feedback - 42"; with no current user, no subject
                        // extra is set.
                        val subject = String.format("%s - %s", strings.getString("feedback.subject"), currentUser)
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    }

                    // Prefer Gmail when it is installed
                    val gmailInstalled = try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so the try expression acts as an installed-or-not test.
                        context.packageManager.getPackageInfo("com.google.android.gm", PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (gmailInstalled) {
                        // setPackage limits which activities can resolve the intent before it is
                        // wrapped in the chooser.
                        emailIntent.setPackage("com.google.android.gm")
                    }

                    try {
                        context.startActivity(Intent.createChooser(emailIntent, "Send feedback..."))
                    } catch (e: ActivityNotFoundException) {
                        Logger.error(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                is ChatSupportScreenItem -> {
                    // The chat action needs a logged-in user; with a null user the tap does
                    // nothing.
                    val user = model.user.value
                    if (user != null) {
                        // An active ChatService takes precedence; the widget path is used only
                        // when it is inactive and ChatWidget reports itself enabled, and then it
                        // logs the user in before launching.
                        if (ChatService.isActive) {
                            ChatService.present(ChatPresentAction)
                        } else {
                            val enabled = ChatWidget.isEnabled
                            if (enabled) {
                                ChatWidget.login(user)
                                val launcher = ChatWidgetLauncher(context)
                                if (enabled) {
                                    launcher()
                                }
                            }
                        }
                    }
                }
                is CallSupportScreenItem -> {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in without placing
                        // the call; the broad Exception catch also covers failures other than a
                        // missing dialer.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse("tel:" + item.data.value)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Logger.error(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    )
    // Scrim is imported under the alias SystemBarsColor and is composed after the content with a
    // transparent color and true.
    SystemBarsColor(Color.Transparent, true)
    ObserveEvents()
}

/**
 * Stateless layout: everything it shows and every action comes in through parameters, so it can be
 * composed without a view model.
 */
@Composable
fun SupportContent(
    strings: LocalizedStrings,
    onBackClick: () -> Unit,
    items: List<SupportItem>?,
    onItemClick: (SupportItem) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            TopBar(
                title = localizedString(strings, "support.title"),
                onBack = onBackClick
            )

            // A null list and an empty list both show the placeholder rather than the scrolling
            // list.
            if (items == null || items.isEmpty()) {
                Column(
                    Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                ) {
                    NoItemsContent()
                }
            } else {
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding()
                        .padding(bottom = 18.dp)
                ) {
                    Spacer(Modifier.size(20.dp))
                    // Only SupportListItem entries are drawn. A non-empty list that holds none of
                    // them shows an empty scrolling area, not the placeholder.
                    items.filterIsInstance<SupportListItem>().forEach { item ->
                        // Chat entries are only shown when a chat provider is available
                        when (item.type == SupportItemType.Chat) {
                            // When neither chat provider is available, the chat row is left out
                            // entirely instead of drawn disabled; this check runs again on each
                            // recomposition.
                            true -> {
                                if (ChatService.isActive || ChatWidget.isEnabled) {
                                    // A new ItemClickAction is created on each composition; it
                                    // captures the same onItemClick for every row, so dispatching
                                    // by item type happens in SupportScreen.
                                    SupportItemRow(item, ItemClickAction(onItemClick, item))
                                }
                            }
                            else -> {
                                SupportItemRow(item, ItemClickAction(onItemClick, item))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one rounded white card with an icon and a one-line title, and calls onClick when the card
 * is tapped.
 */
@Composable
fun SupportItemRow(item: SupportListItem, onClick: () -> Unit) {
    // The outer padding comes before the shadow, so the 20dp side margins and 6dp vertical gaps
    // lie outside the card and its shadow.
    val cardModifier = Modifier
        .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 6.dp)
        .defaultMinSize(minHeight = 64.dp)
        .then(
            // Below API 28 a plain elevation shadow is used instead of the colored one
            if (Build.VERSION.SDK_INT < 28) {
                Modifier.shadow(2.dp, RoundedCornerShape(18.dp))
            } else {
                Modifier.coloredShadow(Color.Black, 0.1f, 22.dp, 4.dp, 0.dp)
            }
        )
    // Clip comes before background and clickable, so both the white fill and the tap ripple follow
    // the 18dp rounded corners; the inner padding comes after clickable, so the whole card surface
    // responds to taps.
    Row(
        modifier = cardModifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .clickable { onClick() }
            .padding(start = 18.dp, top = 21.dp, end = 18.dp, bottom = 21.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconKey = item.icon
        // Icons are matched by key with a linear scan of SupportIcon.values(); an unknown key
        // falls back to SupportIcon.unknown.
        val supportIcon = SupportIcon.values().firstOrNull { it.key == iconKey } ?: SupportIcon.unknown
        // A null drawableRes falls back to R.drawable.help. iconColor is expected to be hex digits
        // without the leading '#', for example "FF0000" becomes "#FF0000"; parseColor throws
        // IllegalArgumentException on a malformed value.
        Icon(
            painter = painterResource(supportIcon.drawableRes ?: R.drawable.help),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(android.graphics.Color.parseColor("#" + item.iconColor))
        )
        // maxLines = 1 keeps every card to a single title line, so a long title is cut off instead
        // of growing the card.
        AppText(
            text = item.title,
            modifier = Modifier.padding(start = 15.dp),
            color = TextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.41).sp,
            lineHeight = 22.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
    }
}
