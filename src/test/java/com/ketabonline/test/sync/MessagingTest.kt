/*
 * Checks that the manifest routes the messaging event action to AppMessagingService, then that the
 * service, set up by Robolectric, logs both a new token and an incoming message's data under the
 * "messaging" tag. The manifest lookup runs first, then the two callbacks, then the log read.
 */
package com.ketabonline.test.sync

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import my.gardatra.grandlibrary.app.AppMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// The messaging service as the manifest declares it; Firebase is set up by its init provider.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingTest {

    @Test
    fun theServiceHandlesANewTokenAndAMessage() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The query resolves against the manifest Robolectric loads; single() fails if no service,
        // or more than one, in this package claims the action.
        val resolved = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0
        )
        assertEquals(AppMessagingService::class.java.name, resolved.single().serviceInfo.name)

        val service = Robolectric.setupService(AppMessagingService::class.java)
        service.onNewToken("device-token-1")
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("book_id", "7") }))

        // ShadowLog keeps every log call made during the test, so only this tag's messages are
        // collected; the data bundle shows in map form, e.g. {book_id=7}.
        val logs = ShadowLog.getLogsForTag("messaging").map { it.msg }
        assertTrue(logs.toString(), "new token = device-token-1" in logs)
        assertTrue(logs.toString(), "message received = {book_id=7}" in logs)
    }
}
