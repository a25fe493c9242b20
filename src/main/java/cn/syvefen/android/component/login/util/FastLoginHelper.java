/*
 * Wraps a phone-number auth SDK in a lazily created, process-wide singleton that holds one
 * PhoneNumberAuthHelper set up in the constructor. preGetPhone is the warm-up step: it checks the
 * environment, records availability in isOneKeyLoginUsable, and prefetches the masked number for
 * any PreGetPhoneListener registered beforehand. getMastPhone and getLoginToken fetch the masked
 * number or token on demand and forward the SDK result to caller listeners. Login-flow events are
 * logged through LoginFlowTrack.
 */
package cn.syvefen.android.component.login.util;

import android.app.Activity;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.component.login.R;
import cn.syvefen.lib.executors.LightExecutor;

import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

/**
 * 一键登录sdk封装工具类
 */
@ClassExposed
public class FastLoginHelper {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile FastLoginHelper instance;
    private PhoneNumberAuthHelper helper;
    private String fastLoignKey = "YOUR_AUTH_SDK_KEY";

    // 一键登录是否可用
    private boolean isOneKeyLoginUsable = false;

    private boolean mLoginByFast;
    PreGetPhoneListener preGetPhoneListener;

    public FastLoginHelper() {
        // Turns on SDK logging and sets the auth key before any request is made.
        helper = PhoneNumberAuthHelper.getInstance(CornerStone.getApplication());
        helper.getReporter().setLoggerEnable(true);
        helper.setAuthSDKInfo(fastLoignKey);
    }

    public static FastLoginHelper getInstance() {
        if (instance == null) {
            synchronized (FastLoginHelper.class) {//保证异步处理安全操作
                if (instance == null) {
                    instance = new FastLoginHelper();
                }
            }
        }
        return instance;
    }

    // 获取一键登录号码,不获取号码可直接获取token
    public void getLoginToken(OnTokenListener listener) {
        if (helper != null) {
            // Results are forwarded on whatever thread the SDK calls back on, unlike getMastPhone,
            // which routes them through LightExecutor.ui. The listener must be non-null.
            helper.getLoginToken(3000, new TokenResultListener() {
                @Override
                public void onTokenFailed(String s) {
                    listener.onFailed(s);
                }

                @Override
                public void onTokenSuccess(String s) {
                    listener.onSuccess(s);
                }
            });
        }
    }

    public void getMastPhone(OnMaskCodeListener listener) {
        if (helper != null) {
            helper.getLoginMaskPhone(3000, new OnLoginPhoneListener() {
                @Override
                public void onGetFailed(String s) {
                    LoginFlowTrack.INSTANCE.trackLoginFlow("ONE_LOGIN_GET_PHONE_FAIL", "一键登录取SDK号失败");
                    // The lambda returns null because LightExecutor.ui takes a function that
                    // returns a value. The failure is logged before the caller is notified.
                    LightExecutor.ui(() -> {
                        listener.onFailed(s);
                        return null;
                    });
                }

                @Override
                public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                    LoginFlowTrack.INSTANCE.trackLoginFlow("ONE_LOGIN_GET_PHONE_SUCCESS", "一键登录SDK取号成功");
                    LightExecutor.ui(() -> {
                        listener.onSuccess(loginPhoneInfo);
                        return null;
                    });
                }
            });
        } else {
            // Without a helper the caller still gets onFailed, synchronously and with an empty
            // message, so it never waits for a callback that cannot arrive.
            listener.onFailed("");
        }
    }

    public void getVerifyToken() {
        if (helper != null) {
            helper.getVerifyToken(3000, new TokenResultListener() {
                @Override
                public void onTokenFailed(String s) {
                }

                @Override
                public void onTokenSuccess(String s) {
                }
            });
        }
    }

    public boolean isLoginByFast() {
        return mLoginByFast;
    }

    public boolean isOneKeyLoginUsable() {
        return isOneKeyLoginUsable;
    }

    /**
     * 预获取手机号,使一键登录能最快速访问
     */
    public void preGetPhone() {
        helper.checkEnvAvailable(2, new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                LoginFlowTrack.INSTANCE.trackLoginFlow("ONE_LOGIN_CAN_NOT_USE", "一键登录不可用");
            }

            @Override
            public void onTokenSuccess(String s) {
                // Only this success path sets the flag. Nothing in this class sets it back to
                // false.
                isOneKeyLoginUsable = true;
                LoginFlowTrack.INSTANCE.trackLoginFlow("ONE_LOGIN_CAN_USE", "一键登录可用");

                // The prefetch runs only after the environment check succeeds. Its failure is only
                // logged and is not passed to preGetPhoneListener.
                helper.getLoginMaskPhone(3000, new OnLoginPhoneListener() {
                    @Override
                    public void onGetFailed(String s) {
                        LoginFlowTrack.INSTANCE.trackLoginFlow("ONE_LOGIN_PRE_GET_PHONE_FAIL", "一键登录预取号失败");
                    }

                    @Override
                    public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                        // A listener registered after the prefetch completes misses this result.
                        if (preGetPhoneListener != null) {
                            preGetPhoneListener.onPreGetPhone(loginPhoneInfo);
                        }
                        LoginFlowTrack.INSTANCE.trackLoginFlow("ONE_LOGIN_PRE_GET_PHONE_SUCCESS", "一键登录预取号成功");
                    }
                });
            }
        });
    }

    public void quitAuthActivity(Activity activity, LoadingView loadingview) {
        if (loadingview == null) {
            return;
        }
        // Finishes the activity 1000 ms later through the loading view's queue, applying the zoom
        // transition right after finish(). When loadingview is null, nothing is scheduled and the
        // activity stays open.
        loadingview.postDelayed(() -> {
            activity.finish();
            activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }, 1000);
    }

    public interface OnTokenListener {
        void onFailed(String msg);

        void onSuccess(String token);
    }

    public interface OnMaskCodeListener {
        void onFailed(String msg);

        void onSuccess(LoginPhoneInfo loginPhoneInfo);
    }

    public void setLoginByFast(boolean loginByFast) {
        mLoginByFast = loginByFast;
        // Also copies the flag into the static Constant.mLoginByFast, so code outside this class
        // can read it without the singleton.
        Constant.mLoginByFast = loginByFast;
    }

    public void setPreGetPhoneListener(PreGetPhoneListener preGetPhoneListener) {
        this.preGetPhoneListener = preGetPhoneListener;
    }

    public interface PreGetPhoneListener {
        void onPreGetPhone(LoginPhoneInfo loginPhoneInfo);
    }
}
