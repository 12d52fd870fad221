/*
 * Sets up the Flutter engine by registering the generated plugins first, then adding the push and
 * analytics plugins by hand.
 */
package com.ixtedor

import io.ixtedor.aliyun.analytics.AnalyticsPlugin
import io.ixtedor.aliyun.push.AliyunNotificationPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        flutterEngine.plugins.add(AliyunNotificationPlugin())
        // The analytics plugin receives both the application and this activity as its context.
        flutterEngine.plugins.add(AnalyticsPlugin(this.application, this))
    }
}
