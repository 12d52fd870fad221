/*
 * Sets up MainActivity once and then works through the calls file. Channel lines go through the
 * engine's messenger with their replies printed, and push lines become broadcasts. All lines share
 * one activity, so state such as a bound account carries over.
 */
package com.ixtedor

import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.MessageReceiver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: runs the app under Robolectric as Android starts it, then plays the Dart side and the push service
 * from the file named by -Dcalls, a call a line: `<channel> <method> [key=value ...]`, or
 * `push received|opened [title=... summary=... key=value ...]`.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without -Dcalls the property is null, and File(null) throws a NullPointerException
        // before any line runs.
        for (line in File(System.getProperty("calls")).readLines()) {
            if (line.isBlank() || line.startsWith("#")) continue
            val words = line.trim().split(Regex("\\s+"))
            // Each word splits at its first '=', so title=a=b gives title to a=b. A word with no
            // '=' becomes both key and value, and a repeated key keeps its last value.
            val args = words.drop(2).associate { it.substringBefore('=') to it.substringAfter('=') }
            println("> $line")
            if (words[0] == "push") {
                push(activity, words[1], args)
            } else {
                println("reply: " + activity.flutterEngine.binaryMessenger.call(words[0], words[1], args))
            }
        }
    }

    companion object {
        /** Sends the push service's broadcast for a notification that is "received" or "opened". */
        fun push(context: Context, kind: String, extras: Map<String, String>) {
            val action = if (kind == "opened") MessageReceiver.ACTION_OPENED else MessageReceiver.ACTION_RECEIVED
            val intent = Intent(action).setPackage(context.packageName)
            extras.forEach { (key, value) -> intent.putExtra(key, value) }
            context.sendBroadcast(intent)
            // Robolectric queues the broadcast on the main looper, and idling the looper runs the
            // receiver before push returns.
            ShadowLooper.idleMainLooper()
        }
    }
}
