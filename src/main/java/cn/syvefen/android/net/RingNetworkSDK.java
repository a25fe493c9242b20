/*
 * Singleton facade over the network layer: encryption switches, uid, token and AB data are
 * forwarded to RingNet, app and device values are read from RingNetConfig, and a code verifier,
 * toast handler and page-id getter are held on the instance. request turns RingNet's raw HTTP
 * response into JSON callback results, mapping bad statuses and unparseable bodies to negative
 * local codes that isNetworkCode recognises.
 */
package cn.syvefen.android.net;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.winter.api.INetCallBack;
import cn.syvefen.android.net.winter.api.Request;
import cn.syvefen.android.ringnet.SNet;

import com.talnodor.rxretrofit.interfaces.ICodeVerify;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

@Deprecated
public class RingNetworkSDK {

    private ICodeVerify codeVerify;
    private ToastHandler toastHandler;
    private PageIdGetter mPageIdGetter;
    /**
     * Read once, when the singleton is first created, from the config key with a default of false;
     * later config changes are not picked up.
     */
    public boolean canAddPageId =  SConfiger.getBoolean("comm_network_fill_para_pageid", false);


    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * guarantees a single instance even when several threads call first.
     */
    private static class SingletonHolder {
        static RingNetworkSDK instance = new RingNetworkSDK();
    }
    @Deprecated
    public static RingNetworkSDK getInstance() {
        return SingletonHolder.instance;
    }

    public void closeAPIEncrypt(){
        RingNet.closeAPIEncrypt();
    }

    public void setTimeOut(int timeOut) {
    }

    public int getTimeOut() {
        return 3;
    }

    public String getAppId() {
        return RingNetConfig.appId;
    }

    public String getVersionCode() {
        return RingNetConfig.getVersionCode();
    }

    public String getVersionName() {
        return RingNetConfig.versionName;
    }


    public String getChannel() {
        return RingNetConfig.channel;
    }

    public String getDeviceId() {
        return RingNetConfig.oldDeviceId;
    }

    public void setDeviceId(String deviceId) {
        RingNetConfig.oldDeviceId = deviceId;
    }

    public PageIdGetter getPageIdGetter() {
        return mPageIdGetter;
    }

    public void setPageIdGetter(PageIdGetter pageIdGetter) {
        mPageIdGetter = pageIdGetter;
    }

    public boolean isEncryptOpen(){
        return RingNet.isEncryptOpen();
    }

    public void openAPIEncrypt(){
        RingNet.openAPIEncrypt();
    }

    public String getUid() {
        return RingNetConfig.userId;
    }

    public void setUid(String uid) {
        RingNet.updateUid(uid);
    }

    public String getToken() {
        return RingNetConfig.token;
    }

    public void setToken(String token) {
        RingNet.updateToken(token);
    }

    public Context getContext() {
        return  RingNetConfig.application;
    }

    public void setCodeVerify(ICodeVerify codeVerify) {
        this.codeVerify = codeVerify;
    }

    public ICodeVerify getCodeVerify() {
        return codeVerify;
    }

    public ToastHandler getToastHandler() {
        return toastHandler;
    }

    public void setToastHandler(ToastHandler toastHandler) {
        this.toastHandler = toastHandler;
    }

    public void upadteAb(ABResult data) {
        RingNet.upadteAb(data);
    }

    /**
     * Uses the web path; the false flag is never passed on by that path.
     */
    public Call request(Request request, INetCallBack callBack) {
        return request("web", request, callBack, false);
    }

    /**
     * The type selects the RingNet entry point: "web" passes timeOut but not paramsJsonStr,
     * "flutter" passes paramsJsonStr and the flag but not timeOut, and any other type starts no
     * request and returns null.
     */
    public Call request(String type, Request request, INetCallBack callBack, boolean isFlutterOrAndroid) {

        RingNetListener<Response> observer = new RingNetListener<Response>() {
            @Override
            public void onNext(Response response) {
                // Only an HTTP 200 body is parsed; the body is read once with string().
                if (response.code() == 200) {

                    String responseBody = "";
                    JSONObject result = null;
                    try {

                        responseBody = response.body().string();
                        result = new JSONObject(responseBody);

                        int code = result.getInt("code");

                        // Business success is signalled by 10001 in the JSON "code" field:
                        // {"code":10001} gives success with the whole object, while
                        // {"code":5,"message":"x"} gives failed(5, "x"), and a missing message
                        // gives "".
                        if (10001 == code) {

                            if (callBack != null) {
                                callBack.success(result);
                            }

                        } else {

                            callBack.failed(code, result.optString("message", ""));

                        }
                    } catch (Exception e) {

                        // Any failure while reading the body, parsing JSON or reading an int
                        // "code" ends here as -101 with the error handler's text.
                        if (callBack != null) {
                            callBack.failed(-101, SNet.INSTANCE.getErrorHandler().getMessage(-101));
                        }
                    }


                } else {

                    if (callBack != null) {
                        // A 404 status, for example, gives failed(-100, handler text + " 404").
                        callBack.failed(-100, SNet.INSTANCE.getErrorHandler().getMessage(-100) + " " +response.code());
                    }
                }
            }

            @Override
            public void onError(int errorCode, @NonNull String msg, @NonNull Throwable t) {
                // Transport errors keep RingNet's own code and message.
                if (callBack != null) {
                    callBack.failed(errorCode, msg);
                }
            }
        };

        Call call = null;
        if (type.equals("web")) {
            call = RingNet.requestForWeb(request.url, request.method, request.timeOut, request.headers, request.paramsMap, observer);
        } else if (type.equals("flutter")) {
            call = RingNet.requestForFlutter(request.url, request.method, request.headers, request.paramsMap, request.paramsJsonStr, isFlutterOrAndroid, observer);
        }

        return call;
    }


    /**
     * The range is inclusive, so -100 and -101 from request count as network codes, as does -110;
     * -99 and -111 do not.
     */
    public boolean isNetworkCode(int errorCode) {
        if (errorCode >= -110 && errorCode <= -100) {
            return true;
        }
        return false;
    }

}
