/*
 * Exposes Aliyun mobile analytics to Dart over a method channel. The service is fetched once at
 * construction. The channel is created when the plugin is attached to an engine and cleared on
 * detach. Each incoming call is forwarded to the service's analytics object.
 */
package io.ixtedor.aliyun.analytics

import android.app.Application
import android.content.Context
import androidx.annotation.NonNull
import com.alibaba.sdk.android.man.MANService
import com.alibaba.sdk.android.man.MANServiceProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Handles "init" and "register" on "ixtedor/analytics". Each replies true once its SDK call returns
 * without throwing.
 */
class AnalyticsPlugin(private val application: Application, private val context: Context): FlutterPlugin {
    private val manService: MANService
    private var channel: MethodChannel? = null

    init {
        manService = MANServiceProvider.getService();
    }

    override fun onAttachedToEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        setupChannel(messenger)
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        teardownChannel()
    }

    private fun setupChannel(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, "ixtedor/analytics")
        channel!!.setMethodCallHandler { call, result ->
            when (call.method) {
                "init" -> {
                    // Dart must send both keys. If either is missing, !! throws and init is never
                    // reached.
                    val appKey = call.argument<String>("appKey")!!
                    val secretKey = call.argument<String>("secretKey")!!

                    this.manService.getMANAnalytics().init(this.application, this.context, appKey, secretKey)
                    result.success(true);
                }
                "register" -> {
                    // The id is passed unchanged to userRegister. Like the keys above, it must be
                    // present or !! throws.
                    val id = call.argument<String>("id")!!
                    this.manService.getMANAnalytics().userRegister(id)
                    result.success(true);
                }
                else -> {
                    // Any other method name is answered as not implemented rather than as an
                    // error.
                    result.notImplemented()
                }
            }
        }
    }

    private fun teardownChannel() {
        // The handler is cleared before the reference is dropped, so no further calls reach the
        // detached plugin.
        channel?.setMethodCallHandler(null)
        channel = null
    }
}
