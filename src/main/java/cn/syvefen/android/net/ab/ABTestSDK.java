/*
 * Requests AB configuration through RingNet and relays the outcome to a SimpleHttpCallback; a null
 * callback makes each method return before any request. getConfigByUser passes the response's data
 * string straight through, and getConfigV2 simply delegates to getConfigV3. getConfigV3 waits for
 * the listConfig call to succeed, then answers with a table parsed from a bundled JSON string
 * instead of the response.
 */
package cn.syvefen.android.net.ab;

import androidx.annotation.NonNull;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;

import com.google.gson.Gson;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collection;

/**
 * AB相关SDK
 */
public class ABTestSDK {

    public static void getConfigByUser(SimpleHttpCallback<String> listener, String targetUserIdEcpt, String funcName) {
        if (listener == null) return;
        RingNet.request(RingNet.obtain(IUccV2Api.class).getConfigByUser(targetUserIdEcpt, funcName), new RingNetListener<HttpResult<String>>() {
            @Override
            public void onError(int errorCode, @NonNull String msg, Throwable tr) {
                // Only the code and message reach the callback; the throwable is dropped.
                listener.onError(errorCode, msg);
            }

            @Override
            public void onNext(HttpResult<String> result) {
                listener.onNext(result.getData());
            }
        });
    }

    /**
     * 获取AB配置表
     * <p>
     * 保留v2方法，内部调用v3接口
     */
    public static void getConfigV2(SimpleHttpCallback<ABResult> listener) {
        if (listener == null) return;
        getConfigV3(listener);
    }

    /**
     * 获取AB配置表
     */
    public static void getConfigV3(SimpleHttpCallback<ABResult> listener) {
        if (listener == null) return;
        RingNet.request(RingNet.obtain(IPhotonApi.class).listConfig(), new RingNetListener<HttpResult<ABResult>>() {
            @Override
            public void onError(int code, String msg, Throwable tr) {
                super.onError(code, msg, tr);
                listener.onError(code, msg);
            }

            @Override
            public void onNext(HttpResult<ABResult> result) {
                // 忽略接口返回结果，使用本地兜底的AB配置
                try {
                    // Gson fills fields directly rather than through the setters, so after
                    // parsing, val and cnf are not yet tied to value and exps; the loop and setCnf
                    // below make that link.
                    ABResult abResult = new Gson().fromJson(ABMock.abjson, ABResult.class);
                    if (null != abResult.getExps()) {
                        Collection<ABValue> abValueCollection = abResult.getExps().values();
                        for (ABValue value : abValueCollection) {
                            // For example, an entry parsed with value "1" and no val leaves here
                            // with val "1".
                            value.setVal(value.getValue());
                        }
                        // setCnf also writes exps, so both maps become the same instance.
                        abResult.setCnf(abResult.getExps());
                    }
                    listener.onNext(abResult);
                    new StringBuilder().append("abResult ").append(abResult.toString());
                } catch (Exception e) {

                }
            }
        });
    }
}
