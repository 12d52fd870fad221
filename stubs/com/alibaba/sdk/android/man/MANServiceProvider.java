// Stand-in for Aliyun mobile analytics' MANServiceProvider (not served by any registry here).
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {
    private static final MANService service = new MANService();

    public static MANService getService() {
        return service;
    }
}
