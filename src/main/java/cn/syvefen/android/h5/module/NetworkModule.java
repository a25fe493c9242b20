/*
 * Lets web pages make native HTTP requests and upload base64 images through the JS bridge, under
 * the module name "network". request builds a Request from the page's url, method, data and
 * timeout and passes it to the network SDK. Back on the UI thread, it replies to the page and
 * posts a success or failure event that carries the original url and data. A feedback request
 * whose content contains certain characters also starts uploadRTCLog, which uploads matching files
 * from the app's external files directory and reports each resulting URL to analytics. uploadFile
 * writes the base64 to a cache PNG on a background thread and uploads it through the logged-in or
 * the anonymous path.
 */
package cn.syvefen.android.h5.module;

import android.content.Context;

import cn.quarolor.android.upload.RingUploadHelper;
import cn.quarolor.android.upload.model.UploadRequest;
import cn.quarolor.android.upload.model.UploadResultMo;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.h5.H5NetworkFailEvent;
import cn.syvefen.android.client.component.middle.platform.event.h5.H5NetworkSuccessEvent;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.Base64Converter;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.net.winter.api.INetCallBack;
import cn.syvefen.android.net.winter.api.Request;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import app.jsbridge.BridgeModule;
import logging.Logger2;


@JSMoudle(name = "network")
public class NetworkModule extends BridgeModule {

    /**
     * Builds a query string in which the first usable pair gets "?" and later pairs get "&"; pairs
     * with a null key or value are skipped. For example, "/a" with {x=1, y=null, z=2} becomes
     * "/a?x=1&z=2", in the map's iteration order. Keys and values are appended as given.
     */
    private String genRequestUrl(String url, Map<String, String> params) {
        StringBuilder result = new StringBuilder(url);
        boolean isFirst = true;
        for (String key : params.keySet()) {
            if (key == null || params.get(key) == null) {
                continue;
            }
            if (isFirst) {
                result.append("?");
                isFirst = false;
            } else {
                result.append("&");
            }
            result.append(key).append("=").append(params.get(key));
        }
        return result.toString();
    }

    /**
     * 上传声网语音通话的日志
     */
    private void uploadRTCLog(Context context) {
        // Only the top level of the external files directory is scanned. When external storage
        // gives no directory, nothing is uploaded.
        File externalDir = context.getExternalFilesDir(null);
        String parent = externalDir != null ? externalDir.getAbsolutePath() : null;
        if (parent != null) {
            File parentFile = new File(parent);
            String[] mFileNameList = parentFile.list();
            if (mFileNameList != null) {
                for (String filename : mFileNameList) {
                    // Each file whose name starts with "agora" is uploaded on its own as type
                    // "LOG" to "commonNew".
                    if (filename.startsWith("agora")) {
                        String uploadFile = parent + "/" + filename;
                        UploadRequest uploadRequest = new UploadRequest(uploadFile, "LOG", "commonNew");
                        // Each upload runs separately, and nothing goes back to the caller. On
                        // success the file URL is logged and sent with a "clk" analytics event;
                        // errors are only logged.
                        RingUploadHelper.INSTANCE.upload(uploadRequest, null)
                                .subscribe(
                                        (UploadResultMo r) -> {
                                            String fileUrl = r.getToken().getFileUrl();
                                            SLogKt.SLogApi.e("UploadRequest", "uploadResultMo " + fileUrl);
                                            Map<String, Object> uploadMap = new HashMap<>();
                                            uploadMap.put("fileUrl", fileUrl);
                                            RingAnalyticsV2.getInstance().onEvent("clk", "RTC_UploadResource2OSS", uploadMap);
                                        },
                                        i -> SLogKt.SLogApi.e("UploadRequest", "uploadResultMo = " + i.toString())
                                );
                    }

                }
            }
        }
    }

    /**
     * 处理H5网络请求
     */
    @JSMethod(alias = "request")
    public void request(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        String originUrl = (String) map.get("url");
        String originMethod = (String) map.get("method");
        Map<String, Object> data = new HashMap<>();
        // data falls back to an empty map when "data" is missing or is not a Map.
        if (map.get("data") instanceof Map) {
            data = (Map<String, Object>) map.get("data");
        }
        // A request to a URL containing "feedback/add/v2" whose content contains any of the three
        // listed characters also uploads the log files found by uploadRTCLog.
        if (originUrl.contains("feedback/add/v2")) {
            String content = (String) data.get("content");
            if (content.contains("音") || content.contains("声") || content.contains("麦")) {
                uploadRTCLog(view.getContext());
            }
        }
        // The method is upper-cased, so "post" becomes "POST"; a null or empty method is passed on
        // unchanged.
        String finalMethod = StringUtils.isNotEmpty(originMethod) ? originMethod.toUpperCase() : originMethod;
        // An effectively final copy of data, so the callback lambdas below can capture it for the
        // events.
        Map<String, Object> finalData = data;
        // The timeout is truncated to a whole number, so 1500.9 becomes 1500.
        long timeout = (long) ParamUtils.parseDouble(map, "timeout");
        Request request = new Request(originUrl, finalMethod, timeout, null, data);
        RingNetworkSDK.getInstance().request(request, new INetCallBack() {
            @Override
            public void failed(int code, String message) {
                LightExecutor.ui(() -> {
                    // On failure the page gets the SDK's code, with the message in both the
                    // message and data fields. The failure event is posted after the reply.
                    function.onCallBack(new JSCallData(code, message, message));
                    MartianEvent.post(new H5NetworkFailEvent(originUrl, finalData, code, message));
                    return null;
                });
            }

            @Override
            public void success(JSONObject response) {
                // The response is serialized once, logged, and sent to the page as data with code
                // 0. The success event still carries the JSONObject itself.
                String res = response.toString();
                Logger2.d(res);
                LightExecutor.ui(() -> {
                    function.onCallBack(new JSCallData(0, "ok", res));
                    MartianEvent.post(new H5NetworkSuccessEvent(originUrl, finalData, response));
                    return null;
                });
            }
        });

    }

    /**
     * 上传base64 图片
     */
    @JSMethod(alias = "uploadFile")
    public void uploadFile(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        // Decoding the file and starting the upload run off the calling thread through RxUtils;
        // replies come back on the UI thread through LightExecutor.
        RxUtils.runThread(b -> {
            String base64 = (String) map.get("base64");
            // A fresh default image name ending in ".png" is created under the app cache, and the
            // page's base64 is decoded into that file.
            String fileName = FileHelper.getDefaultImageFileName(".png");
            File cacheFile = FileHelper.createAppCacheFile(CornerStone.getContext(), fileName);
            String absoluteFilePath = cacheFile.getAbsolutePath();
            Base64Converter.decoderBase64File(base64, absoluteFilePath);
            // The login state decides which upload call is used; both reply the same way.
            if (DataCenter.isLogin()) {
                QiNiuHelper.getUploadToken(absoluteFilePath, Media.IMAGE.name(), (isSuccess, msg, url) ->
                        LightExecutor.ui(() -> {
                            // The reply's code is 0 on success and -1 otherwise. The callback's
                            // third argument goes into the message field and its second into the
                            // data field.
                            function.onCallBack(new JSCallData(isSuccess ? 0 : -1, url, msg));
                            return null;
                        }));
            } else {
                QiNiuHelper.getUploadTokenNoLogin(absoluteFilePath, Media.IMAGE.name(), (isSuccess, msg, url) ->
                        LightExecutor.ui(() -> {
                            function.onCallBack(new JSCallData(isSuccess ? 0 : -1, url, msg));
                            return null;
                        }));
            }
        });
    }
}
