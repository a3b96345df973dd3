/*
 * Collects standalone helpers for the home feature: a Compose permission holder, a full-image
 * bitmap painter, Facebook share bundle builders, a Location-to-LatLng conversion and
 * kotlinx.serialization descriptor utilities. For permissions, one PermissionState is remembered
 * per permission string and a lifecycle checker runs on it. A request launcher is attached to that
 * state only while the composition holds it, and its result flows back through the caller's
 * callbacks. For sharing, buildPlatformBundle picks a bundle by content type, and photo content
 * reuses buildLinkBundle before adding photo URLs. The only shared value is EMPTY_ARRAY, which
 * toArray2 returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("HomeHelpers")

package app.home

import android.location.Location
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.facebook.internal.Utility
import com.facebook.share.internal.ShareInternalUtility
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.maps.model.LatLng
import app.core.extensions.findActivity
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CachedNames
import tormevan.core.ui.permissions.PermissionLifecycleCheckerEffect
import tormevan.core.ui.permissions.PermissionState

/**
 * Returns a PermissionState whose request result runs in a fixed order: the status is refreshed
 * first, then onPermissionCheck, then rationale only on denial, and last onPermissionResult with
 * the grant flag.
 */
@Composable
fun rememberPermissionState(permission: String, rationale: () -> Unit, onPermissionCheck: () -> Unit, onPermissionResult: (Boolean) -> Unit): PermissionState {
    val context = LocalContext.current
    // Keyed on the permission string, so the state is rebuilt only when the permission changes;
    // the context and activity come from the first composition that builds it.
    val state = remember(permission) { PermissionState(permission, context, context.findActivity()) }
    PermissionLifecycleCheckerEffect(state, onPermissionCheck)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        state.refreshPermissionStatus()
        // Runs after the refresh, so the check callback sees the new permission status.
        onPermissionCheck()
        if (!granted) rationale()
        onPermissionResult(granted)
    }
    // The state can only launch the request while the launcher is attached
    DisposableEffect(state, launcher) {
        state.launcher = launcher
        // Cleared when the effect leaves or its keys change, so the state does not keep a launcher
        // from a composition that is gone.
        onDispose { state.launcher = null }
    }
    return state
}

/**
 * Draws the whole image with no cropping: offset zero and size equal to the image, so a 200x100
 * bitmap uses the source rectangle from 0,0 to 200x100.
 */
fun createLayer(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter {
    return BitmapPainter(image, IntOffset.Zero, IntSize(image.width, image.height), filterQuality)
}

/**
 * Link content gets the plain link bundle, and photo content gets the same bundle plus a photo URL
 * list. Video content and any other type return null. The uri is passed to getPhotoUrls together
 * with the photo content.
 */
fun buildPlatformBundle(uri: UUID, share: ShareContent<*, *>, requiresShareUrl: Boolean): Bundle? {
    return when (share) {
        is ShareLinkContent -> buildLinkBundle(share, requiresShareUrl)
        is SharePhotoContent -> {
            // A null result becomes an empty list, so photo content always carries the PHOTOS key,
            // even when it is empty.
            val photoUrls = ShareInternalUtility.getPhotoUrls(share, uri) ?: emptyList()
            buildLinkBundle(share, requiresShareUrl).apply {
                putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
            }
        }
        is ShareVideoContent -> null
        else -> null
    }
}

/**
 * Builds the extras shared by link and photo shares. The link, place and ref values go through
 * putNonEmptyString, which leaves out null or empty strings. The failures-fatal flag is always
 * written from requiresShareUrl.
 */
fun buildLinkBundle(share: ShareContent<*, *>, requiresShareUrl: Boolean): Bundle {
    return Bundle().apply {
        val contentUrl = share.contentUrl
        // A share without a content URL simply has no LINK entry.
        if (contentUrl != null) {
            Utility.putNonEmptyString(this, "com.facebook.platform.extra.LINK", contentUrl.toString())
        }
        Utility.putNonEmptyString(this, "com.facebook.platform.extra.PLACE", share.placeId)
        Utility.putNonEmptyString(this, "com.facebook.platform.extra.REF", share.ref)
        putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", requiresShareUrl)
        val peopleIds = share.peopleIds
        // The friends list is added only when there is at least one id, so an empty or null list
        // leaves the key absent.
        if (!peopleIds.isNullOrEmpty()) {
            putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(peopleIds))
        }
    }
}

fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

/**
 * When the descriptor implements CachedNames, its cached name set is returned as is. Otherwise
 * every element name is collected into a HashSet sized to elementsCount, and duplicate names
 * collapse into one entry.
 */
fun SerialDescriptor.toSet(): Set<String> {
    if (this is CachedNames) {
        return this.serialNames
    }
    val set = HashSet<String>(elementsCount)
    for (i in 0 until elementsCount) {
        set.add(getElementName(i))
    }
    return set
}

/**
 * Both null and empty input give the shared EMPTY_ARRAY, so no new array is made; any other list
 * is copied into a new array in the same order.
 */
fun List<SerialDescriptor>?.toArray2(): Array<SerialDescriptor> {
    if (this.isNullOrEmpty()) {
        return EMPTY_ARRAY
    }
    return this.toTypedArray()
}

/**
 * Accepts only class classifiers. A type whose classifier is a type parameter or null throws
 * IllegalStateException, and the message includes the classifier it found.
 */
fun KType.requireKClass(): KClass<*> {
    val classifier = this.classifier
    if (classifier !is KClass<*>) {
        throw IllegalStateException("Only KClass supported as classifier, got $classifier")
    }
    return classifier
}

/**
 * A single zero-length array, shared by every empty or null toArray2 call.
 */
val EMPTY_ARRAY = emptyArray<SerialDescriptor>()
