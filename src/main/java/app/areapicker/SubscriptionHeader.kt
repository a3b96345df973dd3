/*
 * Renders a subscription's two text fields, field b then field d, inside one layout node, both
 * colored by the highlight state. invoke either skips all work when the changed flags and the
 * composer allow it, or takes the full path. That path opens groups, creates or reuses the node
 * with its measure policy and composition context, and emits both texts. It ends with resetGroups.
 */
package app.areapicker

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2
import app.util.Composer
import app.util.l3_2
import app.util.m2_2
import app.util.r1_2
import j3.d0_2
import j3.t_2
import p1.l1_2
import p1.n_2
import tormevan.app.data.subscription.Subscription
import unnamed.AlgorithmRegistry
import unnamed.ComposeGroupUtils
import unnamed.OperationUtils
import unnamed.StringUtils
import w3.z_2

class SubscriptionHeader(
    val subscription: Subscription,
    val isHighlighted: Boolean,
    changed: Int
) : (n_2, Composer, Int) -> Unit {

    override fun invoke(rowScope: n_2, composer: Composer, intValue: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((if ((intValue and 0xe) == 0) intValue or (if (composer.J(rowScope)) 4 else 2) else intValue) and 0x5b) == 18 && composer.s()) {
            // Reached only when the masked flags equal 18. For example, intValue 18 keeps its
            // value because 18 and 0xe is 2, and 18 and 0x5b is 18. An intValue of 0 instead gains
            // 4 or 2 from J and never matches.
            composer.x()
        } else {
            // Read before any group opens; later scaled by 0.7 for the second text's modifier.
            val height: Float = rowScope.a()
            composer.e(693286680)
            val baseModifier = Modifier.a_2.c
            val measurePolicy: d0_2 = l1_2.a(p1.d_2.a, r2.a_2.a_3.j, composer)
            composer.e(-1323940314)
            // Captured before the node starts so the check below can compare against f().
            val compositionLocalIndex: Int = composer.E()
            val compositionContext: r1_2 = composer.z()
            val nodeFactory = l3.g_2.a_2.b_5
            val modifier: n2.a_2 = t_2.b(baseModifier)
            // The node path requires v() to be an f2.d_2; any other value ends in a
            // NullPointerException.
            if (composer.v() !is f2.d_2) {
                fb_2.D()
                throw NullPointerException()
            }
            composer.r()
            // Creates a node from nodeFactory through C when m() is true, otherwise calls A.
            if (composer.m()) {
                composer.C(nodeFactory)
            } else {
                composer.A()
            }
            l3_2.b(composer, measurePolicy, l3.g_2.a_2.f_4)
            l3_2.b(composer, compositionContext, l3.g_2.a_2.e_4)
            val setter = l3.g_2.a_2.i
            // The setter is recorded when m() is true or f() no longer matches the index captured
            // earlier.
            if (composer.m() || composer.f() != compositionLocalIndex) {
                OperationUtils.recordGroup(compositionLocalIndex, composer, compositionLocalIndex, setter)
            }
            ComposeGroupUtils.invokeAndStartGroup(0, modifier, m2_2(composer), composer, 2058660585)
            val f: Float = 1.0f
            // A weight must be strictly greater than zero; with f fixed at 1.0f the check passes.
            if (!(f > 0.0)) {
                throw IllegalArgumentException(StringUtils.concatWithFloat("invalid weight ", f, "; must be greater than zero").toString())
            }
            val layWeight = 1.0f
            // 1.0f never exceeds Float.MAX_VALUE, so the element gets weight 1.0f with the flag
            // true.
            val weightErrored: LayoutWeightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else layWeight, true)
            val padded: Modifier = androidx.compose.foundation.layout.g_2.j(weightErrored, 0.0f, 0.0f, 8, 0.0f, 11)
            val titleText: String = this.subscription.b
            val isHighlighted: Boolean = this.isHighlighted
            // Recomputed for each text call; both calls pass the same isHighlighted value.
            val titleColor: Long = highlightColor(isHighlighted, composer)
            val end: z_2 = z_2.e
            val textPadded: Long = ba.b_2.q(18)
            val letterSpaced: Long = ba.b_2.q(24)

            cy.s_2.a(titleText, padded, titleColor, textPadded, null, end, null, 0L, null, null, letterSpaced, 0, false, 1, null, null, composer, 199680, 3078, 56272)

            val deText: String = this.subscription.d
            val highLit: Long = highlightColor(isHighlighted, composer)
            val optionalPadded: Long = ba.b_2.q(18)
            val endAdded: Long = ba.b_2.q(24)
            // Built on baseModifier, not the weighted one; a height of 40 gives 28.
            val heightedModifier: Modifier = androidx.compose.foundation.layout.i_2.w(baseModifier, 0.0f, height * 0.7f, 1)

            cy.s_2.a(deText, heightedModifier, highLit, optionalPadded, null, end, null, 0L, null, null, endAdded, 0, false, 1, null, null, composer, 199680, 3078, 56272)
            // Called last, after both text calls.
            AlgorithmRegistry.resetGroups(composer)
        }
    }
}
