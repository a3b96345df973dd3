/*
 * Forwards theme, the subscriptions response, the selected index, onDismiss and isVisible to
 * SubscriptionScreen, ignoring its own int argument. flags gets its lowest bit set and passes
 * through j_2.c, while changedFlags goes through unchanged.
 */
package unnamed

import com.google.gson.internal.j_2
import app.util.Composer
import app.localization.LocalizedStrings
import tormevan.app.data.subscription.SubscriptionsResponse

internal class SubscriptionScreenContent(
	private val theme: LocalizedStrings,
	private val subscriptionsResponse: SubscriptionsResponse,
	private val selectedIndex: Int?,
	private val onDismiss: () -> Unit,
	private val isVisible: Boolean,
	private val flags: Int,
	private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, unused: Int) {
		SubscriptionScreen(
			theme,
			subscriptionsResponse,
			selectedIndex,
			onDismiss,
			isVisible,
			composer,
			j_2.c(flags or 1),
			changedFlags
		)
	}
}
