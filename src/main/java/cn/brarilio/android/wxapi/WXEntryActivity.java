/*
 * Receives callbacks from the WeChat Open SDK. onCreate and onNewIntent hand each incoming intent
 * to the IWXAPI, which calls back onReq or onResp, and both of those finish the activity when
 * done. A request from WeChat first clears the H5Service pay function, then startOpen opens an
 * in-app homepage URI, replacing it with a url from the message's JSON extension when that url has
 * the app's prefix. A mini program launch response passes its extMsg to PayClient, and every
 * response is also given to WxLoginHelper.
 */
package cn.brarilio.android.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.lib.share.ac.WXCallBackActivity;
import cn.syvefen.android.pay.PayClient;
import cn.syvefen.android.square.compoentservice.H5Service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WXCallBackActivity implements IWXAPIEventHandler {

    public static final String APP_ID = "";
    private static String TAG = "WXPayEntryActivity";
    private static String WEIXIN_OPEN = "WXOpen";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle must be set here before handleIntent, because onNewIntent and onDestroy use
        // this field without checking it.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID);
        api.registerApp(APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the handle created in onCreate.
        api.detach();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent rather than the one that first
        // created this activity.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
        // Runs before startOpen, so the pay function is cleared even if opening the page fails.
        RingRouter.instance().service(H5Service.class).clearPayFuntion();
        try {
            startOpen(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not startOpen threw, since its exception is caught just above.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extra = launchMiniProResp.extMsg;
            PayClient.getInstance().handlePayPpPluginResult("", extra, null);
        }
        // Runs for every response type, including mini program launches already handled above.
        WxLoginHelper.INSTANCE.wxLogin(resp);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void startOpen(BaseReq req) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Default target, kept when the message carries no usable url.
        Uri content_url = Uri.parse("app://ul.app.example/common/homepage");
        intent.setData(content_url);

        // The instanceof check guards the cast below.
        if (req.getType() == 4 && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = showReq.message;
            String extend = wxMsg.messageExt;

            try {
                // Bad or missing JSON is caught below, and the homepage intent is still started.
                JSONObject jsonObject = JSON.parseObject(extend, JSONObject.class);
                if (jsonObject != null && jsonObject.containsKey("url")) {
                    String openUrl = jsonObject.getString("url");
                    if(!TextUtils.isEmpty(openUrl)) {
                        // The url travels as the WXOpen extra even when it lacks the prefix, e.g.
                        // an https url keeps the homepage data but still carries the extra.
                        intent.putExtra(WEIXIN_OPEN, openUrl);
                        if(openUrl.startsWith("app://ul.app.example")) {
                            intent.setData(Uri.parse(openUrl));
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Any failure here propagates to the catch in onReq.
        startActivity(intent);
    }

}
