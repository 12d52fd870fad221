// Stand-in for Aliyun push SDK's CloudPushService (not served by any registry here): register gives this
// device an id, and one account at a time can be bound to it.
package com.alibaba.sdk.android.push;

import android.content.Context;
import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    private String account;

    public void setDebug(boolean debug) {
    }

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceId);
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (deviceId == null) {
            callback.onFailed("NOT_REGISTERED", "the device is not registered");
        } else if (account == null || account.isEmpty()) {
            callback.onFailed("EMPTY_ACCOUNT", "the account is empty");
        } else {
            this.account = account;
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        if (account == null) {
            callback.onFailed("NOT_BOUND", "no account is bound");
        } else {
            callback.onSuccess(account);
            account = null;
        }
    }
}
