// Stand-in for the Aliyun face verification SDK's com.alipay.face.api.ZIMFacade (not served by a
// registry; camera and liveness engine are native). No face can be checked on the JVM: every
// verify answers at once as not verified (code 1001, the SDK's system error), so identity checks
// stay in force; the device meta info is empty.
package com.alipay.face.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_SYSTEM_ERROR = 1001;

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "";
    }

    public void verify(String certifyId, boolean certifyCallbackByCertifyForResult, ZIMCallback callback) {
        verify(certifyId, certifyCallbackByCertifyForResult, null, callback);
    }

    public void verify(String certifyId, boolean certifyCallbackByCertifyForResult, Map<String, String> config, ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_SYSTEM_ERROR;
        response.reason = "face verification is not available";
        response.msg = response.reason;
        callback.response(response);
    }
}
