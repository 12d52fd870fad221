/*
 * Sets up push notifications when the app process starts: on Android O and later it first creates
 * a high-importance notification channel, then initializes the Aliyun cloud push service and
 * registers the Xiaomi, Huawei and GCM channels.
 */
package io.ixtedor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.util.Log

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.GcmRegister
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.ixtedor.app.R

import common.app.base.BaseApplication

class IxteDorApplication : BaseApplication() {

    /**
     * Only logs the Aliyun registration outcome under the tag "AliyunPushRegister"; nothing
     * retries or reacts to a failure.
     */
    class PushRegisterCallback : CommonCallback {
        override fun onSuccess(response: String) {
            Log.d("AliyunPushRegister", "注册成功：${response}")
        }

        override fun onFailed(errorCode: String, errorMessage: String) {
            Log.d("AliyunPushRegister", "注册失败，错误码：${errorCode}，错误信息：${errorMessage}")
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The system keeps a channel's importance, lights and vibration fixed once it is
            // created, so changing them here may not affect installs that already have the "prod"
            // channel.
            val channel = NotificationChannel("prod", "Northwind Notification", NotificationManager.IMPORTANCE_HIGH).apply {
                description = getString(R.string.global_notice_message)
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }
            manager.createNotificationChannel(channel)
        }
    }

    // Registers with Aliyun push and the vendor channels (Xiaomi, Huawei, GCM).
    private fun initPushServices(application: IxteDorApplication) {
        createNotificationChannel()
        PushServiceFactory.init(application)
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.setDebug(false)
        pushService.register(application, PushRegisterCallback())

        // The Xiaomi id and key are read from manifest meta-data; if the manifest declares no
        // meta-data, metaData is null and these reads throw.
        val app = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)

        val miAppId = app.metaData.getString("mi_app_id")
        val miAppKey = app.metaData.getString("mi_app_key")
        MiPushRegister.register(application, miAppId, miAppKey)

        // Here `this` is the same instance as `application`.
        HuaWeiRegister.register(this)

        GcmRegister.register(application, getString(R.string.project_id), getString(R.string.google_app_id))
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after BaseApplication's own setup, on every process start.
        initPushServices(this)
    }
}
