package cn.syvefen.android.miniprogram.utils;

import cn.syvefen.android.lib.common.utils.StringUtils;

@Deprecated
public class OpenAppIdUtils {

    /**
     * 判断是否访问系统设置界面
     */
    public static boolean isSetting(int mode) {
        // Only modes 19, 20 and 21 count as settings; every other value is false.
        return mode == 21 ||
                mode == 19 ||
                mode == 20;
    }

    /**
     * 是否是设置拍摄接入，拼装提权url等信息
     */
    public static boolean isSettingOpenPlatform() {
        return true;
    }


    /**
     * 获取设置大项页面地址
     */
    public static String getSettingScheme(String originUrl) {
        String targetUrl = "https://app.example/setting/#/";

        if (!StringUtils.isEmpty(originUrl) && originUrl.contains("#/")) {
            // If originUrl has no "#/", the base address is returned; e.g. "x#/a" appends
            // "#/a" to the base, repeating the "#/".
            String pathUrl = originUrl.substring(originUrl.indexOf("#/"));
            targetUrl = targetUrl + pathUrl;
        }
        return targetUrl;
    }

}
