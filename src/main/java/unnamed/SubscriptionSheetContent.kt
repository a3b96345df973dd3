/*
 * Builds the subscription sheet: an outer column holds a top bar titled from strings, and below it
 * a scrollable inner column whose body depends on loading and response. While loading, or with no
 * response, the inner column shows LoadingContent. An active response goes to
 * ActiveSubscriptionContent. An inactive one with neither subscriptions nor areas shows a
 * placeholder; otherwise it shows a subtitle, an optional area selector, an area hint or
 * subscription picker, and the selected subscription. Each composer.e call with a key is closed by
 * a matching composer.H on the same branch, so whichever branch runs leaves the calls paired.
 */
package unnamed

import app.ui.ModalBottomSheetState
import app.ui.a9_2
import app.ui.b9_2
import app.ui.y8_2

import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier

import com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2

import components.LoadingContent
import components.SubscriptionTopBar

import app.util.Composer
import app.util.e3_2
import app.util.g1_2
import app.util.l3_2
import app.util.m2_2

import fr.Function2

import localization.rememberString
import subscriptions.ActiveSubscriptionContent
import subscriptions.SubscriptionAreaPicker
import app.areapicker.SubscriptionPlaceholder
import theme.hintTextColor
import app.localization.LocalizedStrings

import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse

/**
 * Holds every value the sheet reads; changedFlags and changedFlags1 are bit sets that invoke
 * shifts and masks into each child's flag argument instead of passing them whole.
 */
