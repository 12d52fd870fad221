/*
 * Both notification callbacks build the same payload from the push service's title, summary and
 * extra map, and differ only in whether AliyunNotificationManager gets it through onReceived or
 * onOpened.
 */
package io.ixtedor.aliyun.push

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver

/**
 * Declared in the manifest. Hands each notification that the push service delivers, or that the user
 * opens, to AliyunNotificationManager, which forwards it to Dart.
 */
class AliyunMessageReceiver: MessageReceiver() {
    override fun onNotification(context: Context, title: String, summary: String, extraMap: Map<String, String>) {
        AliyunNotificationManager.onReceived(payload(title, summary, extraMap))
    }

    override fun onNotificationOpened(context: Context, title: String, summary: String, extraMap: Map<String, String>) {
        AliyunNotificationManager.onOpened(payload(title, summary, extraMap))
    }

    /**
     * Keeps extraMap nested under "extras", so an extra key named title or summary cannot replace
     * the top-level fields.
     */
    private fun payload(title: String, summary: String, extraMap: Map<String, String>): Map<String, Any> =
        mapOf("title" to title, "summary" to summary, "extras" to extraMap)
}
