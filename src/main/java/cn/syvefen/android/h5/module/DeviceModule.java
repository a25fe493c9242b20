/*
 * Bridge module "device" that answers web-page queries about the phone: battery level and charging
 * state, which packages are installed, and notification and microphone permission. It can also
 * open the app's permission settings and render a QR code. Asynchronous methods reply through the
 * IDispatchCallBack, while those marked sync return their JSON or text directly. QR generation
 * takes one of two paths: with an image URL, Glide loads the icon first and its success callback
 * continues into handleQRCode; without one, handleQRCode runs at once. handleQRCode encodes the
 * bitmap, converts it to PNG Base64 through bitmapToBase64, and sends that string as the result.
 */
package cn.syvefen.android.h5.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import qrcode.QrCodeHelper;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.RomUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "device")
public class DeviceModule extends BridgeModule {

    @JSMethod(alias = "getBatteryInfo")
    public void getBatteryValue(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack dispatchCallBack) {
        try {
            // The capacity property is a percentage, so level runs from 0 to 100. The reply is
            // JSON such as {"level":57,"isCharging":true}.
            BatteryManager batteryManager = (BatteryManager) BridgeUtils.getContext(bridgeWebView).getSystemService(Context.BATTERY_SERVICE);
            int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            JSONObject object = new JSONObject();
            object.put("level", capacity);
            object.put("isCharging", RomUtils.isCharging(BridgeUtils.getContext(bridgeWebView)));
            dispatchCallBack.onCallBack(new JSCallData(0, "success", object.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing service or a JSON error, is reported as code -1 with
            // data "0".
            dispatchCallBack.onCallBack(new JSCallData(-1, "error", "0"));
        }
    }

    @JSMethod(alias = "isAPPInstall", sync = true)
    public String isAPPInstall(BridgeWebView webView, Map<String, Object> map) throws IOException {
        try {
            // packages is a JSON array string, e.g. ["a.b","c.d"], parsed into a list of package
            // names.
            String apps = MapParamsUtils.getString(map, "packages");
            List<String> list = GsonTool.jsonToArrayEntity(apps, String.class);
            JSONObject jsonObject = new JSONObject();
            for (String app : list) {
                // Blank entries are skipped. A repeated name rewrites the same key, so each
                // package appears once in the result.
                if (TextUtils.isEmpty(app)) {
                    continue;
                }
                // The check uses the CornerStone context rather than the web view's context.
                jsonObject.put(app, AppUtils.isAppInstalled(CornerStone.getContext(), app));
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, e.g. malformed JSON. The page then gets an empty object
        // instead of partial results.
        return "{}";
    }

    /**
     * 生成二维码图片
     */
    @JSMethod(alias = "createQRCode")
    public void createQRCode(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack dispatchCallBack) {
        final String data = (String) map.get("text");
        if (data == null) {
            // A missing text still reports code 0, with the message "text == null" and empty data.
            dispatchCallBack.onCallBack(new JSCallData(0, "text == null", ""));
            return;
        }

        final String icon = (String) map.get("image");
        // Both sizes are cast from double, so fractions are truncated, e.g. 250.7 becomes 250.
        int iconSize = (int) ParamUtils.parseDouble(map, "imageSize");
        int size = (int) ParamUtils.parseDouble(map, "size");
        // A size of 0 falls back to 200, and an icon size of 0 falls back to one fifth of the
        // code. For example, size 0 and imageSize 0 give 200 and 40, and size 300 with no
        // imageSize gives an icon of 60.
        final int qrCodeSize = size == 0 ? 200 : size;
        final int IconSize = iconSize == 0 ? qrCodeSize / 5 : iconSize;
        // With an "image", the QR code is produced once the icon bitmap has loaded, and a failed
        // load is reported as -1. With no "image", the code is produced without an icon.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(BridgeUtils.getContext(webView)).asBitmap().load(icon).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed image load ends the request here, and no QR code is produced.
                    dispatchCallBack.onCallBack(new JSCallData(-1, "image load failed", ""));
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    handleQRCode(data, qrCodeSize, resource, IconSize, dispatchCallBack);
                }
            });
        } else {
            handleQRCode(data, qrCodeSize, null, IconSize, dispatchCallBack);
        }
    }

    @JSMethod(alias = "hasVoicePermission", sync = true)
    @SuppressLint("CheckResult")
    public String hasVoicePermission(BridgeWebView webView, Map<String, Object> map) {
        // The reply is whatever result holds when applyPermissions returns. It is "true" only if
        // onGranted has already run by then; otherwise it is the initial "false".
        AtomicReference<String> result = new AtomicReference<>("false");
        Permissions.applyPermissions(BridgeUtils.getContext(webView), new RecordAudioCallback(false, null) {
            @Override
            public void onDenied(@NotNull PermResult permResult) {
                result.set("false");
            }

            @Override
            public void onGranted(@NotNull PermResult permResult) {
                result.set("true");
            }
        });
        return result.get();
    }

    /**
     * 检查是否有推送权限
     */
    @JSMethod(alias = "checkHasPushPermission")
    public void checkHasPushPermission(BridgeWebView bridgeWebView, Map<String, Object> map,
                                       IDispatchCallBack dispatchCallBack) {
        // Reports whether notifications are enabled for this app as the string "true" or "false",
        // always with code 0.
        boolean enabled = NotificationManagerCompat.from(BridgeUtils.getContext(bridgeWebView)).areNotificationsEnabled();
        String isOpenPush = enabled ? "true" : "false";
        dispatchCallBack.onCallBack(new JSCallData(0, "", isOpenPush));
    }

    @JSMethod(alias = "goToAppPermissionPage")
    public void goToAppPermissionPage(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack dispatchCallBack) {
        try {
            // No reply is sent to the page in either outcome; errors are only printed.
            RomUtils.toPermissionSetting(BridgeUtils.getContext(bridgeWebView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleQRCode(final String data, int qrCodeSize, Bitmap icon, int IconSize, IDispatchCallBack dispatchCallBack) {
        // The code is square, with width and height both qrCodeSize. The icon is drawn IconSize by
        // IconSize, and icon is null when no image was given.
        Bitmap bitmap = QrCodeHelper.encode(data, qrCodeSize, qrCodeSize, icon, IconSize, IconSize);
        if (bitmap == null) {
            dispatchCallBack.onCallBack(new JSCallData(-1, "convert failed", ""));
            return;
        }
        String imgBase64 = bitmapToBase64(bitmap);
        // Base64.DEFAULT breaks its output into lines, so newlines are removed to give the page
        // one continuous string.
        imgBase64 = imgBase64.replace("\n", "");
        dispatchCallBack.onCallBack(new JSCallData(0, "success", imgBase64));
    }

    /**
     * bitmap转为base64
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null if compressing or encoding threw. The stream is closed in finally in both cases.
        return result;
    }
}
