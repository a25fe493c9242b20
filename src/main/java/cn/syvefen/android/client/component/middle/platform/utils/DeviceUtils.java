/*
 * Collects device identifiers and runtime facts for the rest of the app: hardware and network
 * identifiers, ABI, manufacturer, Wi-Fi name, WebView user agent, process VM size and memory and
 * CPU load. Most getters swallow failures and return "", 0 or a fixed default instead of throwing.
 * Two pieces of state are shared. syvefenDeviceId is filled lazily by getDeviceId and persisted
 * through SPUtils. DataCenter.deviceInfo is filled by initDeviceInfo on a background IO task and
 * read by getMemoryLevel, so getMemoryLevel returns its default until that task has finished.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.syvefen.android.client.component.middle.platform.bean.device.DeviceInfo;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.conts.RunType;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.quadavan.baseutility.Utility;
import cn.quadavan.baseutility.utils.MacUtils;

import com.ta.utdid2.device.UTDevice;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {

    /**
     * Process-wide cache for getDeviceId; once it is non-empty it is returned without touching
     * storage, and because it is public any assignment to it changes what getDeviceId returns.
     */
    public static String syvefenDeviceId;
    public static String getAndroidId(Context context) {
        return Utility.getInstance().getAndroidID(context);
    }

    public static String getIMEI(Context context) {
        // A null or empty result from Utility is normalized to "", so callers always get a
        // non-null string.
        String imei = Utility.getInstance().getIMEI(context);
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * Returns the subscriber ID, or "" when the telephony service is absent, when it reports null,
     * or when the call throws SecurityException because the app lacks the permission it needs.
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        String carrier = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                String result = telephonyManager.getSubscriberId();
                if (result != null) {
                    carrier = result;
                }
            } catch (SecurityException e) {
            }
        }
        return carrier;
    }

    /**
     * SIM 运营商代码
     *
     * @return SIM 运营商代码
     */
    @SuppressLint("MissingPermission")
    public static String getOperatorName(Context context) {
        String carrier = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, including one from a null service, leaves carrier as "" and that is
            // returned.
            carrier = mTelephonyManager.getSimOperator();
        } catch (Exception ignored) {
        }
        return carrier;
    }

    public static String getMacAddress(Context context) {
        return MacUtils.getMacAddress(context);
    }

    /**
     * Returns the first IPv4 address that is neither loopback nor link-local, in whatever order the
     * interfaces are listed. Returns "" on none or on error.
     */
    public static String getLocalIpV4Address() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> addrs = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        if (!addr.isLinkLocalAddress()) {
                            String sAddr = addr.getHostAddress();
                            return sAddr;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.toString();
        }
        return "";
    }

    /**
     * 获取手机剩余电量
     */
    public static int getBatteryCapacity() {
        // This 0 is what callers get when the reflective lookup, the instantiation or the call
        // fails.
        int batteryCapacity = 0;
        try {
            Class mClass = Class.forName("android.os.BatteryManager");
            Object mObject = mClass.newInstance();
            Method mMethod = Class.forName("android.os.BatteryManager").getMethod("getIntProperty", int.class);
            // getIntProperty is reached through reflection and called with the constant 4; the
            // cast unboxes the returned Integer.
            batteryCapacity = (int) mMethod.invoke(mObject, 4);
        } catch (Exception ignored) {

        }
        return batteryCapacity;
    }

    public static boolean isABI64() {
        // True only when getABI found arm64-v8a in the supported list.
        return "arm64-v8a".equals(getABI());
    }

    /**
     * A device whose supported ABIs lack arm64-v8a, such as ["x86_64", "x86"], gets "armeabi-v7a",
     * and so does any exception while the list is read.
     */
    public static String getABI() {
        try {
            String[] abis = Build.SUPPORTED_ABIS;
            for (String abi : abis) {
                if (abi != null && abi.contains("arm64-v8a")) {
                    return "arm64-v8a";
                }
            }
        } catch (Exception e) {
        }
        return "armeabi-v7a";
    }

    /**
     * Identifier supplied by Utility, separate from the UTDID-based value that getDeviceId caches
     * and persists.
     */
    public static String getNewDeviceId() {
        return Utility.getInstance().getDeviceId();
    }

    public static boolean isMeizu() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            // Case-insensitive substring match: "Meizu" becomes "MEIZU" and matches.
            return manufacturer.toUpperCase().contains("MEIZU");
        }
    }

    /**
     * Tries three sources in order: the in-memory field, the "syvefen_deviceId" preference, and
     * finally the UTDID, which is saved so later launches stop at the second step. An empty UTDID
     * is stored as well, so each call repeats the full lookup until a non-empty id appears.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(syvefenDeviceId)) {
            return syvefenDeviceId;
        }
        syvefenDeviceId = SPUtils.getString("syvefen_deviceId");
        if (!TextUtils.isEmpty(syvefenDeviceId)) {
            return syvefenDeviceId;
        }
        syvefenDeviceId = UTDevice.getUtdid(MartianApp.getInstance());
        SPUtils.put("syvefen_deviceId", syvefenDeviceId);
        return syvefenDeviceId;
    }

    /**
     * 获取wifi名称
     */
    public static String getWifiName() {
        String s = "";
        try {
            WifiManager systemService = (WifiManager) MartianApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (systemService == null) {
                return "";
            }
            WifiInfo connectionInfo = systemService.getConnectionInfo();
            String toString = connectionInfo.toString();
            String ssid = connectionInfo.getSSID();
            // The SSID is returned exactly as WifiInfo reports it, with any quotes the platform
            // adds left in place; a null connection info throws inside the try, and the result is
            // "".
            s = connectionInfo.getSSID();

        } catch (Exception e) {
        }
        return s;
    }
    /**
     * Falls back to 5 until initDeviceInfo has published DataCenter.deviceInfo.
     */
    public static int getMemoryLevel(){
        DeviceInfo deviceInfo = DataCenter.deviceInfo;
        return deviceInfo == null ? 5 : deviceInfo.getMemoryLevel();
    }

    /**
     * Schedules the work on the IO executor and returns at once, so DataCenter.deviceInfo is not
     * yet set when this method returns.
     */
    public static void initDeviceInfo() {
        LightExecutor.execute(new MateRunnable("initDeviceInfo") {
            @Override
            public void execute() {

                float memory = 0f;
                float processRate = 0.0f;
                float usedPercent = 0f;
                // Each metric has its own try, so a failing probe leaves only its own value at 0
                // while the other values are still recorded.
                try {
                    memory = SystemUtils.getAvailableMemory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    processRate = SystemUtils.getCurProcessCpuRate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    usedPercent = SystemUtils.getUsedPercentValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.curProcessCpuRate = processRate;
                deviceInfo.availableMemory = memory;
                deviceInfo.usedPercentValue = usedPercent;
                // The object is filled completely before it is assigned, and it replaces any
                // earlier snapshot.
                DataCenter.deviceInfo = deviceInfo;
            }
        }, RunType.IO);
    }

    /**
     * Returns the whole first matching line from /proc/<pid>/status in lower case, label included
     * (a line shaped like "vmsize:  1234 kb"), not just the number; returns "" when no line
     * matches or reading fails.
     */
    public static String readVssSize() {
        String vm_size = "";
        try {
            FileInputStream fs = new FileInputStream("/proc/" + android.os.Process.myPid() + "/status");
            BufferedReader br = new BufferedReader(new InputStreamReader(fs));
            String line = null;
            while ((line = br.readLine()) != null) {
                line = line.toLowerCase();
                if (line.contains("vmsize")) {
                    vm_size = line;
                    break;
                }
            }
            fs.close();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vm_size;
    }

    /**
     * Default WebView user agent, or "" if the call throws.
     */
    public static String getWebUa(Context context) {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return userAgent;
    }

}
