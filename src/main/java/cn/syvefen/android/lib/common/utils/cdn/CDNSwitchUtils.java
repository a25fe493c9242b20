/*
 * Builds image and video URLs for CDN hosts by rewriting hosts and appending x-oss-process
 * parameters for resize, format, circle crop, watermark or video snapshot. The URL builders
 * rewrite hosts through preHandleUrl, which swaps each qiniu* host field for its ali* counterpart.
 * The host fields are shared mutable static state: parseImgDomain overwrites the ali* ones from a
 * "globalConfig" JSON object, so calls made before it use the defaults. Many builders clamp the
 * width and then branch on isCutTestA, which returns true, so they hand off to CDNHelper or return
 * the url unchanged.
 */
package cn.syvefen.android.lib.common.utils.cdn;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Size;

import cn.quarolor.android.widget.image.CDNHelper;

import com.google.gson.JsonObject;

/**
 * 图片解析工具类
 */
public class CDNSwitchUtils {

    /**
     * Target hosts for preHandleUrl; public and reassignable, and parseImgDomain replaces
     * aliImgDomain and aliChatImgDomain from config.
     */
    public static String aliImgDomain = "img-ali.example";
    /**
     * Source hosts that preHandleUrl and preHandleVideoUrl search for; nothing in this class
     * reassigns them.
     */
    public static String qiniuImgDomain = "img.example";
    public static String aliChatImgDomain = "chat-img-ali.example";
    public static String qiniuChatImgDomain = "chat-cdn.example";

    /**
     * Target hosts used only by preHandleVideoUrl; parseImgDomain can replace both.
     */
    public static String aliVideoDomain = "img-ali.example";
    public static String aliChatVideoDomain = "chat-img-ali.example";

    public static boolean isCutTestA() {
        return true;
    }

    /**
     * 解析图片域名
     */
    public static void parseImgDomain(JsonObject jsonElement){
        // Each key is read in its own try, so a missing "globalConfig", a missing key or a
        // non-string value leaves only that field at its previous value while the other fields
        // still update.
        try {
            aliImgDomain = jsonElement.get("globalConfig").getAsJsonObject().get("new_cnd_domain").getAsString();
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            aliChatImgDomain = jsonElement.get("globalConfig").getAsJsonObject().get("new_cnd_chat_domain").getAsString();
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            aliVideoDomain = jsonElement.get("globalConfig").getAsJsonObject().get("video_new_cnd_domain").getAsString();
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            aliChatVideoDomain = jsonElement.get("globalConfig").getAsJsonObject().get("chat_video_new_cnd_domain").getAsString();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 图片裁剪
     *
     * @param url    图片url
     * @param width  宽度
     * @param height 高度
     * @return 处理后的url
     */
    @Deprecated
    public static String getImgParamUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Caps each side at 2000, e.g. a width of 3000 becomes 2000.
        if (width > 2000) {
            width = 2000;
        }
        if (height > 2000) {
            height = 2000;
        }
        // isCutTestA returns true, so the result comes from CDNHelper.getCDNUrl with the width
        // alone and the height is not passed on.
        if (isCutTestA()) {
            return CDNHelper.getCDNUrl(url, width);
        }
        return preHandleUrl(url) + "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width;
    }

    @Deprecated
    public static String getImgParamUrlByWidth(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (width > 2000) {
            width = 2000;
        }
        // A zero width becomes 1; negative widths are not changed.
        if (width == 0) {
            width = 1;
        }
        if (isCutTestA()) {
            return CDNHelper.getCDNUrl(url, width);
        }
        return preHandleUrl(url) + "?x-oss-process=image/resize,w_" + width;
    }

    @Deprecated
    public static String getImgParamUrlByWidthFormat(String url, int width) {
        return getImgParamUrlByWidthFormat(url, width, "webp");
    }

    @Deprecated
    public static String getImgParamUrlByWidthFormat(String url, int width, String format) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (width > 2000) {
            width = 2000;
        }
        if (width == 0) {
            width = 1;
        }
        if (isCutTestA()) {
            return CDNHelper.getCDNUrl(url, width);
        }
        // For width 300 and format "webp" this yields the rewritten url plus
        // "?x-oss-process=image/resize,w_300,/format,webp".
        return preHandleUrl(url) + "?x-oss-process=image/resize,w_" + width + ",/format," + format;
    }

