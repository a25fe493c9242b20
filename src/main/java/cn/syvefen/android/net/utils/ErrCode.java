/*
 * Turns a failure into a negative local error code and turns each code into a user-facing Chinese
 * message. getErrCode classifies the innermost cause, and getErrorMsg maps its result to text.
 */
package cn.syvefen.android.net.utils;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrCode {

    // 未授权
    private static final int UNAUTHORIZED = 401;

    // 禁止访问
    private static final int FORBIDDEN = 403;

    // 未找到指定资源
    private static final int NOT_FOUND = 404;

    // 请求超时
    private static final int REQUEST_TIMEOUT = 408;

    // 内部错误
    private static final int INTERNAL_SERVER_ERROR = 500;

    // 网关错误
    private static final int BAD_GATEWAY = 502;

    // 网关超时
    private static final int GATEWAY_TIMEOUT = 504;

    // 服务暂不可用，可稍候重试
    private static final int SERVICE_UNAVAILABLE = 503;


    /**
     * 转为本地错误码
     */
    public static int getErrCode(Throwable e) {
        // 取最底层的异常
        while (e.getCause() != null) {
            // Following getCause to the end means a wrapper, such as a RuntimeException around a
            // SocketTimeoutException, is classified by the inner exception and yields -104.
            e = e.getCause();
        }

        int code;
        if (e instanceof HttpException) {     //Http Code错误
            HttpException httpException = (HttpException) e;
            int statusCode = httpException.code();
            // Only 401 and 403 give -102; every other HTTP status, including 404 and 500, gives
            // -103.
            if (statusCode != UNAUTHORIZED && statusCode != FORBIDDEN) { //非授权相关错误
                code = -103;
            } else {
                code = -102;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            code = -101;
            //均视为解析错误

        } else if (e instanceof SocketTimeoutException) {
            code = -104;

        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            code = -105;

        } else if (e instanceof TimeoutException) {
            // java.util.concurrent.TimeoutException is a different type from
            // SocketTimeoutException, so it reaches this branch and gets -106, which shares the
            // timeout message with -104.
            code = -106;

        } else {  //未知错误
            code = -100;
        }
        return code;
    }

    public static String getErrorMsg(int errCode) {
        // Codes not listed, such as raw HTTP statuses or any positive value, fall to the default
        // message along with -100.
        switch (errCode) {
            case -105: {
                return "连接服务器失败";
            }
            case -101: {
                return "数据解析异常";
            }
            case -104:
            case -106: {
                return "网络请求超时";
            }
            case -103: {
                return "网络错误，请检查网络后再试";
            }
            case -102: {
                return "权限错误";
            }
            case -100:
            default: {
                return "服务器正在开小灶，请稍后再试";
            }
        }
    }
}
