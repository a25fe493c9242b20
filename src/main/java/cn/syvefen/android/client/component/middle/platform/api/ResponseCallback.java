/*
 * Base Retrofit callback that screens every ApiResult before a subclass sees it. onResponse runs
 * handleResponse, which checks in turn the onFinish hook, connectivity, HTTP 401, a missing body,
 * then special server codes. Only a successful result that clears every check reaches onSuccess.
 * onFailure also goes through onFinish and reports transport errors to onError, using
 * NetNoConnectedException when the device is offline.
 */
package cn.syvefen.android.client.component.middle.platform.api;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.base.BaseApiService;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.net.exception.NetNoConnectedException;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger2;


/**
 * 接口请求回调
 */
public abstract class ResponseCallback<T> implements Callback<ApiResult<T>> {

    /**
     * Passing this to the constructor sends error text to the debug log. Any other flag, including
     * the default, shows a toast.
     */
    public static final int LOGGER_ERROR = 2;
    private static final int TOAST_ERROR = 0;
    /**
     * 错误显示提示方式
     */
    private int flag = TOAST_ERROR;

    public ResponseCallback() {
    }

    public ResponseCallback(int flag) {
        this.flag = flag;
    }

    abstract public void onSuccess(Call<ApiResult<T>> call, ApiResult<T> result);

    public void onError(final Call<ApiResult<T>> call, Throwable e) {
    }

    /**
     * 无论成功还是失败都调用这个方法，便于在这里关闭dialog等操作
     *
     * @return true, 不继续执行回调 false, 对成功失败分别回调
     */
    public boolean onFinish(Call<ApiResult<T>> call) {
        // Returning true suppresses both onSuccess and onError for this call, on responses and on
        // failures alike.
        return false;
    }

    /**
     * 处理网络返回。失败时，会回调onError可以在这里关闭loading
     */
    private boolean handleResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
        // Runs before any check, so it fires for 401s and error codes too.
        if (onFinish(call)) {
            return false;
        }
        // Even with a response in hand, an offline device now turns it into
        // NetNoConnectedException instead of delivering data.
        if (!NetUtils.isNetworkConnected()) {
            onError(call, new NetNoConnectedException());
            return false;
        }

        // Checked before the body test, so an expired login leads to re-login rather than onError.
        if (response != null && response.code() == 401) {
            onLoginInvalidate();
            return false;
        }

        if (response == null || response.body() == null) {
            onError(call, new Throwable("网络数据异常，请稍后再试~"));
            return false;
        }

        ApiResult<T> result = response.body();

        // The three special codes return false without calling onError, so the subclass gets
        // neither callback for them.
        switch (result.code) { /**CODE类型*/
            case Code.TOKEN_FAILED:
                onLoginInvalidate();
                return false;
            case Code.POST_INVALID:
                ToastUtils.show(result.message);
                MartianEvent.post(new EventMessage(EventAction.ACTION_POST_DELETE));
                return false;
            case Code.TIMER_ERROR:
                ToastUtils.show(result.message);
                // Refreshes the server time after the clock mismatch is reported.
                BaseApiService.reqServerTime();
                return false;
            default:
                // A successful result breaks out of the switch and returns true.
                if (!result.isSuccess()) {
                    showErrorMsg(result.message);
                    onError(call, new Throwable(result.message));
                    return false;
                }
        }
        return true;
    }

    private void onLoginInvalidate() {
        ToastUtils.show("登录过期，请重新登录！");
        // If no login service is registered, only the toast is shown.
        ILoginService service = RingRouter.instance().service(ILoginService.class);
        if (service != null) {
            service.launchNewTask();
        }

    }

    /**
     * 根据不同错误码，展示不同的提示方式
     */
    private void showErrorMsg(String msg) {
        // A blank message shows nothing, but onError still receives it.
        if (StringUtils.isBlank(msg)) {
            return;
        }
        if (flag == LOGGER_ERROR) {
            Logger2.d(msg);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public final void onFailure(Call<ApiResult<T>> call, Throwable e) {
        if (onFinish(call)) {
            return;
        }
        e.printStackTrace();
        if (!NetUtils.isNetworkConnected()) {
            onError(call, new NetNoConnectedException());
        } else {
            onError(call, e);
        }
    }

    @Override
    public final void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
        if (handleResponse(call, response)) {
            // handleResponse returns true only for a non-null body, so onSuccess never gets null
            // here.
            onSuccess(call, response.body());
        }
    }
}
