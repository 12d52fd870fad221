// Stand-in for Aliyun push SDK's Xiaomi channel (not served by any registry here; the vendor's push is not on
// this machine): it logs what it was given.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public final class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.d("MiPushRegister", "register appId=" + appId + " appKey=" + appKey);
    }
}
