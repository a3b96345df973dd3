/*
 * A chat item of the support list, with no data; type is always SupportType.Chat.
 */
package tormevan.app.data.support

import app.support.SupportType
import app.support.items.SupportListItem

class ChatSupportScreenItem(
    override val title: String,
    override val icon: String? = null,
    override val iconColor: String,
) : SupportScreenItem, SupportListItem {
    override val type: SupportType get() = SupportType.Chat
}
