/*
 * Callback wrappers over IUploadApi. Each method creates the service proxy from ApiConstants.APIA,
 * calls the matching endpoint, and hands the Observable and the caller's callback to
 * APIA.toSubscribe, so callers never touch RxJava. No state is kept between calls. The list-based
 * token methods first copy the list into an array, because the endpoint takes varargs.
 */
package cn.syvefen.android.lib.common.upload;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

public class UploadApiService {
    public static void getNewUploadTokenNoSource(String fileName, String type, SimpleHttpCallback<UploadToken> callback) {
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadTokenNoSource(fileName, type), callback);
    }

    public static void getNewUploadTokenNoLogin(String fileName, String type, SimpleHttpCallback<UploadToken> callback) {
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadTokenNoLogin(fileName, type), callback);
    }

    public static void getNewUploadToken(String source, String fileName, String type, SimpleHttpCallback<UploadToken> callback) {
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadToken(source, fileName, type), callback);
    }

    public static void screenShotUpload(String url, SimpleHttpCallback<Object> callback) {
        // This is the only call here that uses the three-argument toSubscribe, passing false. Keep
        // that argument if this request is changed.
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).screenShotUpload(url), callback, false);
    }

    public static void getNewUploadTokens(String source, String type, List<String> fileNames, SimpleHttpCallback<UploadToken> callback) {
        // The array is sized to the list so that toArray fills it in place. A null list throws
        // before any request is made, and an empty list produces a request with no fileName
        // parameter.
        String[] arr = new String[fileNames.size()];
        fileNames.toArray(arr);
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadTokens(source, type, arr), callback);
    }

    public static void logUpload(String fileUrl, String src, SimpleHttpCallback<String> callback) {
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).logUpload(fileUrl, src), callback);
    }

    public static void getNewUploadToken(String source, String fileName, String type, String targetUserIdEcpt, SimpleHttpCallback<UploadToken> callback) {
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadToken(source, fileName, type, targetUserIdEcpt), callback);
    }


    /**
     * Sends the same batch request as the other getNewUploadTokens, and also sends
     * targetUserIdEcpt. Here that argument comes first, but in the single-file overload it comes
     * after source and type.
     */
    public static void getNewUploadTokens(String targetUserIdEcpt, String source, String type, List<String> fileNames, SimpleHttpCallback<UploadToken> callback) {
        String[] arr = new String[fileNames.size()];
        fileNames.toArray(arr);
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadTokens(targetUserIdEcpt, source, type, arr), callback);
    }

    /**
     * Passes the map straight through as query parameters to get_token. Its keys must therefore
     * match the server's parameter names, such as source, fileName and type.
     */
    public static void getNewUploadToken(Map<String, Object> map, SimpleHttpCallback<UploadToken> callback) {
        ApiConstants.APIA
                .toSubscribe(ApiConstants.APIA.service(IUploadApi.class).getNewUploadToken(map), callback);
    }


}
