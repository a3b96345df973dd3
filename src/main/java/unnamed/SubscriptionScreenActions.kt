/*
 * Forwards theme, title, onClick, enabled and subtitle, in that order, to SubscriptionActions. Its
 * own int argument is ignored, and flags passes through j_2.c with its lowest bit set.
 */
package unnamed

import com.google.gson.internal.j_2
import app.util.Composer
import app.localization.LocalizedStrings

internal class SubscriptionScreenActions(
	private val flags: Int,
	private val title: String,
	private val subtitle: String?,
	private val onClick: () -> Unit,
	private val theme: LocalizedStrings,
	private val enabled: Boolean
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, unused: Int) {
		SubscriptionActions(
			theme,
			title,
			onClick,
			enabled,
			subtitle,
			composer,
			j_2.c(flags or 1)
		)
	}
}
