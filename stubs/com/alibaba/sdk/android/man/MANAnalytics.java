// Stand-in for Aliyun mobile analytics (not served by any registry here): it keeps the app key and logs
// each registered user against it.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MANAnalytics {
    private String appKey;

    public void init(Application application, Context context, String appKey, String secretKey) {
        this.appKey = appKey;
    }

    public void userRegister(String userId) {
        Log.d("MANAnalytics", "user " + userId + " registered for appKey=" + appKey);
    }
}
