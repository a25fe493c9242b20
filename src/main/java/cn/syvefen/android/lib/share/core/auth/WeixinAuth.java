/*
 * Starts Weixin login by sending an auth request through the static WeixinShare.api client, which
 * is shared with WeixinShare. On first use the constructor creates that client and registers it
 * with the Weixin app id from ShareConfig. doLogin therefore depends on a WeixinAuth having been
 * built first.
 */
package cn.syvefen.android.lib.share.core.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.config.ShareConfig;
import cn.syvefen.android.lib.share.core.ISLAuth;
import cn.syvefen.android.lib.share.core.share.WeixinShare;
import cn.syvefen.android.lib.share.utils.ContextUtil;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinAuth implements ISLAuth {
    /**
     * Static, so the refresh receiver is registered once per process however many WeixinAuth
     * objects are built.
     */
    private static boolean refreshReceiverRegistered;

    public WeixinAuth() {
        regToWx();
    }

    private void regToWx() {
        if (WeixinShare.api == null) {
            WeixinShare.api = WXAPIFactory.createWXAPI(ContextUtil.getContext(), ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppid());
            WeixinShare.api.registerApp(ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppid());
        }
        // A single receiver is registered for the process and never unregistered; each refresh
        // broadcast re-registers the app id.
        if (refreshReceiverRegistered) {
            return;
        }
        refreshReceiverRegistered = true;
        ContextUtil.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WeixinShare.api.registerApp(ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppid());
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void doLogin() {
        // 申请微信登录
        final SendAuth.Req req = new SendAuth.Req();
        // The request asks for the userinfo scope and sends a fixed state value. The login result
        // does not come back through this class.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        WeixinShare.api.sendReq(req);
    }
}
