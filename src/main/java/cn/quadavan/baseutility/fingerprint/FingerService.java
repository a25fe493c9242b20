/*
 * Uploads a device fingerprint to an endpoint chosen by channel and retries on failure.
 * syncDeviceId runs only in the app's main process; it resets retryCount and starts uploadDi.
 * uploadDi creates a background handler on first use, gathers identifiers into JSON, signs and
 * AES-encrypts them, wraps the result as {"body": base64} and posts it through FingerHttpUtil. The
 * response callbacks store the returned device id through Utility, set vf, and either call
 * IUpload.onComplete or schedule another attempt. retryCount, sHandler and vf are static, so every
 * caller shares them.
 */
package cn.quadavan.baseutility.fingerprint;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import cn.quadavan.android.starringpower.StarringCrypt;
import cn.quadavan.android.starringpower.StarringPowerful;
import cn.quadavan.baseutility.Utility;
import cn.quadavan.baseutility.fingerprint.bean.DeviceBean;
import cn.quadavan.baseutility.utils.CommandUtils;
import cn.quadavan.baseutility.utils.DeviceUtils;
import cn.quadavan.baseutility.utils.SecurityUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerService {

    /**
     * Attempts left before giving up. syncDeviceId resets it to 3, and each failed request
     * decrements it.
     */
    private static int retryCount = 3;
    /**
     * Created by the first uploadDi call and then kept. Its handleMessage captures that first
     * call's arguments, so every retry reuses them.
     */
    private static Handler sHandler;
    /**
     * Stays -1 until a response is handled, becomes 0 after a handled response, and returns to -1
     * after a failed request.
     */
    public static int vf = -1;

    /**
     * Reads /proc/<pid>/cmdline first. trim() also strips the NUL bytes that pad that file. On any
     * failure it falls back to ActivityManager's process list, returning null when that list is
     * null or has no entry with this pid.
     */
    private static String getProcessName(Context context) {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
            if (appList == null)
                return null;

            for (ActivityManager.RunningAppProcessInfo info : appList) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }

            return null;
        }
    }

    /**
     * channel must not be null, since switching on a null String throws. Channels "10011" to
     * "10013" each have their own endpoint, and any other channel uses the default one.
     */
    public static void syncDeviceId(final Context context, final String channel, final String aid, final String v, final String tk, final IUpload iUpload) {
        final long timestamp = System.currentTimeMillis();
        String tempUrl;
        switch (channel) {
            case "10011":
                tempUrl = new String(CommandUtils.xorWith0x78(SecurityUtils.hexToByteArray("")));
                break;
            case "10012":
                tempUrl = new String(SecurityUtils.hexToByteArray(""));
                break;
            case "10013":
                tempUrl = new String(SecurityUtils.hexToByteArray(""));
                break;
            default:
                tempUrl = new String(CommandUtils.xorWith0x78(new byte[]{}));
                break;
        }
        final String url = tempUrl;

        // Only the process whose name equals the package name uploads. In a secondary process, or
        // when the name lookup returns null, nothing happens and iUpload is never called.
        if (context.getPackageName().equals(getProcessName(context))) {
            retryCount = 3;
            uploadDi(context, iUpload, url, channel, aid, timestamp, v, tk);
        }
    }

    /**
     * The first attempt runs on the caller's thread, and later attempts run on the handler thread.
     * The response callbacks run on the same thread as the attempt that made the request.
     */
    private static void uploadDi(final Context context, final IUpload iUpload, final String url, final String channel, final String aid, final long timestamp, final String appVersion, final String tk) {
        if (sHandler == null) {
            // Any posted message triggers another upload attempt, off the main thread
            HandlerThread thread = new HandlerThread("finger-upload");
            thread.start();
            sHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    uploadDi(context, iUpload, url, channel, aid, timestamp, appVersion, tk);
                }
            };
        }

        JSONObject signJsonObj = new JSONObject();
        DeviceBean deviceBean = new DeviceBean();
        // JSONObject.put with a null value removes the key. An identifier that Utility returns as
        // null is therefore absent from the JSON, while the sign string below shows it as "null".
        try {
            deviceBean.deviceId = Utility.getInstance().getDeviceId();
            signJsonObj.put("deviceId", deviceBean.deviceId);
            deviceBean.oaid = Utility.getInstance().getOaid();
            signJsonObj.put("oaid", deviceBean.oaid);
            deviceBean.model = Build.MODEL;
            signJsonObj.put("model", deviceBean.model);
            deviceBean.imei = Utility.getInstance().getIMEI(context);
            signJsonObj.put("imei", deviceBean.imei);
            deviceBean.androidid = Utility.getInstance().getAndroidID();
            signJsonObj.put("androidid", deviceBean.androidid);
            deviceBean.sn = Utility.getInstance().getSN();
            signJsonObj.put("", deviceBean.sn);
            deviceBean.sourceDir = Utility.getInstance().getSourceDir();
            signJsonObj.put("sourceDir", deviceBean.sourceDir);
            deviceBean.systemVersion = Build.VERSION.RELEASE;
            signJsonObj.put("systemVersion", deviceBean.systemVersion);

            String mac = DeviceUtils.getMacFromHardware();
            // When no MAC is found, deviceBean.mac keeps the DeviceBean default, and that default
            // is what goes into the sign string.
            if (!TextUtils.isEmpty(mac) && !"".equals(mac)) {
                deviceBean.mac = mac;
                signJsonObj.put("mac", mac);
            }

            // The fields are appended in a fixed order. Reordering or renaming them changes the
            // input to genCSign and so changes the sign.
            StringBuilder tempSign = new StringBuilder();
            tempSign.append("deviceId=").append(deviceBean.deviceId)
                    .append("&oaid=").append(deviceBean.oaid)
                    .append("&imei=").append(deviceBean.imei)
                    .append("&androidid=").append(deviceBean.androidid)
                    .append("").append(deviceBean.sn)
                    .append("&sourceDir=").append(deviceBean.sourceDir)
                    .append("&systemVersion=").append(deviceBean.systemVersion)
                    .append("&mac=").append(deviceBean.mac)
                    .append("").append(appVersion);

            StringBuilder tempUrl = new StringBuilder();
            // Spaces and newlines are removed from the model, so "Pixel 7" becomes "Pixel7" in the
            // URL passed for signing.
            tempUrl.append(url).append("?model=").append(deviceBean.model.replaceAll(" ", "").replaceAll("\n", "").trim());
            // The (int) cast keeps only the low 32 bits of the millisecond timestamp, so the value
            // passed here wraps and can be negative. The header gets the full long.
            String sign = StarringPowerful.genCSign(context, (int) timestamp, tempUrl.toString(), tempSign.toString());
            signJsonObj.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String finalJsonEncode = signJsonObj.toString();
        byte[] aesEncryptBytes = StarringCrypt.FingAesEncrypt(finalJsonEncode);
        // Base64.DEFAULT breaks lines every 76 characters, and JSONObject escapes those breaks as
        // \n inside the body field.
        String body = Base64.encodeToString(aesEncryptBytes, Base64.DEFAULT);
        new StringBuilder().append("").append(deviceBean.deviceId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FingerHttpUtil.postFingerRequest(url, channel, aid, appVersion, tk, timestamp, jsonObject.toString().getBytes(StandardCharsets.UTF_8), new OnResponseListener() {
            @Override
            public void onError(String error) {
                new StringBuilder().append("error :  ").append(error);
                // Starting from 3, the third failure calls onComplete. removeMessages(0) leaves at
                // most one retry queued, and that retry fires 3000 ms later.
                retryCount--;
                vf = -1;
                sHandler.removeMessages(0);
                if (retryCount == 0) {
                    iUpload.onComplete();
                } else {
                    sHandler.sendEmptyMessageDelayed(0, 3000);
                }
            }

            @Override
            public void onSuccess(String success) {
                try {
                    // The reply must look like {"data":{...}}. A reply with no data object, or
                    // text that is not JSON, ends with no callback and no retry.
                    JSONObject jsonObject = new JSONObject(success).optJSONObject("data");
                    if (jsonObject != null) {
                        int status = jsonObject.optInt("status", 0);
                        String oldDeviceId = jsonObject.optString(new String(CommandUtils.xorWith0x78(new byte[]{})), "");
                        String newDeviceId = jsonObject.optString(new String(CommandUtils.xorWith0x78(new byte[]{})), "");
                        new StringBuilder().append(status).append(" --- ").append(oldDeviceId).append(" --- ").append(newDeviceId);
                        // Status 1 stores oldDeviceId. Status 2 stores newDeviceId, or when that
                        // is empty retries at once without decrementing retryCount. Every other
                        // status, including the default 0, completes without storing anything.
                        switch (status) {
                            case 1:
                                Utility.getInstance().writeDeviceId(context, oldDeviceId);
                                sHandler.removeMessages(0);
                                vf = 0;
                                iUpload.onComplete();
                                break;
                            case 2:
                                if (TextUtils.isEmpty(newDeviceId)) {
                                    sHandler.sendEmptyMessage(0);
                                } else {
                                    Utility.getInstance().writeDeviceId(context, newDeviceId);
                                    vf = 0;
                                    iUpload.onComplete();
                                }
                                break;
                            default:
                                sHandler.removeMessages(0);
                                vf = 0;
                                iUpload.onComplete();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called when the upload sequence ends, either through a handled response or after running out
     * of retries.
     */
    public interface IUpload {
        void onComplete();
    }

}
