// Stand-in for Aliyun push SDK's Huawei channel (not served by any registry here; the vendor's push is not on
// this machine): it logs the registration.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.util.Log;

public final class HuaWeiRegister {
    public static void register(Application application) {
        Log.d("HuaWeiRegister", "register " + application.getPackageName());
    }
}
