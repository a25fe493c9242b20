/*
 * Exposes native app features to web pages running in a BridgeWebView, as the bridge module
 * registered under the name app, with each annotated method reachable from script by its alias.
 * Methods marked sync return their value straight back, while the rest take an IDispatchCallBack
 * and answer with a JSCallData holding a code, a status word and a string payload, often JSON. The
 * handlers read and write app settings through preference and settings helpers, show native
 * pickers and dialogs, check and request permissions, and route to other screens. Night mode is
 * state that several methods share: setMode, the systemMode setting and getMode all work through
 * the stored sp_night_mode flag and the night_mode_follow_system key, and private helpers keep the
 * two in step.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import cn.belrador.android.utils.UIModeUtils;
import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPH5Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.CitySelectorWindow;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.TimePickerView;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window.TimeSelectorWindow;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.api.config.ConfigApiService;
import cn.syvefen.android.h5.api.config.bean.SupportBridges;
import cn.syvefen.android.h5.utils.BridgePermission;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.middle.skin.SkinSettings;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.utils.MarketVerifyUtils;
import cn.syvefen.android.utils.SwitchConfigManager;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.HexUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.RomUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.bean.QuickStickerModel;
import cn.syvefen.lib.widget.floatlayer.TipSettings;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.BridgeModule;

/**
 * Registers the class under the module name app, so script calls reach each method below through
 * its alias.
 */
@JSMoudle(name = "app")
public class AppModule extends BridgeModule {

    /**
     * Sync methods like this one return their result directly to script; this one returns the
     * device API level as a plain int.
     */
    @JSMethod(alias = "getAndroidVersion", sync = true)
    public int getAndroidVersion(BridgeWebView view, Map<String, Object> params) throws IOException {
        return Build.VERSION.SDK_INT;
    }

    @JSMethod(alias = "getVersion", sync = true)
    public String getVersion(BridgeWebView view, Map<String, Object> params) throws IOException {
        return AppBuildConfig.VERSION_NAME;
    }

    @JSMethod(alias = "getAppSubType", sync = true)
    public String getAppSubType(BridgeWebView view, Map<String, Object> params) throws IOException {
        return String.valueOf(AppBuildConfig.APP_SUB_TYPE);
    }

    /**
     * Passes the ecptPhone parameter to DataCenter for conversion; getEcptPhone below is the
     * matching call in the other direction and takes realPhone.
     */
    @JSMethod(alias = "getRealPhone", sync = true)
    public String getRealPhone(BridgeWebView view, Map<String, Object> params) throws IOException {
        return DataCenter.getRealPhone((String) params.get("ecptPhone"));
    }

    @JSMethod(alias = "getEcptPhone", sync = true)
    public String getEcptPhone(BridgeWebView view, Map<String, Object> params) throws IOException {
        return DataCenter.getEcptPhone((String) params.get("realPhone"));
    }

    @JSMethod(alias = "getMarketStatus", sync = true)
    public String getMarketStatus(BridgeWebView view, Map<String, Object> params) throws IOException {
        // Answers with the string 1 when MarketVerifyUtils reports inner test content as hidden,
        // otherwise 0, so script compares text rather than a boolean.
        return MarketVerifyUtils.isHideInnerTest() ? "1" : "0";
    }

    @JSMethod(alias = "getStatusBarHeight", sync = true)
    public int getStatusBarHeight(BridgeWebView view, Map<String, Object> params) throws IOException {
        // The status bar height is converted from pixels to dp, and the cast truncates, so 24.7 dp
        // is sent as 24.
        return (int) ScreenUtils.pxToDp(ScreenUtils.getStatusBarHeight());
    }

    @JSMethod(alias = "getAB", sync = true)
    public String getAB(BridgeWebView view, Map<String, Object> params) throws IOException {
        String key = MapParamsUtils.getString(params, "key");
        // An empty or missing key returns an empty string without consulting the experiment store;
        // otherwise the experiment value is read as a String.
        return TextUtils.isEmpty(key) ? "" : ExpCompact.getValue(key, String.class);
    }

