/*
 * Bridge module "game" that gives web games device details, vibration, a sensitive-word check and
 * a way to share an invite into a chat. getDeviceInfo and sensitive reply with JSON through the
 * page's callback, and vibrate sends no reply. invite stores the callback in GameModuleHelper and
 * then opens the conversation picker, so its answer comes later from outside this class. Static
 * setters let other code place an invite message and a target user in fields shared by all
 * instances.
 */
package cn.syvefen.android.h5.module;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.h5.module.helper.GameModuleHelper;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.app.MartianApp;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "game")
public class GameModule extends BridgeModule {

    /**
     * Extra key under which invite passes the share info to the conversation picker.
     */
    public static final String EXTRA_SHARE_DATA = "share_data";
    public static ImMessage inviteMsg;
    public static ImUserBean toUser;

    public static void setInviteMsg(ImMessage msg) {
        inviteMsg = msg;
    }

    public static void setToUser(ImUserBean friend) {
        toUser = friend;
    }

    @JSMethod(alias = "getDeviceInfo")
    public void getDeviceInfo(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack dispatchCallBack) throws IOException {
        try {
            JSONObject object = new JSONObject();
            // The reply is JSON holding the device id, brand, model, a fixed OS name and the
            // release version, with keys sent exactly as written, including "devicedId".
            object.put("devicedId", RingNetworkSDK.getInstance().getDeviceId());
            object.put("deviceVendor", Build.BRAND);
            object.put("deviceModel", Build.MODEL);
            object.put("deviceOsName", "Android");
            object.put("deviceOsVersion", Build.VERSION.RELEASE);
            dispatchCallBack.onCallBack(new JSCallData(0, "success", object.toString()));
        } catch (Exception e) {
            // On failure nothing is sent back, so the page's callback is never called.
            e.printStackTrace();
        }
    }

    @JSMethod(alias = "invite")
    public void invite(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        // Only one pending invite callback is kept; each invite overwrites the one stored before.
        GameModuleHelper.gameInviteCallback = function;
        ChatShareInfo chatShareInfo = new ChatShareInfo();
        chatShareInfo.title = ParamUtils.parseString(map, "title");
        chatShareInfo.desc = ParamUtils.parseString(map, "content");
        chatShareInfo.thumbUrl = ParamUtils.parseString(map, "imageUrl");
        chatShareInfo.linkUrl = ParamUtils.parseString(map, "h5Url");
        chatShareInfo.linkType = 1;
        chatShareInfo.shareType = 2;
        chatShareInfo.type = MediaType.LINK;
        // Opens the conversation screen with the share info attached and isChoice set to true.
        // This method itself never calls function.
        RingRouter.instance().route("/message/selectConversationActivity")
                .withParcelable(EXTRA_SHARE_DATA, chatShareInfo)
                .withBoolean("isChoice", true)
                .navigate(BridgeUtils.getContext(webView));
    }

    @JSMethod(alias = "vibrate")
    public void vibrate(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        try {
            String str = ParamUtils.parseString(map, "ms");
            // ms arrives as a string, e.g. "300" vibrates for 300 ms. Text that is not a number
            // throws, and the exception is only printed.
            long ms  = Long.valueOf(str);
            // A value of zero skips the vibrator entirely.
            if (ms == 0) {
                return;
            }
            Vibrator vibrator = ((Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE));
            vibrator.vibrate(ms);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @JSMethod(alias = "sensitive")
    public void sensitive(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        try {
            String val = (String) map.get("text");
            if (TextUtils.isEmpty(val)) {
                // Empty or missing text gets code 1 and a fixed retry-later message instead of a
                // result.
                function.onCallBack(new JSCallData(1, "服务异常，请稍后重试", ""));
                return;
            }
            // A non-empty return from the filter is treated as a hit.
            String str = IllegalWordFilter.isSevereWord(val);
            JSONObject object = new JSONObject();
            // The flag is 1 when the filter finds a severe word and 0
            // when it does not.
            object.put("isSensitive", StringUtils.isEmpty(str) ? 0 : 1);
            function.onCallBack(new JSCallData(0, "success",object.toString()));
        }catch (Exception e){
            // Exceptions are printed, and no reply is sent.
            e.printStackTrace();
        }
    }

}
