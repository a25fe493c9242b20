package cn.syvefen.android.miniprogram.core.constant;

/**
 * Where the mini program engine finds its files. The web views ask for the app's files under
 * RESOURCE_FILE_SCHEME and for the framework under FRAMWORK_FILE_SCHEME; SWebView serves both from
 * files/ring/smp/&lt;APPID&gt;/ and files/ring/smp/fw/&lt;FWVERSION&gt;/.
 */
public class Constants {
    public static String RESOURCE_FILE_SCHEME = "https://smp.developer.vendor.example/mp/";
    public static String FRAMWORK_FILE_SCHEME = "https://smp.developer.vendor.example/fw/";
    /** The mini program running now, and the framework version it asks for in app.json. */
    public static String APPID = "";
    public static String FWVERSION = "";
}
