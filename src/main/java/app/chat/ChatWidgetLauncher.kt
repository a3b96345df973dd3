package app.chat

import android.content.Context
import io.intercom.android.sdk.Intercom

/** Opens the chat widget (Intercom's messenger) over the screen of [context]. */
class ChatWidgetLauncher(@Suppress("UNUSED_PARAMETER") context: Context) : () -> Unit {
    override fun invoke() {
        Intercom.client().present()
    }
}
