/*
 * Registers the app with the Aliyun push service when the process starts, and hooks in the MiPush,
 * Huawei and FCM vendor channels through the same SDK. onCreate calls initAliyunPushService, which
 * first creates the high-importance "prod" notification channel. It then initialises the push
 * factory and registers the cloud push service with a callback that only logs. Finally it
 * registers each vendor channel, using manifest meta-data or string resources.
 */
package com.ixtedor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.GcmRegister
import com.alibaba.sdk.android.push.register.MiPushRegister
import io.flutter.app.FlutterApplication

class IxteDorApplication: FlutterApplication() {
    /**
     * Runs once per process, before any activity is created, so push registration does not wait
     * for the Flutter UI.
     */
    override fun onCreate() {
        super.onCreate()
        initAliyunPushService(this)
    }

    /**
     * Initialize the Aliyun notification APIs
     */
    private fun initAliyunPushService(applicationContext: IxteDorApplication) {
        createNotificationChannel()

        // PushServiceFactory.init must run before getCloudPushService, which the next line calls.
        PushServiceFactory.init(applicationContext)
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.setDebug(false)
        // Registration is asynchronous and the callback only logs the outcome, so a failure here
        // does not stop the vendor registrations below.
        pushService.register(applicationContext, object : CommonCallback {
            override fun onSuccess(response: String) {
                Log.d("AliyunPushRegister", "注册成功：$response")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Log.d("AliyunPushRegister", "注册失败，错误码：$errorCode，错误信息：$errorMessage")
            }
        })

        // Register MiPush
        val ai: ApplicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // The MiPush id and key come from the mi_app_id and mi_app_key meta-data entries in the
        // manifest, which GET_META_DATA makes readable above.
        MiPushRegister.register(
            applicationContext,
            ai.metaData.getString("mi_app_id"),
            ai.metaData.getString("mi_app_key")
        )

        // Register HuaWei
        HuaWeiRegister.register(this)

        // Register FCM
        val projectId = this.getString(R.string.project_id)
        val appId = this.getString(R.string.google_app_id)
        val messageSenderId = "000000000000"
        val apiKey = "YOUR_FCM_API_KEY"
        print("$projectId, $messageSenderId, $appId")
        GcmRegister.register(
            applicationContext,
            messageSenderId,
            appId,
            projectId,
            apiKey
        )
    }

    /**
     * Create notification channel
     * This is required in Android O+ to send the notification
     */
    private fun createNotificationChannel() {
        // NotificationChannel exists only from API 26, so older versions create nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "IxteDor Notification"
            val id = "prod"
            val channelDescription = getString(R.string.global_notice_message)

            val notificationManager: NotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // IMPORTANCE_HIGH lets notifications on this channel make sound and show as heads-up
            // alerts.
            val notificationChannel = NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = channelDescription
            notificationChannel.enableLights(true);
            notificationChannel.lightColor = Color.RED;
            notificationChannel.enableVibration(true);
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400);

            // This runs on every start. For an id that already exists, Android keeps the user's
            // settings for the channel.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
