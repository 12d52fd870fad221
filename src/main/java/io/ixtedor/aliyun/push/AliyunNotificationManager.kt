/*
 * Holds the latest received and opened notification payloads in two LiveData holders and relays
 * them to whatever handlers have been registered. It also wraps account binding on the cloud push
 * service. Payloads enter through onReceived and onOpened, and setHandler attaches observers that
 * relay each value. initialize publishes the last opened payload again, so it is not lost if it
 * arrived before Dart was ready. The account calls answer the Flutter result asynchronously, from
 * the SDK callback.
 */
package io.ixtedor.aliyun.push

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import io.flutter.plugin.common.MethodChannel

object AliyunNotificationManager {
    private const val PUSH_TAG = "AliyunPush"

    /**
     * LiveData keeps only the latest value and hands it at once to any newly added observer, so
     * payloads are never queued.
     */
    private val payloadReceived = MutableLiveData<Map<String, Any>>()
    private val payloadOpened = MutableLiveData<Map<String, Any>>()

    fun setHandler(onReceived: (Map<String, Any>) -> Unit, onOpened: (Map<String, Any>) -> Unit): () -> Unit {
        // Each call adds its own pair of observers, which receive every later payload until the
        // returned function removes them.
        val receivedObserver = Observer<Map<String, Any>> {
            onReceived(it)
        }
        val openedObserver = Observer<Map<String, Any>> {
            onOpened(it)
        }
        payloadReceived.observeForever(receivedObserver)
        payloadOpened.observeForever(openedObserver)
        return {
            payloadReceived.removeObserver(receivedObserver)
            payloadOpened.removeObserver(openedObserver)
        }
    }

    /**
     * Assigning value requires the main thread; LiveData throws if this is called from any other
     * thread.
     */
    fun onReceived(payload: Map<String, Any>) {
        payloadReceived.value = payload
    }

    fun onOpened(payload: Map<String, Any>) {
        payloadOpened.value = payload
    }

    fun initialize() {
        // Setting the same map again notifies every current observer. For example, a payload
        // opened before Dart called initialize is delivered to the plugin a second time.
        if(payloadOpened.value != null) {
            onOpened(payloadOpened.value!!)
        }
    }

    fun bindAccount(profileId: String, result: MethodChannel.Result) {
        // The Flutter result is answered exactly once, from whichever callback the SDK invokes.
        PushServiceFactory.getCloudPushService().bindAccount(profileId, object: CommonCallback {
            override fun onSuccess(response: String) {
                Log.d(PUSH_TAG, "绑定账号成功：$response")

                result.success(response)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Log.d(PUSH_TAG, "绑定账号失败，错误码：$errorCode，错误信息：$errorMessage")

                result.error(errorCode, errorMessage, null);
            }
        })
    }

    fun unbindAccount(result: MethodChannel.Result) {
        PushServiceFactory.getCloudPushService().unbindAccount(object: CommonCallback {
            override fun onSuccess(response: String) {
                Log.d(PUSH_TAG, "解绑账号成功：$response")

                result.success(response)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Log.d(PUSH_TAG, "解绑账号失败，错误码：$errorCode，错误信息：$errorMessage")

                result.error(errorCode, errorMessage, null);
            }
        })
    }
}
