/*
 * Signs a request by passing a native signing call the timestamp in seconds, "IM" plus the device
 * model as the path, and a body. The body joins the device id, token, uri, version name and
 * version code. The token and model are cached in static fields.
 */
package cn.syvefen.imlib.encryption;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.utils.LogUtil;
import cn.quadavan.android.starringpower.StarringPowerful;

public class SignUtils {
    private static String model = "";
    public static String token;

    /**
     * 由uri、版本号和时间戳生成请求签名
     */
    public static String getCrc(String uri, int versionCode, long timestamp) {
        // Once the token is set, it is reused for every later signature and is not read again.
        if (token == null) {
            token = ImStaticHolder.getToken();
        }

        String path = "IM" + getModel();
        //业务参数
        String body = (ImStaticHolder.getOldDeviceId() + token + uri + getVersionName() + versionCode);

        // Converts milliseconds to whole seconds, so 5500 becomes 5.
        int timestampSec = (int) (timestamp / 1000);
        LogUtil.log("pathParam: " + path);

        return StarringPowerful.genCSign(ImManager.getInstance().getContext(), timestampSec, path, body);
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        // Strips spaces and newlines from the model and caches the result.
        return model = Build.MODEL.replaceAll(" ", "").replaceAll("\n", "").trim();
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = ImManager.getInstance().getContext().getPackageManager().getPackageInfo(ImManager.getInstance().getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
