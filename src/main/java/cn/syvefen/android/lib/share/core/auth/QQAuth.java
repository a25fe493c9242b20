/*
 * Runs QQ login through the Tencent SDK and turns its callbacks into SLAuthListener calls tagged
 * with SharePlatform.QQ. The constructor builds the SDK instance from the QQ entry in ShareConfig
 * and one IUiListener, and doLogin passes that listener to the SDK. A successful response is
 * reduced to openid, access_token and expires_in before it reaches the caller.
 */
package cn.syvefen.android.lib.share.core.auth;

import android.app.Activity;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLAuthListener;
import cn.syvefen.android.lib.share.config.ShareConfig;
import cn.syvefen.android.lib.share.core.ISLAuth;
import cn.syvefen.android.lib.share.utils.ContextUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuth implements ISLAuth {
    public Tencent mTencent;
    public IUiListener iUiListener;
    public SLAuthListener slAuthListener;
    public Activity activity;

    public QQAuth(Activity activity, SLAuthListener slAuthListener) {
        this.activity = activity;
        this.slAuthListener=slAuthListener;
        if (mTencent == null) {
            mTencent = Tencent.createInstance(ShareConfig.getConfigByPlatform(SharePlatform.QQ).getAppid(), ContextUtil.getContext(),
                    ShareConfig.getConfigByPlatform(SharePlatform.QQ).getFileProvider());
        }

        if (iUiListener == null) {
            // Cancel is reported with code 0, and errors with code -1 wrapping the SDK's message.
            // Warnings are ignored.
            iUiListener = new IUiListener() {
                @Override
                public void onCancel() {
                    if (slAuthListener != null) {
                        slAuthListener.onCancel(SharePlatform.QQ, 0);
                    }
                }

                @Override
                public void onComplete(Object o) {
                    initOpenIdAndToken(o);
                }

                @Override
                public void onError(UiError uiError) {
                    if (slAuthListener != null) {
                        slAuthListener.onError(SharePlatform.QQ, -1, new Throwable(uiError.errorMessage));
                    }
                }

                @Override
                public void onWarning(int i) {

                }
            };
        }
    }

    @Override
    public void doLogin() {
        QQLogin();
    }

    private void QQLogin() {
        // When the SDK already holds a valid session, no login request is sent, so no listener
        // callback runs for this call.
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "get_simple_userinfo", iUiListener);
        }
    }

    private void initOpenIdAndToken(Object object) {
        // The cast assumes the SDK hands back a JSONObject. getString throws if any of the three
        // keys is absent; the stack trace is then printed and the listener is not called.
        JSONObject jsonObject = (JSONObject) object;
        try {
            Map<String, String> data = new HashMap<>();
            data.put("openid", jsonObject.getString("openid"));
            data.put("access_token", jsonObject.getString("access_token"));
            data.put("expires_in", jsonObject.getString("expires_in"));
            if (slAuthListener != null) {
                slAuthListener.onComplete(SharePlatform.QQ, 1, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
