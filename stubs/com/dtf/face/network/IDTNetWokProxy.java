/*
 * Stand-in for the face-verification SDK's com.dtf.face.network.IDTNetWokProxy (the network hook
 * the SDK calls): the SDK is served by no registry. Only the members network.chain.ProxyChain
 * implements; a proxy returns true when it took the call.
 */
package com.dtf.face.network;

import android.content.Context;

import java.util.Map;

public interface IDTNetWokProxy {
    void initNetwork(Context context, Map<String, Object> map);

    boolean checkSMSCode(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean requestSMSVerifyCode(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimAugOCRIdentify(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimFileUpload(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimInit(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean zimNfcVerify(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimOCRConfirm(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimOCRIdentify(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimUploadLog(Map<String, Object> map, APICallback<Map<String, Object>> callback);

    boolean zimValidate(Map<String, Object> map, APICallback<Map<String, Object>> callback);
}
