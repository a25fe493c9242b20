/*
 * Reports download and object-storage upload outcomes to the analytics singleton under the "pef"
 * category. Each method puts its arguments into a new map of named fields and sends one named
 * event. The video download method delegates with the type fixed to "video".
 */
package cn.syvefen.android.lib.common.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;

import java.util.HashMap;
import java.util.Map;

public class CommonEventUtils {
    public static void trackClickDownload_Start(String url, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("type", type);
        // Arguments go into the map as given, so a null url or type is stored as a null value
        // rather than skipped.
        RingAnalyticsV2.getInstance().onEvent("pef", "Download_Start", map);
    }


    public static void trackClickDownloadVideo_Start(String url) {
        trackClickDownload_Start(url, "video");
    }

    public static void trackOssUploadFail(String type, String code, String url, String msg, String localPath) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("type", type);
        map.put("code", code);
        map.put("url", url);
        map.put("msg", msg);
        map.put("localPath", localPath);
        RingAnalyticsV2.getInstance().onEvent("pef", "App_UploadResource2OSSFail", map);
    }

    public static void trackOssUploadSuccess(String fileUrl) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("url", fileUrl);
        RingAnalyticsV2.getInstance().onEvent("pef", "App_UploadResource2OSSSucess", map);
    }



    /**
     * Sends the same App_UploadResource2OSSFail event as the five-argument overload. A null token
     * only leaves out the bucket, endpoint and keyId fields, so both overloads feed one failure
     * report.
     */
    public static void trackOssUploadFail(UploadToken.Token token, String type, String code, String url, String msg, String localPath) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("type", type);
        map.put("code", code);
        map.put("url", url);
        map.put("msg", msg);
        map.put("localPath", localPath);
        if (token != null) {
            map.put("bucket", token.bucketName);
            map.put("endpoint", token.publicEndPoint);
            map.put("keyId", token.accessKeyId);
        }

        RingAnalyticsV2.getInstance().onEvent("pef", "App_UploadResource2OSSFail", map);
    }
}
