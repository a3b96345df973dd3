package app.chat

import io.intercom.android.sdk.IntercomSpace

/** Presents the messenger's conversations. */
object ChatPresentAction {
    val space: IntercomSpace = IntercomSpace.Messages
}
