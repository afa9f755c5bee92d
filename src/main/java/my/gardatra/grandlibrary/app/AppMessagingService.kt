/*
 * Receives Firebase Cloud Messaging callbacks and only logs them under the tag messaging: the data
 * map of each incoming message and each newly issued registration token.
 */
package my.gardatra.grandlibrary.app

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("messaging", "message received = ${remoteMessage.data}")
    }

    override fun onNewToken(token: String) {
        Log.d("messaging", "new token = $token")
    }
}
