/*
 * Checks with the server whether a feature, given by a numeric code, is allowed for the current
 * user, caches the answer, and shows a blocking dialog on the host activity when it is not. A
 * check starts with detect, which uses the private-chat endpoint when the code is 100003 and the
 * generic function-status endpoint otherwise. Unless immediate display is turned off, the response
 * is stored in funcSwitch and passed straight into showDialog. The dialog's confirm button may
 * open an H5 page, go back or finish the activity. On the chat path the instance also registers on
 * the activity lifecycle, so coming back from an opened page triggers a fresh check.
 */
package cn.syvefen.android.square.net;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.FuncSwitch;
import cn.syvefen.android.client.component.middle.platform.ui.ForbidDialog;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FuncSwitchNet implements LifecycleObserver {
    /**
     * Last server answer. It stays null until the first successful response; showDialog treats
     * null as not yet known and isEnable treats it as disabled.
     */
    private FuncSwitch funcSwitch;//功能总开关状态
    /**
     * Sent as the query parameter of the chat check when funcCode is 100003 and copied onto the
     * dialog, so it must be set before detect in that case.
     */
    public String targetUserIdEcpt;//私聊中使用
    /**
     * Created on the first blocked result and reused afterwards; its listeners are replaced on
     * every blocked showDialog call.
     */
    private ForbidDialog dialog;
    private int funcCode;
    /**
     * When true, confirming a dialog that has no link presses back on the activity.
     */
    private boolean isCancelActivity = true;
    /**
     * When false, a response is only cached and forwarded to the caller's callback, and the caller
     * must call showDialog itself.
     */
    private boolean immediateShowDialog = true;
    private Activity activity;
    /**
     * Set when the confirm button opened a link. It keeps the dismiss listener from finishing the
     * page and makes onResume run the check again once.
     */
    private boolean isJumpUrl = false;

    /**
     * A funcCode of -1 makes detect throw, so a real code must be passed here.
     */
    public FuncSwitchNet(int funcCode, Activity activity) {
        this.funcCode = funcCode;
        this.activity = activity;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public FuncSwitchNet setCancelActivity(boolean cancelActivity) {
        isCancelActivity = cancelActivity;
        return this;
    }

    public void setImmediateShowDialog(boolean immediateShowDialog) {
        this.immediateShowDialog = immediateShowDialog;
    }

    /**
     * 判断全局功能是否可用
     *
     * @return true 可用 false 不可用
     */
    public boolean showDialog() {
        // Three outcomes: an unknown state starts a check and reports available; a false status
        // shows the dialog and reports unavailable; any other state closes an existing dialog and
        // reports available.
        FuncSwitch funcSwitch = this.funcSwitch;
        if (funcSwitch == null) {
            // A finishing activity skips the network check and is reported as available.
            if (activity.isFinishing()) {
                return true;
            }
            detect();
        } else if (!funcSwitch.status) {
            // No dialog can be shown on a finishing or destroyed activity, so the blocked result
            // is returned without one.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
            if (dialog == null) {
                dialog = new ForbidDialog(activity, this.funcSwitch);
            }
            dialog.targetUserIdEcpt = targetUserIdEcpt;
            dialog.setConfirmListener(v -> {
                dialog.cancel();
                Map<String, Object> map = new HashMap<>();
                // Falls back to the default label when the server gave no button text; the value
                // goes into the click analytics event.
                map.put("button_content", (this.funcSwitch == null || TextUtils.isEmpty(this.funcSwitch.buttonText)) ? "我知道了" : this.funcSwitch.buttonText);
                RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_RestrictConfirm", map);
                // A server-provided url takes priority: the H5 page is opened, and the flag makes
                // onResume check again when the user comes back.
                if (!TextUtils.isEmpty(this.funcSwitch.url)) {
                    //有跳转链接的
                    RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(this.funcSwitch.url, null)).withBoolean("isShare", false).navigate();
                    isJumpUrl = true;
                } else {
                    //没有跳转链接的
                    if (funcCode == 100003 && !this.funcSwitch.cancelAble) {
                        finish();
                        return;
                    }
                    if (isCancelActivity) {
                        back();
                    }
                }
            });
            dialog.setOnDismissListener(dialog1 -> {
                // Any dismissal closes the page for a non-cancelable chat block, except after a
                // link jump or when dissmissDialog asked it not to.
                if (funcCode == 100003 && !this.funcSwitch.cancelAble && !isJumpUrl) {
                    //私聊被强制拉黑时，仅在 dismissShouldFinish 为 true 时关闭页面
                    if (dialog1 != null && dialog1 instanceof ForbidDialog) {
                        if (!((ForbidDialog) dialog1).dismissShouldFinish) {
                            return;
                        }
                    }
                    finish();
                }
            });
            // The unbanTime from the latest response is passed on every show, even when the dialog
            // instance was built with an earlier result.
            dialog.show(this.funcSwitch.unbanTime);
            return false;
        }
        // Reached when the feature is available or still unknown, so a dialog left over from an
        // earlier blocked result is closed.
        if (dialog != null) {
            dialog.dismiss();
        }
        return true;
    }

    public void detect() {
        detect(null);
    }

    /**
     * The optional callback gets the raw response or error after the cached state and the dialog
     * are updated. For visitors neither endpoint is called and the callback is never invoked.
     */
    public void detect(SimpleHttpCallback<FuncSwitch> callback) {
        if (funcCode == -1) {
            throw new RuntimeException("FuncSwitchNet not init");
        }
        if (funcCode == 100003) {
            detectFuncChatStatus(targetUserIdEcpt, callback);
        } else {
            detectFuncStatus(callback);
        }
    }

    /**
     * 判断全局功能是否可用
     */
    private void detectFuncStatus(SimpleHttpCallback<FuncSwitch> callback) {
        getFuncStatues(funcCode, new SimpleHttpCallback<FuncSwitch>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // The base error handling runs first, then the error is relayed; funcSwitch keeps
                // its previous value.
                super.onError(errorCode, errorMsg);
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onNext(FuncSwitch _funcSwitch) {
                // Cached before showDialog runs, because showDialog reads the field rather than
                // the argument.
                funcSwitch = _funcSwitch;
                if (immediateShowDialog) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onNext(_funcSwitch);
                }
            }
        });
    }

    /**
     * 返回上一页
     */
    private void back() {
        // Both navigation helpers do nothing for a null or destroyed activity.
        if (activity != null && !activity.isDestroyed()) {
            activity.onBackPressed();
        }
    }

    /**
     * 关闭页面(适用私聊页面)
     */
    private void finish() {
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 判断是否可用
     *
     * @return 结果
     */
    public boolean isEnable() {
        // Unlike showDialog, an unknown state counts as disabled here, so this returns false until
        // the first response arrives.
        return funcSwitch != null && funcSwitch.status;
    }

    public static void getFuncStatues(int functionCode, SimpleHttpCallback<FuncSwitch> callback) {
        // Static, so callers can query a code without an instance; the response does not touch any
        // FuncSwitchNet cache.
        if (DataCenter.isVisitor()) {
            return;
        }
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IBaseApi.class).getFuncStatues(functionCode), callback, false);
    }

    private void observeActivity() {
        // Only an AppCompatActivity exposes a lifecycle here, so other activities never get the
        // resume re-check.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(this);
        }
    }

    //  从跳转页面返回后重新检测功能状态
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Runs once per link jump, because the flag is cleared before detect.
        if (isJumpUrl) {
            isJumpUrl = false;
            detect();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregisters on destroy so the activity's lifecycle no longer holds this instance.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
        }
    }

    /**
     * Stores the flag on the dialog before dismissing so the dismiss listener can read it; false
     * keeps a non-cancelable chat page open. Does nothing when no dialog is showing.
     */
    public void dissmissDialog(boolean shouldFinis) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissShouldFinish = shouldFinis;
            dialog.dismiss();
        }
    }

    /**
     * 判断私聊功能是否可用
     */
    public void detectFuncChatStatus(String targetUserIdEcpt, SimpleHttpCallback<FuncSwitch> callback) {
        getFuncChatStatues(targetUserIdEcpt, new SimpleHttpCallback<FuncSwitch>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onNext(FuncSwitch _funcSwitch) {
                // With immediate display on, the chat path also registers this instance on the
                // activity lifecycle, which enables the re-check on resume after a link jump.
                funcSwitch = _funcSwitch;
                if (immediateShowDialog) {
                    showDialog();
                    observeActivity();
                }
                if (callback != null) {
                    callback.onNext(_funcSwitch);
                }
            }
        });
    }

    public static void getFuncChatStatues(String targetUserIdEcpt, SimpleHttpCallback<FuncSwitch> callback) {
        if (DataCenter.isVisitor()) {
            return;
        }
        ApiConstants.CHAT.toSubscribe(ApiConstants.CHAT.service(IBaseApi.class).getFuncChatStatues(targetUserIdEcpt), callback, false);
    }

    /**
     * Retrofit endpoint definitions; each response arrives as an HttpResult wrapping its payload.
     */
    interface IBaseApi {
        //查看点子功能是否可用
        @GET("auth/function/status")
        Observable<HttpResult<FuncSwitch>> getFuncStatues(@Query("functionCode") int functionCode);

        //查看私聊功能是否可用
        @GET("chat/limit/friendly/check")
        Observable<HttpResult<FuncSwitch>> getFuncChatStatues(@Query("targetUserIdEcpt") String targetUserIdEcpt);

        @FormUrlEncoded
        @POST("auth/function/create")
        Observable<HttpResult<Object>> forbidFunc(@Field("functionCode") int functionCode, @Field("reason") String reason);
    }
}