    @Deprecated
    public static String getImgParamUrlByWidthAndRadius(String url, int width, int radius) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (width > 2000) {
            width = 2000;
        }
        if (width == 0) {
            width = 1;
        }
        // Not gated by isCutTestA; the radius is halved with integer division, so a radius of 25
        // gives r_12.
        return preHandleUrl(url) + "?x-oss-process=image/resize,w_" + width + "/circle,r_" + radius / 2;
    }

    /**
     * 样式的url地址处理，需要AB
     *
     * @param url
     * @param width
     * @return
     */
    public static String preHandlePendantUrlWithAB(String url, int width) {
        // With isCutTestA returning true, the result comes from CDNHelper.getAvatarUrl rather than
        // the host rewrite in preHandlePendantUrl.
        if (isCutTestA()) {
            return CDNHelper.getAvatarUrl(url, width);
        }
        return preHandlePendantUrl(url);
    }

    /**
     * 按宽度档位缩放的url地址处理
     *
     * @param url
     * @param width
     * @return
     */
    public static String processAvatarUrlByWidth(String url, int width) {
        // 宽度取 60、120、240、360、480、720、1080 中的固定档位
        int wh;
        // Rounds the width up to the next fixed step: 100 gives 120, 500 gives 720, anything above
        // 720 gives 1080, and zero or negative gives 240.
        if (width > 0) {
            if (width <= 60) {
                wh = 60;
            } else if (width <= 120) {
                wh = 120;
            } else if (width <= 240) {
                wh = 240;
            } else if (width <= 360) {
                wh = 360;
            } else if (width <= 480) {
                wh = 480;
            } else if (width <= 720) {
                wh = 720;
            } else {
                wh = 1080;
            }
        } else {
            wh = 240;
        }
        // The url is used as given, with no empty check and no host rewrite; callers such as
        // preHandlePendantUrl rewrite it first.
        return  url + "?x-oss-process=image/resize,m_lfit,w_" + wh + ",type_2";
    }

    /**
     * 样式的url地址处理
     *
     * @param url
     * @return
     */
    @Deprecated
    public static String preHandlePendantUrl(String url) {
        return preHandlePendantUrl(url, null);
    }

    /**
     * 样式的url地址处理
     *
     * @param url
     * @return
     */
    @Deprecated
    public static String preHandlePendantUrl(String url, Size size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String handleUrl = preHandleUrl(url);
        // Resizes only for a positive width, then chains "/format,webp", e.g. width 100 ends in
        // "w_120,type_2/format,webp".
        if (size != null && size.getWidth() > 0) {
            handleUrl = processAvatarUrlByWidth(handleUrl, size.getWidth());
            handleUrl += "/format,webp";
        }
        return handleUrl;
    }

    /**
     * 图片裁剪、头像裁剪
     *
     * @param url
     * @param size
     * @return
     */
    @Deprecated
    public static String preHandleUrl(String url, Size size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String handleUrl = preHandleUrl(url);

        // Both sides must be positive; otherwise only the host rewrite is applied.
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            handleUrl += "?x-oss-process=image/resize,m_fill,h_" + size.getHeight() + ",w_" + size.getWidth();
        }
        return handleUrl;
    }

    /**
     * 图片裁剪
     *
     * @param url    图片url
     * @param format 图片格式
     * @return 处理后的url
     */
    @Deprecated
    public static String getImgParamUrl(String url, String format) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isCutTestA()) {
            return url;
        }
        return preHandleUrl(url) + "?x-oss-process=image/format," + format;
    }

    /**
     * 图片裁剪
     *
     * @param url    图片url
     * @param format 图片格式
     * @return 处理后的url
     */
    @Deprecated
    public static String getImgParamUrlNoAction(String url, String format) {
        // No empty check here, so with isCutTestA true a null or empty url comes back as it was.
        if (isCutTestA()) {
            return url;
        }
        return preHandleUrl(url) + "/format," + format;
    }

    @Deprecated
    public static String getImgParamUrlNoAction(String url, String format, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isCutTestA()) {
            return url;
        }
        return preHandleUrl(url) + "/format," + format + "/quality,q_" + quality;
    }

    @Deprecated
    public static String getImgSlimUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isCutTestA()) {
            return url;
        }
        return preHandleUrl(url);
    }


    /**
     * 视频帧截图
     *
     * @param videoUrl
     * @param second
     * @return
     */
    @Deprecated
    public static String getVideoFrameUrl(String videoUrl, int second) {
        // For second 5 the suffix is "?x-oss-process=video/snapshot,t_5,f_jpg,m_fast,ar_auto"; the
        // host is rewritten with the video targets, not the image ones.
        return preHandleVideoUrl(videoUrl) + "?x-oss-process=video/snapshot,t_" + second + ",f_jpg,m_fast,ar_auto";
    }

    /**
     * 图片添加水印
     *
     * @param url
     * @param watermarkUrl
     * @return
     */
    public static String getImgWaterUrl(String url, String watermarkUrl) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(watermarkUrl)) {
            return url;
        }

        String base64Url = android.util.Base64.encodeToString(watermarkUrl.getBytes(), android.util.Base64.DEFAULT);
        //gif 图片不支持添加水印
        if (url.contains(".gif")) {
            return preHandleUrl(url);
        }

        //去除水印链接前面的域名
        String base64WaterUrl = watermarkUrl
                .replace("http://img.example/", "");
        base64WaterUrl = android.util.Base64.encodeToString(base64WaterUrl.getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);

        String handledWebp = preHandleUrl(url);
        StringBuilder urlBuilder = new StringBuilder(handledWebp);

        // If the url already carries an image process parameter, the watermark is chained as
        // another step with '/'; otherwise a new query is started. Since preHandleUrl only swaps
        // hosts, this depends on the incoming url.
        if (handledWebp.contains("?x-oss-process=image")) {
            urlBuilder.append("/watermark,image_")
                    .append(base64WaterUrl)
                    .append(",g_se,x_20,y_20");
        } else {
            urlBuilder.append("?x-oss-process=image/watermark,image_")
                    .append(base64WaterUrl)
                    .append(",g_se,x_20,y_20");
        }
        return urlBuilder.toString();
    }

    public static String getAliImgDomainHttp() {
        return "http://" + aliImgDomain + "/";
    }

    public static String getAliImgDomainHttps() {
        return "https://" + aliImgDomain + "/";
    }

    /**
     * Both the http and https variants return the https ali host.
     */
    public static String getImgDomainHttp() {
        return getAliImgDomainHttps();
    }

    public static String getImgDomainHttps() {
        return getAliImgDomainHttps();
    }

    public static String getQiniuImgDomainHttp() {
        return "http://" + qiniuImgDomain + "/";
    }

    public static String getQiniuImgDomainHttps() {
        return "https://" + qiniuImgDomain + "/";
    }

    public static String getHttpUrl(String path) {
        return "http://" + path + "/";
    }

    public static String getHttpsUrl(String path) {
        return "https://" + path + "/";
    }

    /**
     * 图片地址预处理，将七牛云地址转成阿里云
     *
     * @param url
     * @return
     */
    public static String preHandleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Matching "://" plus the host limits the swap to the authority after a scheme; every
        // occurrence is replaced, main host first, then the chat host.
        return url.replace("://" + qiniuImgDomain, "://" + aliImgDomain)
                .replace("://" + qiniuChatImgDomain, "://" + aliChatImgDomain);
    }

    private static String preHandleVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The same swap as preHandleUrl, but it maps to the video target hosts.
        return url.replace("://" + qiniuImgDomain, "://" + aliVideoDomain)
                .replace("://" + qiniuChatImgDomain, "://" + aliChatVideoDomain);
    }
}
