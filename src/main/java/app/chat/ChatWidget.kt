package app.chat

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.identity.Registration
import tormevan.app.data.user.User

/**
 * The chat widget (Intercom's messenger): enabled when the SDK has been initialised with the app's
 * keys; [login] registers the rider (by phone number) and the session becomes active on success.
 */
object ChatWidget {
    val isEnabled: Boolean
        get() = runCatching { Intercom.client() }.isSuccess

    fun login(user: User) {
        val registration = Registration.create().withUserId(user.phone ?: user.sessionKey)
        Intercom.client().loginIdentifiedUser(registration, object : IntercomStatusCallback {
            override fun onSuccess() {
                ChatService.isActive = true
            }

            override fun onFailure(intercomError: IntercomError) {
                ChatService.isActive = false
            }
        })
    }
}
