// Stand-in for Aliyun push SDK's FCM channel (not served by any registry here; Google's push is not on this
// machine): it logs what it was given.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public final class GcmRegister {
    public static void register(Context context, String sendId, String applicationId, String projectId, String apiKey) {
        Log.d("GcmRegister", "register sendId=" + sendId + " applicationId=" + applicationId
                + " projectId=" + projectId + " apiKey=" + apiKey);
    }
}
