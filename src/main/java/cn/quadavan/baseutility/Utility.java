/*
 * A process-wide singleton that gathers device identifiers, produces a persistent device ID
 * through Authentication, and offers environment checks. init must run first. It stores the
 * application context and app parameters, requests the OAID, and resolves the device ID from
 * memory, preferences or native code. It then starts a background sync through FingerService.
 * Callers that wait on that sync register an ISync through syncDeviceId. The listener fires at
 * once if FingerService.vf is already non-negative, and otherwise when the sync finishes.
 * Identifier getters cache their results in fields, and several use once-flags so the system is
 * queried only on the first call.
 */
package cn.quadavan.baseutility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.quadavan.android.oaid.DeviceID;
import cn.quadavan.android.oaid.IGetter;
import cn.quadavan.baseutility.fingerprint.FingerService;
import cn.quadavan.baseutility.utils.DeviceUtils;
import cn.quadavan.baseutility.utils.EmulatorUtils;
import cn.quadavan.baseutility.utils.IEmulatorCallback;
import cn.quadavan.baseutility.utils.SecurityUtils;
import cn.quadavan.baseutility.utils.TaskFactory;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

  static {
    System.loadLibrary("starringpower");
  }

  private Context context;
  private String token;
  private String appId;
  private String appVersion;
  private String channel;

  private boolean inited;
  private Authentication authentication;
  private String appname;

  /**
   * Reads the static DEBUG flag of a fixed BuildConfig class by reflection. Any failure, including
   * the class being absent, yields false.
   */
  public static boolean IsDebug() {
    boolean value = false;
    try {
      Class buildConfigClass = Class.forName("cn.soulapp.android.BuildConfig");
      Field field = buildConfigClass.getField("DEBUG");
      field.setAccessible(true);
      value = field.getBoolean(null);
    } catch (Throwable e) {
    }

    return value;
  }


  /**
   * Receiver for getSSI(Context, SSICall): ssiKey gets the bitmask as decimal text, and ssiValue
   * gets the JSON array text.
   */
  public interface SSICall {
    void ssiKey(String key);

    void ssiValue(String value);
  }

  public native static void setAppname(String appname);

  private static final String SOUL_ABTEST = "starringABTest";
  private static final List<String> INVALID = Arrays.asList("unknown", "9774d56d682e549c");
  private static final String SOUL_DEVICE_ID = "starringDeviceID";
  private final static String SOUL_UTILITY_OAID = "starringUtilityOAID";


  /**
   * Starts equal to DEFAULT_SDI, which getDeviceId(boolean) treats as "no ID yet".
   */
  private String deviceID = "000000000000000000000000000000000000000000000000";
  /**
   * Once set, getIMEI, getSN and getAndroidID() return the cached field without querying again,
   * even if that field is empty.
   */
  private boolean imei_once_flag = false;
  private boolean sn_once_flag = false;
  private boolean androidid_once_flag = false;

  private String oaid = "";
  private String imei = "";
  private String androidId = "";
  private String macaddress = "";
  private String sn = "";
  private static final String DEFAULT_SDI = "000000000000000000000000000000000000000000000000";

  /**
   * Pending sync listener. It is cleared after being notified, so each registration fires at most
   * once.
   */
  public ISync syncSoftReference;
  public ISyncOaid syncOaidReference;

  private final Utility INSTANCE = null;

  public static synchronized Utility getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @SuppressLint("StaticFieldLeak")
  private static class SingletonHolder {
    private static final Utility INSTANCE = new Utility();
  }

  private Utility() {
  }

  /**
   * Returns the in-memory ID without loading anything; before init this is DEFAULT_SDI.
   */
  public String getDeviceId() {
    return deviceID;
  }

  /**
   * With isnew, drops the stored ID and, if INTERNET permission is held, writes a freshly
   * generated ID with verify set. Otherwise it tries, in order, the in-memory ID, a stored ID that
   * cCheckDeviceId accepts with 0, the native cGetDeviceId, and finally a newly generated ID.
   */
  private String getDeviceId(boolean isnew) {
    if (authentication == null) {
      authentication = new Authentication();
    }
    if (isnew) {
      SPUtils.remove(context, SOUL_DEVICE_ID);
      if (hasPermission(context, Manifest.permission.INTERNET)) {
        writeID(context, authentication.generateDeviceId(context, true));
      }
    } else {
      if (!TextUtils.isEmpty(deviceID) && !DEFAULT_SDI.equals(deviceID)) {
        return matchChinese(deviceID);
      } else {
        String id = SPUtils.getString(context, SOUL_DEVICE_ID);
        if (!TextUtils.isEmpty(id) && authentication.checkDeviceId(id) == 0) {
          writeID(context, id);
          return matchChinese(deviceID);
        }
      }
      // Reached only when neither memory nor preferences held a usable ID, so the rejected stored
      // value is removed first.
      SPUtils.remove(context, SOUL_DEVICE_ID);
      if (hasPermission(context, Manifest.permission.INTERNET)) {
        String id1 = authentication.cGetDeviceId();
        // An empty or default native ID falls back to generating one, without verification.
        if (TextUtils.isEmpty(id1) || DEFAULT_SDI.equals(id1)) {
          id1 = authentication.generateDeviceId(context, false);
        }
        writeID(context, id1);
      }
    }
    return matchChinese(deviceID);
  }

  /**
   * oaid changes only inside the callback, and an error resets it to empty. An exception thrown by
   * getOAID itself is printed and ignored.
   */
  private void initDuOaid() {
    try {
      DeviceID.getOAID(context, new IGetter() {
        @Override
        public void onOAIDGetComplete(String result) {
          oaid = result;
        }

        @Override
        public void onOAIDGetError(Exception error) {
          oaid = "";
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sanitizes before storing, so memory and preferences hold the same value. With a null context,
   * only memory is updated.
   */
  private void writeID(Context context, String id) {
    deviceID = matchChinese(id);
    if (context != null) {
      SPUtils.put(context, SOUL_DEVICE_ID, deviceID);
    }
  }

  /**
   * Accepts an external ID only when it is non-empty and cCheckDeviceId returns 0. authentication
   * is created only by init, getDeviceId(boolean) or isEmulator(), so one of these must have run
   * before this call.
   */
  public void writeDeviceId(Context context, String id) {
    if (!TextUtils.isEmpty(id) && authentication.checkDeviceId(id) == 0) {
      writeID(context, id);
    }
  }


  /**
   * Null or empty IDs and DEFAULT_SDI pass through unchanged. Any other ID keeps only ASCII
   * letters, digits, '-' and '_', so "ab c-1中" becomes "abc-1".
   */
  private String matchChinese(String id) {
    if (TextUtils.isEmpty(id) || DEFAULT_SDI.equals(id)) {
      return id;
    }
    String s = toUtf8String(id);
    return s.replaceAll(" ", "");
  }


  // 只保留数字、字母、'-' 和 '_'
  private static String toUtf8String(String src) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < src.length(); i++) {
      char c = src.charAt(i);
      if (c >= '0' && c <= '9' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '-' || c == '_') {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Runs once per process; later calls return at once, even with different arguments. Keeping the
   * application context rather than the given one avoids holding on to a short-lived context in
   * this long-lived singleton.
   */
  public void init(Context context, String appname, String appId, String appVersion, String channel, String token) {
    if (inited)
      return;
    inited = true;
    this.context = context.getApplicationContext();
    this.appId = appId;
    this.appVersion = appVersion;
    this.channel = channel;
    this.token = token;
    this.appname = appname;

    setAppname(appname);
    if (authentication == null) {
      authentication = new Authentication();
    }
    long oaidStartTime = System.currentTimeMillis();
    initDuOaid();
    long oaidEndTime = System.currentTimeMillis();
    new StringBuilder().append("oaid: ").append(oaidEndTime - oaidStartTime);
    long sdiStartTime = System.currentTimeMillis();
    // The ID is resolved before the sync starts, so a listener notified when the sync completes
    // receives the resolved value.
    getDeviceId(false);
    uploadDeviceId();
    long sdiEndTime = System.currentTimeMillis();
    new StringBuilder().append("SDI: ").append(sdiEndTime - sdiStartTime);
  }

  /**
   * Sets FingerService.vf to -1 so that syncDeviceId holds listeners until this sync ends. It then
   * runs FingerService.syncDeviceId on a TaskFactory thread. On completion, the pending ISync, if
   * any, gets the current ID and is cleared, and the task is cancelled through its own Runnable
   * reference.
   */
  public void uploadDeviceId() {
    FingerService.vf = -1;
    TaskFactory.startThread(new Runnable() {
      @Override
      public void run() {
        Runnable self = this;
        FingerService.syncDeviceId(context, appname, appId, appVersion, token, () -> {
          if (syncSoftReference != null) {
            syncSoftReference.onComplete(Utility.this.getDeviceId());
          }
          syncSoftReference = null;
          TaskFactory.cancelThread(self);
        });
      }
    });
  }

  /**
   * Below Android 6.0, permissions are granted at install time, so the manager is not consulted.
   */
  private boolean hasPermission(Context context, String permission) {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            PermissionsManager.getInstance().hasPermission(context, permission);
  }


  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Null listeners are ignored. When vf >= 0, the listener is called at once and cleared;
   * otherwise it waits for the uploadDeviceId completion. Only one listener is kept, so a second
   * registration replaces the first.
   */
  public void syncDeviceId(ISync syncSoftReference) {
    if (syncSoftReference == null)
      return;
    this.syncSoftReference = syncSoftReference;
    if (FingerService.vf >= 0) {
      syncSoftReference.onComplete(getDeviceId());
      this.syncSoftReference = null;
    }
  }

  /**
   * Calls the listener at once with getOaid(); the stored reference is kept and never cleared
   * here.
   */
  public void getSynOaid(ISyncOaid syncOaidReference) {
    if (syncOaidReference == null)
      return;
    this.syncOaidReference = syncOaidReference;
    syncOaidReference.onComplete(getOaid());
  }

  /**
   * 判断模拟器环境
   */
  @Deprecated
  public boolean isEmulator(Context context) {
    return EmulatorUtils.readSysProperty(context, null);
  }

  /**
   * 判断模拟器环境
   */
  public boolean isEmulator(Context context, IEmulatorCallback callback) {
    return EmulatorUtils.readSysProperty(context, callback);
  }

  public boolean isEmulator() {
    if (authentication == null) {
      authentication = new Authentication();
    }
    // Only a native result of 1 counts as an emulator; any other value gives false.
    int result = authentication.cCheckSimulator();
    return (result == 1) ? true : false;
  }


  /**
   * 判断root环境
   */
  public boolean isRoot() {
    return SecurityUtils.isRoot();
  }

  /**
   * app自身是否debug包，或是否已连接调试器
   */
  public boolean isDebug(Context context) {
    return SecurityUtils.isDebugVersion(context) || SecurityUtils.isDebuggerConnected();
  }

  /**
   * 判断xp调试框架
   */
  public boolean useXP(Context context) {
    return SecurityUtils.isXposedExist();
  }

  public JSONObject readDeviceInfo(Context context) {
    return EmulatorUtils.readDeviceInfo(context);
  }

  /**
   * Reads keys "0" to "26" from readDeviceInfo, one bit per key, with key 0 as the most
   * significant bit. A bit is 1 when the value, with spaces and newlines removed, is non-empty,
   * and 0 when it is empty or the key is missing. Non-empty values go into a JSON array, as
   * numbers when they parse as long. For example, if only key 25 = "x" and key 26 = "7" are set,
   * the result is 3["x",7].
   */
  public String getSSI(Context context) {
    JSONObject ssi = Utility.getInstance().readDeviceInfo(context);
    StringBuilder binOne = new StringBuilder();
    JSONArray values = new JSONArray();
    for (int i = 0; i <= 26; i++) {
      try {

        String code = ssi.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
        if (!TextUtils.isEmpty(code)) {
          binOne.append(1);

          try {
            values.put(Long.parseLong(code));
          } catch (NumberFormatException e) {
            values.put(code);
          }
        } else {
          binOne.append(0);
        }

      } catch (JSONException e) {
        binOne.append(0);
      }
    }
    // 27 bits fit easily in a long (the maximum is 134217727), so parsing with radix 2 cannot
    // overflow.
    return Long.valueOf(binOne.toString(), 2) + "" + values;
  }


  /**
   * Builds the same bitmask and array as getSSI(Context) but delivers them separately. With a null
   * callback the work is done and nothing is returned.
   */
  public void getSSI(Context context, SSICall ssi) {
    JSONObject jSONObject = Utility.getInstance().readDeviceInfo(context);
    StringBuilder binOne = new StringBuilder();

    JSONArray arr = new JSONArray();

    for (int i = 0; i <= 26; i++) {
      try {
        String s = jSONObject.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
        if (!TextUtils.isEmpty(s)) {
          binOne.append(1);

          try {
            arr.put(Long.parseLong(s));
          } catch (NumberFormatException e) {
            arr.put(s);
          }
        } else {
          binOne.append(0);
        }
      } catch (JSONException e) {
        binOne.append(0);
      }
    }
    String key = String.valueOf(Long.valueOf(binOne.toString(), 2));
    if (ssi != null) {
      ssi.ssiKey(key);
      ssi.ssiValue(String.valueOf(arr));
    }
  }

  /**
   * Returns the in-memory OAID when it is non-empty. Otherwise it falls back to the stored
   * SOUL_UTILITY_OAID value and caches it. Before init, context is null and "" is returned.
   */
  public String getOaid() {
    if (!oaid.equals("")) {
      return oaid;
    }
    if (context != null) {
      oaid = SPUtils.getString(context, SOUL_UTILITY_OAID);
    }
    return oaid;
  }

  @SuppressLint("HardwareIds")
  public String getAndroidID() {
    if (androidid_once_flag) {
      return androidId;
    }
    androidid_once_flag = true;
    if (!TextUtils.isEmpty(androidId)) {
      return androidId;
    }
    try {
      if (context != null) {
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !INVALID.contains(androidId)) {

          return androidId;
        }
      }
    } catch (Exception e) {
    }

    return androidId;
  }

  @SuppressLint("HardwareIds")
  public String getAndroidID(Context context) {
    if (!TextUtils.isEmpty(androidId)) {
      return androidId;
    }
    try {
      if (context != null) {
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !INVALID.contains(androidId)) {

          return androidId;
        }
      }
    } catch (Exception e) {
    }

    return androidId;
  }

  public String getMacAddress() {
    if (!TextUtils.isEmpty(macaddress)) {
      return macaddress;
    }
    // Only a non-empty result short-circuits later calls, so an empty lookup is retried next time.
    macaddress = DeviceUtils.getMacFromHardware();
    return macaddress;
  }

  public String getLocalIP() {
    try {
      return DeviceUtils.getLocalIpV4Address();
    } catch (Exception e) {
    }

    return "";
  }

  /**
   * Returns the path of the installed package file, or "" on any failure, including a null context
   * before init.
   */
  public String getSourceDir() {
    String sourceDir = "";
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
      sourceDir = applicationInfo.sourceDir;
      return sourceDir;
    } catch (Exception e) {
    }

    return sourceDir;
  }

  /**
   * Queried once. It starts from Build.SERIAL and, on Android 8.0 and later with READ_PHONE_STATE
   * granted, replaces it with Build.getSerial(). It uses the context stored by init.
   */
  public String getSN() {
    if (sn_once_flag) {
      return sn;
    }
    sn_once_flag = true;
    if (!TextUtils.isEmpty(sn)) {
      return sn;
    }

    try {
      sn = Build.SERIAL;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
          sn = Build.getSerial();
        }
      }
    } catch (Exception e) {
    }

    return sn;
  }

  /**
   * Called only below Android 8.0, where getImei(int) is not public API, so it is looked up by
   * reflection. Any failure yields "".
   */
  private String getIMEI(TelephonyManager tm, int slotId) {
    try {
      Method method = tm.getClass().getMethod("getImei", int.class);
      return (String) method.invoke(tm, slotId);
    } catch (Exception e) {

    }
    return "";
  }

  /**
   * Queried once, and returns "" when the telephony service is missing. Otherwise it tries getImei
   * (slot 0 below Android 8.0), then getDeviceId when the result is empty or in INVALID. A final
   * empty or INVALID value becomes "".
   */
  public String getIMEI(Context context) {
    if (imei_once_flag) {
      return imei;
    }
    imei_once_flag = true;
    try {
      if (!TextUtils.isEmpty(imei)) {
        return INVALID.contains(imei) ? "" : imei;
      }
      TelephonyManager telephonyManager =
              (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (telephonyManager == null) {
        return "";
      }
      if (androidx.core.content.ContextCompat.checkSelfPermission(context,
              Manifest.permission.READ_PHONE_STATE)
              != PackageManager.PERMISSION_GRANTED) {
        // Without READ_PHONE_STATE, this returns the field, which is empty here because a
        // non-empty value returned earlier.
        return imei;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        imei = telephonyManager.getImei();
      } else {
        imei = getIMEI(telephonyManager, 0);
      }
      if (TextUtils.isEmpty(imei) || INVALID.contains(imei)) {
        imei = telephonyManager.getDeviceId();
      }
      return TextUtils.isEmpty(imei) || INVALID.contains(imei) ? "" : imei;
    } catch (Exception e) {
    }
    // Reached only after an exception; returns whatever imei held at that point, which may not
    // have passed the INVALID check.
    return imei;
  }
}
