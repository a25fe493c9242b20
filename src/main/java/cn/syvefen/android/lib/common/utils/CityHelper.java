/*
 * Parses the city.txt asset with Gson into a province list and keeps it in a static field, and
 * works out the phone calling code of the device's region. getPros is synchronized, so concurrent
 * first calls parse the asset once; getCountryZipCode tries the SIM country, then the network
 * country, then the locale country.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

/**
 * 省市区数据（assets 中的 city.txt：省 name/city，市 name/area，区县 name）与本机所在国家的电话区号
 */
public class CityHelper {

    private static final String CITY_FILE = "city.txt";
    private static List<Province> pros;

    /**
     * 省份列表（含市、区县），读取一次后缓存；文件不存在或解析失败时返回 null
     */
    public static synchronized List<Province> getPros(Context context) {
        // Only a successful parse is cached; after a failure pros stays null and the next call
        // reads the asset again.
        if (pros != null) {
            return pros;
        }
        // The asset is read as UTF-8 whatever the device's default charset is.
        try (InputStream is = context.getAssets().open(CITY_FILE);
             InputStreamReader reader = new InputStreamReader(is, "UTF-8")) {
            pros = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pros;
    }

    /**
     * SIM 卡（其次网络、系统语言）所在国家的电话区号，如 "+86"；取不到时返回 ""
     */
    public static String getCountryZipCode(Context context) {
        String countryId = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            countryId = manager.getSimCountryIso();
            if (TextUtils.isEmpty(countryId)) {
                countryId = manager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(countryId)) {
            countryId = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(countryId)) {
            return "";
        }
        // The ISO code is upper-cased, so "cn" becomes "CN", which gives 86 and "+86"; an unknown
        // region yields 0 and so the empty string.
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryId.toUpperCase(Locale.ROOT));
        return code > 0 ? "+" + code : "";
    }
}
