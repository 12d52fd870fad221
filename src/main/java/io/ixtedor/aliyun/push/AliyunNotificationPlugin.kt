/*
 * Bridges the notification manager to Dart over the ixtedor/notification channel. On attach, the
 * plugin registers itself as the call handler and subscribes to the manager. Each received or
 * opened payload then becomes a notificationReceived or notificationOpened call to Dart, and
 * detach undoes both steps. Incoming calls initialise the manager or bind and unbind the push
 * account.
 */
package io.ixtedor.aliyun.push

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AliyunNotificationPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine, so the channel must not be used before the plugin is
     * attached.
     */
    private lateinit var channel: MethodChannel
    /** Removes the manager's observers that onAttachedToEngine added. */
    private var removeHandler: () -> Unit = {}

    override fun onAttachedToEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "ixtedor/notification")
        channel.setMethodCallHandler(this)

        // The observers may fire straight away with a payload the manager already holds, which is
        // why the channel is assigned before this call.
        removeHandler = AliyunNotificationManager.setHandler(
                // On Notification Received
                { payload ->
                    channel.invokeMethod("notificationReceived", payload)
                },
                // On Notification Opened
                { payload ->
                    channel.invokeMethod("notificationOpened", payload)
                }
        )
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // The method handler is cleared and the manager's observers are removed, so a detached
        // engine is sent no more payloads.
        channel.setMethodCallHandler(null)
        removeHandler()
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        when(call.method){
            "initialize" -> {
                AliyunNotificationManager.initialize()
                // Replies at once with null. Any re-sent opened payload reaches Dart as a separate
                // notificationOpened call.
                result.success(null)
            }
            "unbindAccount" -> {
                AliyunNotificationManager.unbindAccount(result)
            }
            "bindAccount" -> {
                // profileId is required: without it, !! throws and bindAccount is never called.
                val profileId = call.argument<String>("profileId")!!
                AliyunNotificationManager.bindAccount(profileId, result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
