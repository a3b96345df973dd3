/*
 * A tutorial item of the support list, with no data; type is always SupportType.Tutorial.
 */
package tormevan.app.data.support

import app.support.SupportType
import app.support.items.SupportListItem

class TutorialSupportScreenItem(
    override val title: String,
    override val icon: String? = null,
    override val iconColor: String,
) : SupportScreenItem, SupportListItem {
    override val type: SupportType get() = SupportType.Tutorial
}
