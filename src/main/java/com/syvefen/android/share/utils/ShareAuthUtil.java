/*
 * Makes sure the user's QQ or WeChat share authorization is on record with the server, and
 * otherwise runs a platform OAuth flow through SLShareAPI and uploads what it returns.
 * checkShareAuth asks isShareAuth under the key "QQ" or "WX". A status of 1 reports success at
 * once; any other status goes to authByPlatform, which starts authQQ2 or authWechat2. Their OAuth
 * callbacks pass the returned fields to requestQQAuthInfo or requestWechatInfo, and the result of
 * that network call decides whether the listener gets onAuthSuccess or onAuthFailed. Every step is
 * asynchronous, so checkShareAuth returns before the listener hears anything.
 */
package com.syvefen.android.share.utils;

import android.app.Activity;

import com.syvefen.android.share.shareApi.ShareAuthStatus;

import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.api.ResponseCallback;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLAuthListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.lib.widget.toast.MateToast;

import com.syvefen.android.share.shareApi.IShareApi;

import java.util.Map;

import retrofit2.Call;
import logging.Logger2;


public class ShareAuthUtil {
    public static void checkShareAuth(SharePlatform sharePlatform, OnAuthListener authListener, Activity activity) {
        if (activity == null) {
            return;
        }
        // Only QQ and QZONE use the "QQ" key; every other platform, null included, is checked
        // under "WX".
        String shareKey = sharePlatform == SharePlatform.QQ||sharePlatform == SharePlatform.QZONE ? "QQ" : "WX";

        // Network failure in onError is reported to the listener as an auth failure.
        RRetrofit.create(IShareApi.class).isShareAuth(shareKey).enqueue(new ResponseCallback<ShareAuthStatus>() {
            @Override
            public void onSuccess(Call<ApiResult<ShareAuthStatus>> call, ApiResult<ShareAuthStatus> result) {
                // Only the status field for the queried key is read: 1 ends the flow with success,
                // and any other value starts a fresh OAuth through authByPlatform.
                if ("QQ".equals(shareKey)) {
                    if (result.data.qqAuthStatus == 1) {
                        if (authListener != null)
                            authListener.onAuthSuccess();
                    } else {
                        authByPlatform(sharePlatform, authListener, activity);
                    }
                } else {
                    if (result.data.wechatAuthStatus == 1) {
                        if (authListener != null)
                            authListener.onAuthSuccess();
                    } else {
                        authByPlatform(sharePlatform, authListener, activity);
                    }
                }
            }

            @Override
            public void onError(Call<ApiResult<ShareAuthStatus>> call, Throwable t) {
                if (authListener != null) {
                    authListener.onAuthFailed();
                }
            }
        });
    }

    /**
     * Both WeChat variants authorize under their own platform, and QZONE authorizes as QQ. Any
     * other platform counts as authorized immediately, with no network call.
     */
    public static void authByPlatform(SharePlatform sharePlatform, OnAuthListener authListener, Activity activity) {
        if (activity == null) {
            return;
        }
        switch (sharePlatform) {
            case WEIXIN_CIRCLE:
                authWechat2(activity, SharePlatform.WEIXIN_CIRCLE, authListener);
                break;
            case WEIXIN:
                authWechat2(activity, SharePlatform.WEIXIN, authListener);
                break;
            case QQ:
            case QZONE:
                authQQ2(activity, SharePlatform.QQ, authListener);
                break;
            default:
                authListener.onAuthSuccess();
                break;
        }
    }

