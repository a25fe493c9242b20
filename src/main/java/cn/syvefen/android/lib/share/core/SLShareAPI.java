/*
 * Process-wide coordinator between share or login requests and their asynchronous results. Callers
 * first store the current platform and a weakly held share or auth listener. Results then come
 * back through handleWxResult for WeChat or onActivityResult for other activity results, and the
 * shared fields decide which listener is told. For WeChat login, an errcode of 0 starts a chain of
 * two OkHttp calls: the code is exchanged for a token, then the token fetches user info, which is
 * flattened into a map for onComplete. Install checks probe the package manager by package name.
 */
package cn.syvefen.android.lib.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.bean.WeixinUserInfoBean;
import cn.syvefen.android.lib.share.bean.WexinAuthBean;
import cn.syvefen.android.lib.share.callback.SLAuthListener;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.config.ShareConfig;
import cn.syvefen.android.lib.share.core.auth.QQAuth;
import cn.syvefen.android.lib.share.core.auth.WeixinAuth;
import cn.syvefen.android.lib.share.core.share.WeixinShare;
import cn.syvefen.android.lib.common.utils.GsonTool;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SLShareAPI {

    /**
     * Listeners are held weakly, so they are dropped if the caller keeps no strong reference. A
     * null field and a cleared reference both mean nobody is told, but only a null share field
     * lets the auth branch run.
     */
    private WeakReference<SLShareListener> slShareListener;
    private WeakReference<SLAuthListener> slAuthListener;
    private SharePlatform platform;

    private static class SingletonHolder{
        static SLShareAPI instance = new SLShareAPI();
    }
    /**
     * The activity argument is ignored. This returns the same instance as get().
     */
    @Deprecated
    public static SLShareAPI get(Activity activity){
        return SingletonHolder.instance;
    }

    public static SLShareAPI get(){
        return SingletonHolder.instance;
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, which
     * gives false. Any other exception is counted as installed.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            e.printStackTrace();
        } catch (Exception e){
            installed = true;
            e.printStackTrace();
        }
        return installed;
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppInstalled(context,"com.tencent.mobileqq");
    }

    public static boolean isWeiboAvailable(Context context) {
        return isAppInstalled(context,"com.sina.weibo");
    }

    /**
     * If the package lookup fails, this falls back to the WeChat SDK's own check. That check uses
     * the WEIXIN appId, which is null until setWeixin is called.
     */
    public static boolean isWeixinAvilible(Context ctx) {
        if(isAppInstalled(ctx,"com.tencent.mm")){
            return true;
        }
        IWXAPI wxapi =  WXAPIFactory.createWXAPI(ctx, ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppid());
        return wxapi.isWXAppInstalled();
    }


    /**
     * Setting the share listener to null sends later WeChat results to the auth branch of
     * handleWxResult. onStart fires before the switch, so SINA gets onStart with no follow-up
     * callback, because no ISLAuth is created for it.
     */
    public void doOauthVerify(Activity activity, SharePlatform platform, SLAuthListener authListener) {
        setPlatform(platform);
        this.slAuthListener = new WeakReference<>(authListener);
        this.slShareListener = null;
        if (null != authListener) {
            authListener.onStart(platform);
        }
        ISLAuth slShare = null;
        switch (platform) {
            case SINA:
                break;
            case WEIXIN:
                slShare = new WeixinAuth();
                break;
            case WEIXIN_CIRCLE:
                slShare = new WeixinAuth();
                break;
            case QQ:
                 slShare = new QQAuth(activity,authListener);
                break;
            case QZONE:
                 slShare = new QQAuth(activity,authListener);
                break;
        }
        if (null != slShare) {
            slShare.doLogin();
        }
    }


    /**
     * Runs asynchronously, so the listener is called on OkHttp's background thread. Every error
     * uses platform WEIXIN and action -1, even for a WEIXIN_CIRCLE login. For example, a reply
     * with sex 1 gives a map where "gender" maps to "1".
     */
    public void getWeixinUserInfo(String token,String openId){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(null != slAuthListener) {
                    SLAuthListener iauthListener = slAuthListener.get();
                    if (null != iauthListener) {
                        iauthListener.onError(SharePlatform.WEIXIN,-1,new Throwable());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if(null != slAuthListener) {
                        SLAuthListener iauthListener = slAuthListener.get();
                        if (null != iauthListener) {
                            try {
                                // A missing body, bad JSON or a null parse result lands in the
                                // catch and is reported as onError.
                                String rsp = response.body().string();
                                WeixinUserInfoBean weixinUserInfoBean= GsonTool.jsonToEntity(rsp, WeixinUserInfoBean.class);
                                Map<String,String> info = new HashMap<>();
                                info.put("gender",String.valueOf(weixinUserInfoBean.sex));
                                info.put("profile_image_url",weixinUserInfoBean.headimgurl);
                                info.put("unionid",weixinUserInfoBean.unionid);
                                info.put("screen_name",weixinUserInfoBean.nickname);
                                info.put("openid",weixinUserInfoBean.openid);

                                iauthListener.onComplete(SharePlatform.WEIXIN,1,info);
                            }catch (Exception e){
                                iauthListener.onError(SharePlatform.WEIXIN,-1,new Throwable());
                            }

                        }
                    }

                } else if (null != slAuthListener) {
                    SLAuthListener iauthListener = slAuthListener.get();
                    if (null != iauthListener) {
                        iauthListener.onError(SharePlatform.WEIXIN,-1,new Throwable());
                    }
                }
                // The response is closed on every onResponse path, including when the listener is
                // gone and the body was never read.
                response.close();
            }
        });
    }

    /**
     * Exchanges a WeChat authorization code for a token, using the WEIXIN entry's appId and
     * secret. On success it chains straight into getWeixinUserInfo, so onComplete only comes from
     * that second call.
     */
    public void getWexinToken(String code){

        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token?appid="+
                        ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppid()+"&secret="
                        +ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppSecret()+"&code="+code+"&grant_type=authorization_code")
                    .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(null != slAuthListener) {
                    SLAuthListener iauthListener = slAuthListener.get();
                    if (null != iauthListener) {
                        iauthListener.onError(SharePlatform.WEIXIN,-1,new Throwable());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        String rsp = response.body().string();
                        WexinAuthBean wexinAuthBean= GsonTool.jsonToEntity(rsp, WexinAuthBean.class);
                        getWeixinUserInfo(wexinAuthBean.access_token,wexinAuthBean.openid);
                    }catch (Exception e){
                        if(null != slAuthListener) {
                            SLAuthListener iauthListener = slAuthListener.get();
                            if (null != iauthListener) {
                                iauthListener.onError(SharePlatform.WEIXIN,-1,new Throwable());
                            }
                        }
                    }

                } else if (null != slAuthListener) {
                    SLAuthListener iauthListener = slAuthListener.get();
                    if (null != iauthListener) {
                        iauthListener.onError(SharePlatform.WEIXIN,-1,new Throwable());
                    }
                }
                response.close();
            }
        });
    }

    /**
     * The errcode defaults to -1 when absent. That matches no case, so no listener is called. The
     * share and auth branches exclude each other: auth runs only when the share field is null,
     * which is true only after doOauthVerify. An errcode of 0 during login sends the token string
     * to the token exchange. An errcode of 1 gives onCancel and 2 gives onError.
     */
    public void handleWxResult(Intent intent){


        Bundle bundle = intent.getExtras();
        if(null != bundle){
            int result = bundle.getInt("_wxapi_baseresp_errcode",-1);
            //分享
            if(null != slShareListener){
                SLShareListener ishareListener = slShareListener.get();
                if(null != ishareListener) {
                    switch (result) {
                        case 0:
                            ishareListener.onResult(platform);
                            break;
                        case 1:
                            ishareListener.onCancel(platform);
                            break;
                        case 2:
                            ishareListener.onError(platform, new Throwable());
                            break;
                    }
                }
            }


            if(null == slShareListener &&null != slAuthListener){
                SLAuthListener iauthListener = slAuthListener.get();
                if(null == iauthListener){
                    return;
                }
                switch (result){
                    case 0:
                        getWexinToken(bundle.getString("_wxapi_sendauth_resp_token"));
                        break;
                    case 1:
                        iauthListener.onCancel(platform,1);
                        break;
                    case 2:
                        iauthListener.onError(platform,2,new Throwable());
                        break;
                }
            }
        }
    }

    /**
     * Both WeChat targets share one check, and both QQ targets share another. A null platform
     * throws when the switch reads it.
     */
    public boolean isInstall(Context context,SharePlatform platform){
        switch (platform){
            case SINA:
                return isWeiboAvailable(context);
            case WEIXIN:
                return isWeixinAvilible(context);
            case WEIXIN_CIRCLE:
                return isWeixinAvilible(context);
            case QQ:
                return isQQClientAvailable(context);
            case QZONE:
                return isQQClientAvailable(context);
        }
        return true;
    }

    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }

    /**
     * The field is wrapped even when the listener is null, so it becomes non-null and blocks the
     * auth branch of handleWxResult until doOauthVerify clears it.
     */
    public void setSlShareListener(SLShareListener slShareListener) {
        this.slShareListener = new WeakReference<>(slShareListener);
    }

    /**
     * QQ and QZONE results are ignored here. For other platforms the errcode is read from
     * "_weibo_resp_errcode", and only the share listener is told. Its codes map the same way as in
     * handleWxResult: 0 to onResult, 1 to onCancel and 2 to onError. A missing code, or an
     * auth-only flow with a null share field, reports nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(platform==SharePlatform.QQ ||platform==SharePlatform.QZONE){
            return;
        }
        if(  null == data)return;
        Bundle bundle = data.getExtras();
        if(null == bundle){
            return;
        }

        int result = bundle.getInt("_weibo_resp_errcode",-1);

        //分享
        if(null == slShareListener){
            return;
        }
        SLShareListener slShareListener = this.slShareListener.get();
        if(null == slShareListener) {
            return;
        }
        switch (result){
            case 0:
                slShareListener.onResult(platform);
                break;
            case 1:
                slShareListener.onCancel(platform);
                break;
            case 2:
                slShareListener.onError(platform,new Throwable());
                break;
        }
    }

    /**
     * A WeixinShare is built only to reach its api field. The request carries the given id and
     * path, and no listener is told of the outcome.
     */
    public void toWeChatMiniProgram(String originId, String linkUrl) {
        WeixinShare weixinShare = new WeixinShare(1);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.path = linkUrl;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        weixinShare.api.sendReq(req);
    }
}
