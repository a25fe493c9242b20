/*
 * Builds a device ID seed by concatenating the local identifiers that are available, then hands it
 * to native code, which returns the final ID. The native methods also check IDs and report other
 * device facts. Identifiers are read through the Utility singleton and DeviceUtils, and some of
 * Utility's getters use the context stored by its init.
 */
package cn.quadavan.baseutility;

import android.content.Context;
import android.text.TextUtils;

import cn.quadavan.baseutility.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class Authentication {
  static {
    System.loadLibrary("starringpower");
  }

  // 由本机的各类标识拼接后生成设备ID
  public String generateDeviceId(Context context, boolean verify) {
    StringBuilder baseId = new StringBuilder();
    List<String> idList = new ArrayList<>();
    String imei = Utility.getInstance().getIMEI(context);
    if (!TextUtils.isEmpty(imei)) {
      idList.add(imei);
    }
    String sn = Utility.getInstance().getSN();
    // "unknown" is the platform's placeholder when the serial cannot be read, so it adds nothing
    // to the seed.
    if (!TextUtils.isEmpty(sn) && !"unknown".equals(sn)) {
      idList.add(sn);
    }
    String androidId = Utility.getInstance().getAndroidID();
    if (!TextUtils.isEmpty(androidId)) {
      idList.add(androidId);
    }
    String createUid = DeviceUtils.getUniqueID();
    if (!TextUtils.isEmpty(createUid)) {
      idList.add(createUid);
    }
    String oaid = Utility.getInstance().getOaid();
    if (!TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid) && !"00000000000000000000000000000000".equals(oaid)) {
      idList.add(oaid);
    }
    // With fewer than two identifiers, a random UUID is appended. For example, if only an Android
    // ID is found, the seed becomes androidId followed by a fresh UUID.
    if (idList.size() < 2) {
      idList.add(UUID.randomUUID().toString());
    }
    // Concatenated with no separator, in the fixed order IMEI, SN, Android ID, unique ID, OAID.
    for (String id : idList) {
      baseId.append(id);
    }
    return cGenerateDeviceId(String.valueOf(baseId), verify);
  }

  // 校验设备ID
  public int checkDeviceId(String custom) {
    return cCheckDeviceId(custom);
  }

  native String cGenerateDeviceId(String baseId, boolean verify);

  native int cCheckDeviceId(String customId);

  native String cGetDeviceId();

  native int cCheckSimulator();

  native String cGetMeituanID();

}
