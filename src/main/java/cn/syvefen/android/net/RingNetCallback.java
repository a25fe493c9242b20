/*
 * Legacy IHttpCallback error handler. onError changes code -100 into a network message and may
 * show a toast through RingNetworkSDK's toast handler. It also always passes the code to the SDK's
 * code verifier when one is set. A toast needs showToast to be true, a code not filtered by
 * showToastCode, a toast handler, and a message outside the blacklist. onCache is an empty hook
 * that subclasses may override.
 */
package cn.syvefen.android.net;

import android.text.TextUtils;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 网络请求结果回调
 *
 * @param <T> 要解析的数据类型
 * @deprecated 请使用 {@link RingNetListener}
 */
@Deprecated
public abstract class RingNetCallback<T> implements IHttpCallback<T> {
    /**
     * 屏蔽Toast提示的消息
     */
    private static final List<String> blackList = Arrays.asList(
            "failed",
            "server error.",
            "参数错误",
            "服务器错误",
            "权限验证失败，请重新再试;",
            "获取失败",
            "请求失败",
            "调用失败"
            );
    /**
     * 是否展示失败toas
     */
    private boolean showToast;

    public RingNetCallback() {

    }

    public RingNetCallback(boolean showToast) {
        this.showToast = showToast;
    }

    /**
     * 下列错误码不进行拦截
     *
     * @param code
     * @return true -> should show toast
     * false -> not show toast
     */
    private boolean showToastCode(final int code) {
        // No toast for 20001 while token is empty, for 9000006, or for any code the SDK counts as
        // a network code. Example: 20001 with token "abc" can still show a toast.
        return !(code == 20001 && TextUtils.isEmpty(RingNetConfig.token)
                || code == 9000006) && !RingNetworkSDK.getInstance().isNetworkCode(code);
    }

    /**
     * 自定义错误信息，例如（code  == -100）
     *
     * @param code code
     * @param msg  msg
     * @return 处理后的错误信息
     */
    private String handleMsgByCode(int code, String msg) {
        if (code == -100) {
            return "网络错误,请检查网络后再试";
        }

        return msg;
    }

    @Override
    public void onError(int code, String msg) {
        msg = handleMsgByCode(code, msg == null ? "" : msg);
        // 默认提示
        if (showToast && showToastCode(code)
                && RingNetworkSDK.getInstance().getToastHandler() != null) {
            // The blacklist is compared by exact equality against the message after the -100
            // rewrite.
            if (!blackList.contains(msg)) {
                RingNetworkSDK.getInstance().getToastHandler().onToast(msg);
            }
        }

        if (RingNetworkSDK.getInstance().getCodeVerify() != null) {
            RingNetworkSDK.getInstance().getCodeVerify().checkValid(code);
        }
    }

    /**
     * 在使用了缓存策略时，请求失败但可以从缓存能拿到数据的情况，会回调此方法
     *
     * @param object 缓存的数据
     */
    public void onCache(T object) {

    }
}