    @JSMethod(alias = "getMode", sync = true)
    public String getMode(BridgeWebView view, Map<String, Object> params) throws IOException {
        // Reads the persisted flag that setUIMode writes, so it reflects the last mode the app
        // applied, not a fresh reading of the system theme.
        boolean mode = SPUtils.getBoolean(R.string.sp_night_mode);
        return mode ? "dark" : "light";
    }

    @JSMethod(alias = "setMode")
    public void setMode(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        String mode = MapParamsUtils.getString(params, "mode");
        // Any value other than the exact string dark, including null or Dark, is treated as light.
        boolean isNight = "dark".equals(mode);
        // setUIMode must run first, because checkAndChangeFollowSystem compares the system mode
        // with the stored flag that setUIMode has just written; callBack is not invoked here.
        setUIMode(isNight);
        checkAndChangeFollowSystem();
    }

    @JSMethod(alias = "copy")
    public void copy(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) {
        String copy = ParamUtils.parseString(params, "text");
        // The clipboard service is looked up from the web view's context; the label given to
        // ClipData is fixed and only the text varies.
        ClipboardManager manager = (ClipboardManager) BridgeUtils.getContext(view).getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", copy);
        //将ClipData内容放到系统剪贴板里。
        manager.setPrimaryClip(clipData);
        // A fixed success toast is shown once the clip is set; callBack is not invoked, so script
        // gets no result.
        MateToast.showToast("复制成功");
    }

    @JSMethod(alias = "crypto", sync = true)
    public String crypto(BridgeWebView view, Map<String, Object> params) {
        String text = ParamUtils.parseString(params, "text");
        String type = ParamUtils.parseString(params, "type");
        // Delegates to cryptoTextInternal, which hashes only for type md5 and otherwise returns
        // the text as given.
        text = cryptoTextInternal(text, type);
        return text;
    }

