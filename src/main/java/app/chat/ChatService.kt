package app.chat

import io.intercom.android.sdk.Intercom

/**
 * The chat session (Intercom): active once a rider has been logged in to the messenger; [present]
 * opens the messenger again on the space the action names.
 */
object ChatService {
    @Volatile
    var isActive: Boolean = false
        internal set

    fun present(action: ChatPresentAction) {
        Intercom.client().present(action.space)
    }
}