    /**
     * The OAuth result map supplies access_token and openid to requestQQAuthInfo, so success is
     * reported only after that upload's callback.
     */
    public static void authQQ2(Activity activity, SharePlatform sharePlatform, final OnAuthListener authListener) {
        Logger2.log("authQQ() called with: activity = [" + activity + "]");
        if (activity == null) {
            return;
        }
        SLShareAPI.get(activity).doOauthVerify(activity, sharePlatform, new SLAuthListener() {
            @Override
            public void onStart(SharePlatform platform) {

            }

            @Override
            public void onComplete(SharePlatform share_media, int i, Map<String, String> map) {
                Logger2.log("onComplete");
                requestQQAuthInfo(map.get("access_token"), map.get("openid"), authListener);
            }

            @Override
            public void onError(SharePlatform share_media, int i, Throwable throwable) {
                // The error message is both logged and shown as a toast before the listener hears
                // of the failure.
                Logger2.log("onError: throwable = [" + throwable.getMessage() + "]");
                MateToast.showToast(throwable.getMessage());
                if (authListener != null) {
                    authListener.onAuthFailed();
                }
            }

            @Override
            public void onCancel(SharePlatform share_media, int i) {
                Logger2.log("onCancel: share_media = [" + share_media + "], i = [" + i + "]");

            }
        });
    }

    /**
     * Same flow as authQQ2, but on completion it forwards WeChat profile fields instead of a
     * token.
     */
    public static void authWechat2(Activity activity, SharePlatform sharePlatform, final OnAuthListener authListener) {
        Logger2.log("authWechat() called with: activity = [" + activity + "]");
        if (activity == null) {
            return;
        }
        SLShareAPI.get(activity).doOauthVerify(activity, sharePlatform, new SLAuthListener() {
            @Override
            public void onStart(SharePlatform platform) {

            }

            @Override
            public void onComplete(SharePlatform share_media, int i, Map<String, String> map) {
                Logger2.log("onComplete() called with: share_media = [" + share_media + "], i = [" + i + "]");

                // The order must match requestWechatInfo's parameters: gender goes to sex,
                // profile_image_url to headimgurl, and screen_name to nickname.
                requestWechatInfo(authListener, map.get("gender"), map.get("profile_image_url"), map.get("unionid"), map.get("screen_name"), map.get("openid"));
            }

            @Override
            public void onError(SharePlatform share_media, int i, Throwable throwable) {
                Logger2.log("onError() called with: share_media = [" + share_media + "], i = [" + i + "], throwable = [" + throwable.getMessage() + "]");
                throwable.printStackTrace();
                MateToast.showToast(throwable.getMessage());
                if (authListener != null) {
                    authListener.onAuthFailed();
                }
            }

            @Override
            public void onCancel(SharePlatform share_media, int i) {
                Logger2.log("onCancel() called with: share_media = [" + share_media + "], i = [" + i + "]");

            }
        });
    }


    /**
     * Sends the profile to getWechatInfo with the HEPAI share type name and the key "WX". Whatever
     * ResponseCallback reports as success counts as auth success, and the result body is not
     * inspected.
     */
    public static void requestWechatInfo(final OnAuthListener authListener, String sex, String headimgurl, String unionid, String nickname, String openid) {
        RRetrofit.create(IShareApi.class).getWechatInfo(SHARE_TYPE.HEPAI.name(), "WX", sex, headimgurl, unionid, nickname, openid).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Call call, ApiResult result) {
                if (authListener != null) {
                    authListener.onAuthSuccess();
                }
            }

            @Override
            public void onError(Call call, Throwable throwable) {
                if (authListener != null) {
                    authListener.onAuthFailed();
                }
            }
        });
    }

    /**
     * Sends the token and openid together with DataCenter.getUserIdEcpt() and the constant 1. As
     * on the WeChat path, only the callback branch decides the outcome.
     */
    public static void requestQQAuthInfo(String access_token, String openid, final OnAuthListener authListener) {
        RRetrofit.create(IShareApi.class).getQQAuthInfo(access_token, openid, DataCenter.getUserIdEcpt(), 1).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Call call, ApiResult result) {
                if (authListener != null) {
                    authListener.onAuthSuccess();
                }
            }

            @Override
            public void onError(Call call, Throwable throwable) {
                if (authListener != null) {
                    authListener.onAuthFailed();
                }
            }
        });
    }

    /**
     * Receives the final outcome from whichever step ends the flow: the status check, the OAuth
     * error, or the upload.
     */
    public interface OnAuthListener {
        void onAuthSuccess();

        void onAuthFailed();
    }
}