    @JSMethod(alias = "camera")
    public void openRingCamera(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) {
        try {
            String stickerId = ParamUtils.parseString(params, "stickerId");
            String stickerType = ParamUtils.parseString(params, "stickerType");
            // faceIds come from the type parameter, and a missing value is replaced by an empty
            // string before the model is built.
            String faceIds = ParamUtils.parseString(params, "type") == null ? "" : ParamUtils.parseString(params, "type");
            // Both sticker fields are required; if either is empty nothing opens and no callback
            // is made.
            if (TextUtils.isEmpty(stickerId) || TextUtils.isEmpty(stickerType)) {
                return;
            }
            // Both strings must parse as integers, for example stickerType 2 and stickerId 105; a
            // value like abc throws NumberFormatException, which the catch below logs, and the
            // camera screen is not opened.
            QuickStickerModel model = new QuickStickerModel(Integer.valueOf(stickerType), Integer.valueOf(stickerId), faceIds);
            // The model is handed to the camera route as a serializable extra under
            // KEY_QUICK_STICKER.
            Navigator builder = RingRouter.instance().build("/camera/squareCameraActivity");
            builder.withSerializable("KEY_QUICK_STICKER", model);
            builder.navigate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @JSMethod(alias = "config")
    public void config(BridgeWebView view, Map<String, Object> params, IDispatchCallBack function) {
        // Asks the server which bridges the current page URL may use; the answer arrives later on
        // the listener, so config itself returns at once.
        ConfigApiService.getSupportBridges(view.getUrl(), new RingNetListener<HttpResult<SupportBridges>>() {
            @Override
            public void onNext(HttpResult<SupportBridges> response) {
                if (response != null) {
                    SupportBridges data = response.getData();
                    if (data != null) {
                        if (data.getBridgeList() != null) {
                            // The list is copied into a set, so duplicate entries collapse to one,
                            // and the set is given to the web view as its domain whitelist.
                            HashSet<String> set = new HashSet<>(data.getBridgeList());
                            view.setDomainWhiteList(set);
                        }
                    }
                }
                // Success is reported even when the response, its data or its list is null, and in
                // that case the whitelist is left untouched.
                if (function != null) {
                    function.onCallBack(new JSCallData(0, "ok", "success"));
                }
            }

            @Override
            public void onError(int errCode, String errMsg, Throwable throwable) {
                // The parent listener's error handling runs first, then script is told the call
                // failed with code -1.
                super.onError(errCode, errMsg, throwable);
                if (function != null) {
                    function.onCallBack(new JSCallData(-1, "error", "failed"));
                }
            }
        });

    }

    @JSMethod(alias = "requestPermissions")
    public void requestPermission(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        // The request is handed entirely to BridgePermission, which receives the raw params and
        // the callback it must answer.
        BridgePermission.requestPermission(params, callBack);
    }

    @JSMethod(alias = "getPermissions")
    public void getPermissions(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        String type = ParamUtils.parseString(params, "type");
        Context context = BridgeUtils.getContext(view);
        // An empty type returns without calling back, so script gets no answer.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String permission = null;
        // Each type name maps to one Android permission; a type not listed leaves permission null
        // and is answered below with an error.
        switch (type) {
            case "contacts":
                permission = "android.permission.READ_CONTACTS";
                break;
            case "mike":
                permission = "android.permission.RECORD_AUDIO";
                break;
            case "photo":
                permission = "android.permission.READ_EXTERNAL_STORAGE";
                break;
            // Notifications are answered from the notification manager rather than the runtime
            // permission check, and this case returns before that check.
            case "notification": {
                if (callBack != null) {
                    boolean notifyEnabled = NotificationManagerCompat.from(BridgeUtils.getContext(view)).areNotificationsEnabled();
                    callBack.onCallBack(new JSCallData(0, "ok", String.valueOf(notifyEnabled)));
                }
                return;
            }
            case "camera":
                permission = "android.permission.CAMERA";
                break;
            case "location":
                permission = "android.permission.ACCESS_FINE_LOCATION";
                break;
        }
        if (callBack != null) {
            // Reached for any type not in the switch, for example sms, which gets code -1.
            if (TextUtils.isEmpty(permission)) {
                callBack.onCallBack(new JSCallData(-1, "error", "permission is null"));
                return;
            }
            // The answer is the string true or false rather than a boolean.
            boolean hasAllPermissions = Permissions.hasAllPermissions(context, new String[]{permission});
            callBack.onCallBack(new JSCallData(0, "ok", String.valueOf(hasAllPermissions)));
        }
    }

    @JSMethod(alias = "setPermissions")
    public void setPermissions(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        String type = ParamUtils.parseString(params, "type");
        Context context = BridgeUtils.getContext(view);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String permission = null;
        // notifyEnabled is set only by the notification case; for the mapped types the decision
        // below uses the runtime permission instead.
        boolean notifyEnabled = false;
        switch (type) {
            case "contacts":
                permission = "android.permission.READ_CONTACTS";
                break;
            case "mike":
                permission = "android.permission.RECORD_AUDIO";
                break;
            case "photo":
                permission = "android.permission.READ_EXTERNAL_STORAGE";
                break;
            case "notification":
                notifyEnabled = NotificationManagerCompat.from(BridgeUtils.getContext(view)).areNotificationsEnabled();
                break;
            case "camera":
                permission = "android.permission.CAMERA";
                break;
            case "location":
                permission = "android.permission.ACCESS_FINE_LOCATION";
                break;
        }
        // For notification, and for an unlisted type where notifyEnabled stays false, the decision
        // rests on notifyEnabled; otherwise it rests on whether the mapped permission is granted.
        boolean hasAllPermissions = TextUtils.isEmpty(permission) ? notifyEnabled : Permissions.hasAllPermissions(context, new String[]{permission});
        // If access is already granted the user is sent to the system permission settings page,
        // and this branch never calls back; if not, the request goes through BridgePermission,
        // which then answers the callback.
        if (hasAllPermissions) {
            try {
                // Any exception from opening the settings page is logged and swallowed, leaving
                // the callback unanswered.
                RomUtils.toPermissionSetting(BridgeUtils.getContext(view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BridgePermission.requestPermission(params, callBack);
        }
    }

    @JSMethod(alias = "getSettings")
    public void getSettings(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        String type = ParamUtils.parseString(params, "type");
        boolean status = false;
        // An empty type returns with no callback; an unknown type falls to the default and reports
        // false.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "msgBanner":
                // The default of 1 means the banner counts as on until a value has been stored.
                status = SPFUtil.getNotifyOpenState("MSG_BANNER", 1) == 1;
                break;
            case "watermark":
                status = SwitchConfigManager.isWaterMarkSwitchOn();
                break;
            case "headphone":
                // Unlike msgBanner this read passes no default, so the value when nothing is
                // stored is whatever SPFUtil's default gives.
                status = SPFUtil.getNotifyOpenState("SPEAKER") == 1;
                break;
            case "bgm":
                status = NoticeSettings.get(NoticeSettings.Key.OPT_VOICE);
                break;
            case "shake":
                status = NoticeSettings.get(NoticeSettings.Key.VIBRATE);
                break;
            case "sound":
                status = NoticeSettings.get(NoticeSettings.Key.MSG_VOICE);
                break;
            case "systemMode":
                // Following the system theme counts as true when the key has never been written.
                status = SKV.single().getBoolean("night_mode_follow_system", true);
                break;
            default:
                break;
        }
        if (callBack != null) {
            callBack.onCallBack(new JSCallData(0, "ok", String.valueOf(status)));
        }
    }

    @JSMethod(alias = "setSettings")
    public void setSettings(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        String type = MapParamsUtils.getString(params, "type");
        // isOpen is a copy of status; both hold the requested on or off state.
        boolean status = MapParamsUtils.getBoolean(params, "status");
        boolean isOpen = status;
        // setSettings never invokes callBack; an empty type returns at once and an unknown one is
        // ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "msgBanner":
                // The banner and headphone settings are stored as 1 or 0, matching the == 1 checks
                // in getSettings.
                SPFUtil.putNotifyOpenState("MSG_BANNER", isOpen ? 1 : 0);
                break;
            case "watermark":
                SwitchConfigManager.updateWaterMarkSwitchState(isOpen);
                break;
            case "headphone":
                SPFUtil.putNotifyOpenState("SPEAKER", isOpen ? 1 : 0);
                break;
            case "bgm":
                NoticeSettings.set(NoticeSettings.Key.OPT_VOICE, isOpen);
                break;
            case "shake":
                NoticeSettings.set(NoticeSettings.Key.VIBRATE, isOpen);
                break;
            case "sound":
                NoticeSettings.set(NoticeSettings.Key.MSG_VOICE, isOpen);
                break;
            case "systemMode": {
                // The follow flag is written first, then checkAndChangeMode aligns the applied
                // mode with the system when the flag was turned on; turning it off keeps the
                // current mode.
                SKV.single().putBoolean("night_mode_follow_system", isOpen);
                checkAndChangeMode(status);
                break;
            }
            default:
                break;
        }
    }

    @JSMethod(alias = "setStorage", sync = true)
    public void setStorage(BridgeWebView view, Map<String, Object> params) throws IOException {
        String key = ParamUtils.parseString(params, "key");
        String value = ParamUtils.parseString(params, "value");
        // Stores the value in the H5 preference store under the given key; getStorage reads it
        // back from the same store.
        SPH5Utils.putString(key, value);
    }

    @JSMethod(alias = "getStorage", sync = true)
    public String getStorage(BridgeWebView view, Map<String, Object> params) throws IOException {
        String key = ParamUtils.parseString(params, "key");
        return SPH5Utils.getString(key);
    }

    @JSMethod(alias = "getPackageType", sync = true)
    public String getPackageType(BridgeWebView view, Map<String, Object> params) throws IOException {
        return DataCenter.isGooglePlay() ? "GOOGLE" : "CN";
    }

    @JSMethod(alias = "getSpecSkinStatus")
    public void getSpecSkinStatus(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) {
        boolean changeSkinStatus = SkinSettings.changeSkinStatus();
        // The flag is reported as the string 1 or 0, not as true or false like the permission and
        // settings calls.
        callBack.onCallBack(new JSCallData(0, "ok", (changeSkinStatus ? 1 : 0) + ""));
    }

    @JSMethod(alias = "setSpecSkinStatus")
    public void setSpecSkinStatus(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) {
        // Applies the requested skin state without answering the callback.
        boolean changeSkinStatus = ParamUtils.parseBoolean(params, "status");
        SkinSettings.setSkin(changeSkinStatus);
    }

    @JSMethod(alias = "picker")
    public void picker(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        // mode selects one of four native pickers; any other value, or none, does nothing and
        // never calls back.
        String mode = ParamUtils.parseString(params, "mode");
        if ("region".equals(mode)) {
            // The web view's context must be an Activity for this cast to succeed, since the
            // picker window is built on it.
            Activity activity = (Activity) BridgeUtils.getContext(view);
            CitySelectorWindow regionWindow = new CitySelectorWindow(activity);
            regionWindow.init(null, null, null);
            // The listener fires when the user confirms; the result is JSON with mode region and a
            // payload holding province, city and area, each wrapped as an object with a text
            // field.
            regionWindow.setPickerListener((province, city, area) -> {
                if (callBack != null) {
                    //set result
                    JSONObject jsonObject = new JSONObject();
                    JSONObject JSinnerPbj = new JSONObject();
                    try {
                        jsonObject.put("mode", "region");
                        JSinnerPbj.put("province", new JSONObject().put("text", province));
                        JSinnerPbj.put("city", new JSONObject().put("text", city));
                        JSinnerPbj.put("area", new JSONObject().put("text", area));
                        jsonObject.put("payload", JSinnerPbj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If building the JSON throws, the partly filled object is still sent with
                    // code 0.
                    callBack.onCallBack(new JSCallData(0, "ok", jsonObject.toString()));
                }
            });
            regionWindow.show(view);
        } else if ("sex".equals(mode)) {
            Activity activity = (Activity) BridgeUtils.getContext(view);
            String[] sexs = {"男", "女"};
            // Two fixed options are shown with no title, and the dialog is dismissed inside the
            // click handler before the result is built.
            ActionSheetDialog dialog = new ActionSheetDialog(activity, sexs, null);
            dialog.setTitleText(null);
            dialog.show();
            // The listener is attached after show(); position 0 reports the first option as
            // payload and any other position reports the second.
            dialog.setOnItemClickListener((AdapterView<?> parent, View view1, int position, long id) -> {
                // 弹窗隐藏
                dialog.dismiss();
                //set result
                JSONObject jsonObject = new JSONObject();
                if (position == 0) {
                    try {
                        jsonObject.put("mode", "sex");
                        jsonObject.put("payload", "男");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        jsonObject.put("mode", "sex");
                        jsonObject.put("payload", "女");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (callBack != null) {
                    callBack.onCallBack(new JSCallData(0, "ok", jsonObject.toString()));
                }
            });
        } else if ("date".equals(mode)) {
            Activity activity = (Activity) BridgeUtils.getContext(view);
            TimeSelectorWindow timeWindow = new TimeSelectorWindow(activity);
            // The window opens on year 1991 with month index 0, day 1 and time 0:00; month indices
            // are zero-based like Calendar.MONTH, which is why the result adds one.
            timeWindow.init(1991, 0, 1, 0, 0);
            timeWindow.setPickerListener((year, month, day, hour, minute) -> {
                if (callBack != null) {
                    //set result
                    JSONObject jsonObject = new JSONObject();
                    JSONObject JSinnerPbj = new JSONObject();
                    try {
                        jsonObject.put("mode", mode);
                        JSinnerPbj.put("year", year);
                        // Month is sent one-based and as a number, so index 4 is sent as 5.
                        JSinnerPbj.put("month", month + 1);
                        JSinnerPbj.put("day", day);
                        jsonObject.put("payload", JSinnerPbj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBack.onCallBack(new JSCallData(0, "ok", jsonObject.toString()));
                }
            });
            timeWindow.show(view);
        } else if ("datetime".equals(mode)){
            // start and end arrive as numbers, are parsed as double and cast to long, and are used
            // as epoch milliseconds, so 1.7e12 becomes 1700000000000.
            long start = (long) ParamUtils.parseDouble(params, "start");
            long end = (long) ParamUtils.parseDouble(params, "end");
            String title = ParamUtils.parseString(params, "title");
            Activity activity = (Activity) BridgeUtils.getContext(view);
            TimeSelectorWindow timeWindow =
                    new TimeSelectorWindow(activity, TextUtils.isEmpty(title) ? "请选择开奖时间" : title, TimePickerView.Type.DAY_HOUR);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start);
            // The end limit is set before init, and init starts the window at the start time's
            // year, month, day and hour, with minutes fixed at 0.
            timeWindow.setEndTime(end);
            timeWindow.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0);
            timeWindow.setPickerListener((year, month, day, hour, minute) -> {
                if (callBack != null) {
                    //set result
                    JSONObject jsonObject = new JSONObject();
                    JSONObject JSinnerPbj = new JSONObject();
                    try {
                        // month is zero-based, so it is shifted to one-based before padding.
                        int monthSale = month + 1;
                        jsonObject.put("mode", mode);
                        JSinnerPbj.put("year", year);
                        // Values under 10 become zero-padded strings while larger ones stay
                        // numbers, so month 3 is sent as the string 03 and month 11 as the number
                        // 11; minutes are not included.
                        JSinnerPbj.put("month", monthSale < 10 ? "0" + monthSale : monthSale);
                        JSinnerPbj.put("day", day < 10 ? "0" + day : day);
                        JSinnerPbj.put("hour", hour < 10 ? "0" + hour : hour);
                        jsonObject.put("payload", JSinnerPbj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBack.onCallBack(new JSCallData(0, "ok", jsonObject.toString()));
                }
            });
            timeWindow.show(view);
        }
    }

    /**
     * Returns msg unchanged when either argument is empty or the type is anything but md5; for md5
     * the digest bytes are rendered as a hex string.
     */
    private String cryptoTextInternal(String msg, String type) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "md5":
                    msg = HexUtils.encodeHexStr(MD5Utils.md5(msg));
                    break;
                default:
                    break;
            }
        }
        return msg;
    }

    /**
     * isFollowSystem holds whether the system is currently in night mode; when checked is true and
     * the stored mode differs, the app switches to the system's mode, so system dark with stored
     * light calls setUIMode(true), and when checked is false nothing changes.
     */
    private void checkAndChangeMode(boolean checked) {
        boolean isFollowSystem = UIModeUtils.isSystemNight(CornerStone.getContext());
        boolean currentNight = SPUtils.getBoolean(R.string.sp_night_mode);
        if (checked) {
            if (currentNight != isFollowSystem) {
                setUIMode(isFollowSystem);
            }
        }
    }

    /**
     * Runs only on API 29 (Q) and later, storing follow-system as true exactly when the applied
     * mode equals the system's, so system dark with light chosen stores false; below Q the flag is
     * left as it was.
     */
    private void checkAndChangeFollowSystem() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isFollowSystem = UIModeUtils.isSystemNight(CornerStone.getContext());
            boolean currentNight = SPUtils.getBoolean(R.string.sp_night_mode);
            SKV.single().putBoolean("night_mode_follow_system", isFollowSystem == currentNight);
        }
    }

    /**
     * The flag is persisted before anything else so that getMode and the follow checks see the new
     * mode, then the AppCompat default night mode is set.
     */
    private void setUIMode(boolean isNightMode) {
        SPUtils.put(R.string.sp_night_mode, isNightMode);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The toast and tip helpers receive the inverse value, true for light mode.
        MateToast.setMode(!isNightMode);
        TipSettings.setMode(!isNightMode);
        // After a sound cue, the home page is opened from the top activity with key_recreate set,
        // and CLEAR_TOP with SINGLE_TOP brings an existing home page instance forward instead of
        // stacking a new one.
        SoundManager.getInstance().playThemeSwitch();
        Navigator navigator = RingRouter.instance().build("/common/homepage");
        navigator.withBoolean("key_recreate", true);
        navigator.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        navigator.navigate(AppListenerHelper.getTopActivity());
    }
}
