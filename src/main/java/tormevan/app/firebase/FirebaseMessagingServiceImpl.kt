/*
 * Receives Firebase Cloud Messaging callbacks and passes a message to IntercomPushClient only when
 * that client recognises it as an Intercom push, dropping all others; every new token is sent to
 * Intercom.
 */
package tormevan.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

/**
 * Receiving messages from firebase cloud messaging and send it to intercom
 */
class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    private val intercomPushClient = IntercomPushClient()

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
        }
    }

    override fun onNewToken(token: String) {
        intercomPushClient.sendTokenToIntercom(application, token)
    }
}