class SubscriptionSheetContent(
   @JvmField val strings: LocalizedStrings,
   @JvmField val changedFlags: Int,
   @JvmField val onBack: fr.a_2<rq.y_2>,
   @JvmField val response: SubscriptionsResponse?,
   @JvmField val onAction: fr.a_2<rq.y_2>,
   @JvmField val loading: Boolean,
   @JvmField val onFirstAction: fr.a_2<rq.y_2>,
   @JvmField val onSecondAction: fr.a_2<rq.y_2>,
   @JvmField val onItemSelected: fr.l_2<in Int, rq.y_2>,
   @JvmField val changedFlags1: Int,
   @JvmField val selectedAreaId: Int?,
   @JvmField val areaFixed: Boolean,
   @JvmField val subscriptionsLoading: Boolean,
   @JvmField val selectedSubscription: Subscription?,
   @JvmField val onSubscriptionSelected: fr.l_2<in Subscription, rq.y_2>,
   @JvmField val texts: Map<String, String>,
   @JvmField val scope: qr.f0_2,
   @JvmField val sheetState: ModalBottomSheetState,
   @JvmField val onSubscriptionClick: fr.a_2<rq.y_2>,
) : kotlin.jvm.internal.l_2<Any?>(2), Function2<Any?, Any?, Any?> {

   /**
    * o must be a Composer and o1 a Number; when (o1 and 0xb) equals 2 and composer.s() is true,
    * only composer.x() runs and nothing is emitted.
    */
   override fun invoke(o: Any?, o1: Any?): Any? {
      val composer = o as Composer
      // Nothing changed and the composer may skip this group
      if (((o1 as Number).toInt() and 0xb) == 2 && composer.s()) {
         composer.x()
      } else {
         // Outer column holding the top bar and the scrollable content
         composer.e(-483455358)
         val modifier = Modifier.a_2.c
         val arrangement = p1.d_2.c
         val measurePolicy = p1.p_2.a(arrangement, r2.a_2.a_3.m, composer)
         composer.e(-1323940314)
         val keyHash = composer.E()
         val localMap = composer.z()
         val constructor = l3.g_2.a_2.b_5
         val content = j3.t_2.b(modifier)
         // When composer.v() is not an f2.d_2, fb_2.D() is called first; the node setup below runs
         // either way.
         if (composer.v() !is f2.d_2) {
            fb_2.D()
         }
         composer.r()
         // composer.m() chooses between composer.C(constructor) and composer.A(), and the same
         // check gates the key hash update below.
         if (composer.m()) {
            composer.C(constructor)
         } else {
            composer.A()
         }
         val setMeasurePolicy = l3.g_2.a_2.f_4
         l3_2.b(composer, measurePolicy, setMeasurePolicy)
         val setLocals = l3.g_2.a_2.e_4
         l3_2.b(composer, localMap, setLocals)
         val setKeyHash = l3.g_2.a_2.i
         // The key hash is rewritten when composer.m() holds or composer.f() differs from keyHash,
         // e.g. a stored 5 against a current 7.
         if (composer.m() || composer.f() != keyHash) {
            updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
         }
         applyMaterialized(0, content, m2_2(composer), composer, 2058660585)

         val changedFlags = this.changedFlags
         val flags = changedFlags and 0xe
         val title = rememberString(strings, "subscription.title", composer)
         val response = this.response
         // The actions slot is built only when response exists and showAction is true; otherwise
         // the top bar gets null.
         val actions = if (response != null && response.showAction) {
            n2.b_2.b(composer, -422501656, SwapActions(onAction, changedFlags))
         } else {
            null
         }
         // shifted moves changedFlags three bits left, and masking with 0x380 keeps bits 7 to 9
         // taken from bits 4 to 6, e.g. 0x30 becomes 0x180.
         val shifted = changedFlags shl 3
         SubscriptionTopBar(null, title, onBack, false, actions, composer, shifted and 0x380, 9)

         // Inner scrollable column
         val scrollModifier = e3_2.e(i_2.c, e3_2.d(composer), false, 14)
         val columnPolicy = columnMeasurePolicy(composer, -483455358, arrangement, r2.a_2.a_3.n, composer, -1323940314)
         val innerKeyHash = composer.E()
         val innerLocals = composer.z()
         val innerContent = j3.t_2.b(scrollModifier)
         if (composer.v() !is f2.d_2) {
            fb_2.D()
         }
         composer.r()
         if (composer.m()) {
            composer.C(constructor)
         } else {
            composer.A()
         }
         // Unlike the outer column, the inner key hash update runs when setPolicyAndLocals returns
         // true or composer.f() differs from innerKeyHash.
         if (setPolicyAndLocals(composer, columnPolicy, setMeasurePolicy, composer, innerLocals, setLocals) || composer.f() != innerKeyHash) {
            updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
         }
         applyMaterialized(0, innerContent, m2_2(composer), composer, 2058660585)
         val columnScope = p1.s_2.a

         // Loading wins over a response: with loading true, the else branch shows LoadingContent
         // even when a response is present.
         if (!loading && response != null) {
            composer.e(1408586205)
            val active = response.active
            val changedFlags1 = this.changedFlags1
            if (active) {
               composer.e(1408586316)
               // Flags combine changedFlags bits 1 to 3, moved to bits 4 to 6 through shifted,
               // with changedFlags1 bits 10 to 18 kept in place and the constant 0x246.
               ActiveSubscriptionContent(
                  columnScope,
                  strings,
                  response,
                  onFirstAction,
                  onSecondAction,
                  onItemSelected,
                  composer,
                  (shifted and 0x70) or 0x246 or (changedFlags1 and 0x1c00) or (changedFlags1 and 0xe000) or (changedFlags1 and 0x70000)
               )
               composer.H()
            } else {
               val noSubscriptions = response.subscriptions.isEmpty()
               val areas = response.areas
               // The placeholder needs both lists empty; empty areas with subscriptions present
               // fall through to the picker path with showAreas false.
               if (noSubscriptions && areas.isEmpty()) {
                  composer.e(1408586972)
                  SubscriptionPlaceholder(columnScope, strings, composer, (shifted and 0x70) or 0x46)
                  composer.H()
               } else {
                  composer.e(1408587113)
                  // Remembered flag telling whether any area is offered
                  composer.e(1157296644)
                  // hasAreas is recomputed only when composer.J(areas) is true or the stored value
                  // is Composer.a_2.a; otherwise the value stored earlier by composer.D is reused
                  // and cast to Boolean.
                  val areasChanged = composer.J(areas)
                  var hasAreas = composer.f()
                  if (areasChanged || hasAreas === Composer.a_2.a) {
                     val value = !areas.isEmpty()
                     composer.D(value)
                     hasAreas = value
                  }
                  composer.H()
                  val showAreas = hasAreas as Boolean
                  SubtitleText(0, composer, rememberString(strings, "subscription.subtitle", composer))
                  composer.e(1408587503)
                  if (showAreas) {
                     val autoShow = SubscriptionSheetAutoShow(sheetState, scope)
                     // single is true for exactly one area or when areaFixed is set, e.g. three
                     // areas with areaFixed true still give true.
                     val single = areas.size == 1 || areaFixed
                     // Flags keep changedFlags bits 1 to 3, add 0x48, and move changedFlags1 bits
                     // 4 to 6 into bits 7 to 9.
                     SubscriptionSheetAreas(
                        strings,
                        response,
                        selectedAreaId,
                        autoShow,
                        single,
                        composer,
                        flags or 0x48 or ((changedFlags1 shl 3) and 0x380),
                        0
                     )
                  }
                  composer.H()

                  // subscriptionsLoading replaces the hint, the picker and the selected item with
                  // LoadingContent, while the subtitle and the areas above stay.
                  if (subscriptionsLoading) {
                     composer.e(1408588335)
                     LoadingContent(columnScope, composer, 6)
                     z5_2.a(b1.b_2.D(modifier), composer)
                     composer.H()
                  } else {
                     composer.e(1408588517)
                     // The hint replaces the picker only when areas exist and none is selected;
                     // with no areas, the picker shows even when selectedAreaId is null.
                     if (showAreas && selectedAreaId == null) {
                        composer.e(1408588594)
                        z5_2.a(columnScope.a(modifier, true), composer)
                        val text = rememberString(strings, "subscription.area.not.selected", composer)
                        val style = (composer.B(b9_2.b) as a9_2).e
                        y8_2.b(
                           text, null, hintTextColor, ba.b_2.q(18), null, w3.z_2.e, null, 0L, null, c4.h_2(3), ba.b_2.q(24), 0, false, 0, 0,
                           null, style, composer, 199680, 6, 63954
                        )
                        z5_2.a(columnScope.a(modifier, true), composer)
                        composer.H()
                     } else {
                        composer.e(1408589491)
                        // (changedFlags shr 6) and 0xe000 carries changedFlags bits 19 to 21 into
                        // bits 13 to 15.
                        SubscriptionAreaPicker(
                           columnScope,
                           strings,
                           response.subscriptions,
                           selectedSubscription,
                           onSubscriptionSelected,
                           texts,
                           composer,
                           0x41246 or (shifted and 0x70) or ((changedFlags shr 6) and 0xe000)
                        )
                        composer.H()
                     }

                     composer.e(1408590139)
                     // item is null only when selectedSubscription is null, because the let block
                     // always yields rq.y_2.a.
                     val item = selectedSubscription?.let { subscription ->
                        val shiftedFlags = changedFlags shr 18
                        // Shifting changedFlags right by 18 and masking with 0x380 and 0x1c00
                        // moves its bits 25 to 30 into bits 7 to 12.
                        SubscriptionItem(
                           strings,
                           subscription.name,
                           onSubscriptionClick,
                           areaFixed,
                           subscription.details,
                           composer,
                           flags or 8 or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00)
                        )
                        rq.y_2.a
                     }
                     composer.H()
                     // Without a selected subscription, two z5_2.a calls run in the item's place,
                     // the first built from i_2.h(modifier, 10f).
                     if (item == null) {
                        z5_2.a(i_2.h(modifier, 10f), composer)
                        z5_2.a(b1.b_2.D(modifier), composer)
                     }
                     composer.H()
                  }

                  // savedState comes from a1.d0_2.w with an empty key array and
                  // SavedStateInitializer.instance, and is handed to the effect below.
                  val savedState = a1.d0_2.w(arrayOf<Any>(), null, null, SavedStateInitializer.instance, composer, 6) as g1_2
                  // SubscriptionSheetEffect is rebuilt on each pass with the current showAreas,
                  // selectedAreaId, sheetState and savedState, and selectedAreaId is also the
                  // first argument to f2.j0_2.d.
                  f2.j0_2.d(selectedAreaId, SubscriptionSheetEffect(showAreas, selectedAreaId, sheetState, savedState, null), composer)
                  composer.H()
               }
            }
            composer.H()
         } else {
            composer.e(1408586059)
            LoadingContent(columnScope, composer, 6)
            z5_2.a(b1.b_2.D(modifier), composer)
            composer.H()
         }
         // endColumnGroups runs after every content branch, once per call that is not skipped.
         endColumnGroups(composer)
      }
      return rq.y_2.a
   }
}
