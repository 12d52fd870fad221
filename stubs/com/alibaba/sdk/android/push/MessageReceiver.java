// Stand-in for Aliyun push SDK's MessageReceiver (not served by any registry here): it turns the push
// service's broadcast (extras "title", "summary", and the rest as the notification's extras) into callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVED = "com.alibaba.sdk.android.push.NOTIFICATION_RECEIVED";
    public static final String ACTION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String title = bundle.getString("title", "");
        String summary = bundle.getString("summary", "");
        Map<String, String> extraMap = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.equals("title") && !key.equals("summary")) {
                extraMap.put(key, bundle.getString(key));
            }
        }
        if (ACTION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_RECEIVED.equals(intent.getAction())) {
            onNotification(context, title, summary, extraMap);
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, Map<String, String> extraMap);
}
