/*
 * Each test sets up MainActivity under Robolectric and then drives the two method channels through
 * the messenger's call, which gives each reply back as text. It checks what the app sent to Dart,
 * kept in toDart, and what the push and analytics registrations wrote to the log. Pushes go out as
 * broadcasts through Start.push. JUnit makes a new AppTest for each test, so each test starts from
 * a freshly set-up activity.
 */
package com.ixtedor

import android.app.NotificationManager
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The app as the manifest joins it: IxteDorApplication, MainActivity and its engine, played from the Dart side. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() runs the activity through create, start and resume, so the engine is built and both
     * channels answer before a test begins.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val dart = controller.get().flutterEngine.binaryMessenger
    private val notification = "ixtedor/notification"
    private val analytics = "ixtedor/analytics"

    /**
     * single() fails unless exactly one entry carries the tag, so a registration logged twice, or
     * not at all, is caught too.
     */
    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).single().msg

    @Test
    fun appStartCreatesTheChannelAndRegistersPush() {
        val app = controller.get().application
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("prod")
        assertEquals(app.getString(R.string.global_notice_message), channel.description)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(Color.RED, channel.lightColor)
        // Android reads this as alternating off and on times in milliseconds: wait 100, vibrate
        // 200, wait 300, and so on through the nine values.
        assertArrayEquals(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400), channel.vibrationPattern)
        // The stub's device id is a UUID with its four dashes removed, which leaves 32 hex
        // characters that \w+ accepts.
        assertTrue(log("AliyunPushRegister").matches(Regex("注册成功：\\w+")))
        assertEquals("register appId=YOUR_MI_APP_ID appKey=YOUR_MI_APP_KEY", log("MiPushRegister"))
        assertEquals("register com.ixtedor", log("HuaWeiRegister"))
        // endsWith skips the sendId and applicationId that come first in the stub's log line.
        assertTrue(log("GcmRegister").endsWith("projectId=your-firebase-project-id apiKey=YOUR_FCM_API_KEY"))
    }

    @Test
    fun bothChannelsAnswerUntilTheActivityIsDestroyed() {
        assertEquals("notImplemented", dart.call(notification, "unknown", mapOf()))
        assertEquals("notImplemented", dart.call(analytics, "unknown", mapOf()))
        // Destroying the activity detaches every plugin, and the replies below expect that to have
        // removed both channel handlers.
        controller.destroy()
        assertEquals("no handler", dart.call(notification, "unbindAccount", mapOf()))
        assertEquals("no handler", dart.call(analytics, "register", mapOf("id" to "u1")))
        dart.toDart.clear()
        // This push uses the application context because the activity is gone, and the empty
        // toDart shows that no push reaches Dart after destroy.
        Start.push(controller.get().application, "received", mapOf("title" to "Hi", "summary" to "News"))
        assertEquals(listOf<String>(), dart.toDart)
    }

    @Test
    fun bindAndUnbindAnswerThePushServiceReply() {
        // Order matters here: an unbind before any bind gets NOT_BOUND, and the unbind after
        // binding p1 answers with the account it released.
        assertEquals("error NOT_BOUND no account is bound", dart.call(notification, "unbindAccount", mapOf()))
        assertEquals("error EMPTY_ACCOUNT the account is empty", dart.call(notification, "bindAccount", mapOf("profileId" to "")))
        assertEquals("success p1", dart.call(notification, "bindAccount", mapOf("profileId" to "p1")))
        assertEquals("success p1", dart.call(notification, "unbindAccount", mapOf()))
        // Without profileId the handler throws. The messenger then answers with code "error" and
        // the exception's text, which is the bare class name because the exception had no message.
        assertEquals("error error java.lang.NullPointerException", dart.call(notification, "bindAccount", mapOf()))
    }

    @Test
    fun pushesReachDartAndInitializeRedeliversTheLastOpened() {
        dart.toDart.clear()
        // Keys other than title and summary land under extras, and a push without them gives an
        // empty extras map.
        Start.push(controller.get(), "received", mapOf("title" to "Hi", "summary" to "News", "orderId" to "7"))
        Start.push(controller.get(), "opened", mapOf("title" to "Sale", "summary" to "Today"))
        val opened = "notificationOpened {title=Sale, summary=Today, extras={}}"
        assertEquals(listOf("notificationReceived {title=Hi, summary=News, extras={orderId=7}}", opened), dart.toDart)
        dart.toDart.clear()
        // initialize replies null and sends the last opened notification to Dart again, but not
        // the received one.
        assertEquals("success null", dart.call(notification, "initialize", mapOf()))
        assertEquals(listOf(opened), dart.toDart)
    }

    @Test
    fun analyticsInitAndRegisterCallManAndAnswerTrue() {
        assertEquals("success true", dart.call(analytics, "init", mapOf("appKey" to "k1", "secretKey" to "s1")))
        assertEquals("success true", dart.call(analytics, "register", mapOf("id" to "u1")))
        // The log pairs u1 with the appKey given to init, which shows the key is kept between
        // calls.
        assertEquals("user u1 registered for appKey=k1", log("MANAnalytics"))
        // Without appKey the handler throws, and the messenger answers with code "error".
        assertTrue(dart.call(analytics, "init", mapOf("secretKey" to "s1")).startsWith("error error"))
    }
}
