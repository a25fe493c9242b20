/*
 * Holds the per-platform app credentials in one static map that is filled for every SharePlatform
 * value when the class loads. The setters strip every space from their arguments and write the
 * same values into paired entries, QQ with QZONE and WEIXIN with WEIXIN_CIRCLE. Readers fetch the
 * entry through getConfigByPlatform.
 */
package cn.syvefen.android.lib.share.config;

import cn.syvefen.android.lib.share.bean.SharePlatform;

import java.util.HashMap;
import java.util.Map;

public class ShareConfig {

    /**
     * Because the static block puts all five enum constants, lookups by a non-null platform always
     * find an entry. Its fields stay null until the matching setter runs.
     */
    public static Map<SharePlatform, Platform> configs= new HashMap<>();

    static {
        configs.put(SharePlatform.QQ,new APPIDPlatform(SharePlatform.QQ));
        configs.put(SharePlatform.QZONE,new APPIDPlatform(SharePlatform.QZONE));
        configs.put(SharePlatform.WEIXIN,new APPIDPlatform(SharePlatform.WEIXIN));
        configs.put(SharePlatform.WEIXIN_CIRCLE,new APPIDPlatform(SharePlatform.WEIXIN_CIRCLE));
        configs.put(SharePlatform.SINA,new APPIDPlatform(SharePlatform.SINA));
    }

    public static  Platform getConfigByPlatform(SharePlatform sharePlatform){
       return configs.get(sharePlatform);
    }

    /**
     * Spaces are removed, not only trimmed: " 1234 5 " becomes "12345". A null argument throws
     * from replace before any entry changes. The first null, at appId, stops it before anything is
     * written; a null file stops it after QZONE's appId is set.
     */
    public static void setQQZone(String appId,String file){
        APPIDPlatform qzone = (APPIDPlatform) configs.get(SharePlatform.QZONE);
        qzone.appId = appId.replace(" ","");
        qzone.fileProvider = file.replace(" ","");
        APPIDPlatform qq = (APPIDPlatform) configs.get(SharePlatform.QQ);
        qq.appId = appId.replace(" ","");
        qq.fileProvider = file.replace(" ","");
    }

    /**
     * Only the SINA entry changes. The app key is later read back through getAppSecret.
     */
    public static void setSinaWeibo(String appId,String appkey,String redirectUrl){
        APPIDPlatform sina = (APPIDPlatform) configs.get(SharePlatform.SINA);
        sina.appId = appId.replace(" ","");
        sina.appkey = appkey.replace(" ","");
        sina.redirectUrl = redirectUrl.replace(" ","");
    }

    /**
     * Both WeChat entries get identical values. The token exchange in SLShareAPI reads only the
     * WEIXIN entry.
     */
    public static void setWeixin(String appId,String appkey){
        APPIDPlatform weixin = (APPIDPlatform) configs.get(SharePlatform.WEIXIN);
        weixin.appId = appId.replace(" ","");
        weixin.appkey = appkey.replace(" ","");
        APPIDPlatform weixinCircle = (APPIDPlatform) configs.get(SharePlatform.WEIXIN_CIRCLE);
        weixinCircle.appId = appId.replace(" ","");
        weixinCircle.appkey = appkey.replace(" ","");
    }

    public interface Platform{
        SharePlatform getName();
        String getAppid();
        String getAppSecret();

        String getFileProvider();

        String getRedirectUrl();
    }


    /**
     * The fields are public and written directly by the static setters. The getters return them
     * unchanged, including null.
     */
    public static class APPIDPlatform implements Platform{

        private SharePlatform sharePlatform;
        public String appId = null;
        public String appkey = null;
        public String fileProvider = null;
        public String redirectUrl = null;

        public APPIDPlatform(SharePlatform sharePlatform){
            this.sharePlatform = sharePlatform;
        }

        @Override
        public SharePlatform getName() {
            return sharePlatform;
        }

        @Override
        public String getAppid() {
            return appId;
        }

        @Override
        public String getAppSecret() {
            return appkey;
        }

        @Override
        public String getFileProvider() {
            return fileProvider;
        }

        @Override
        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
