/*
 * Builds CDN image URLs by passing an original URL through CDNSwitchUtils or CDNHelper. Most
 * methods return "" for an empty URL and cap the requested width at TEMP_WIDTH. They then keep
 * GIFs as they are and ask for WebP otherwise. CDNSwitchUtils.isCutTestA() chooses between the two
 * helpers: when it is true, the width-based methods delegate wholly to CDNHelper and drop the
 * format and radius handling. The device memory level from DataCenter.deviceInfo bounds the height
 * in getImageUrl.
 */
package cn.syvefen.android.client.component.middle.platform.utils.post;

import android.text.TextUtils;

import cn.quarolor.android.widget.image.CDNHelper;
import cn.syvefen.android.client.component.middle.platform.bean.device.DeviceInfo;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

public class QiNiuImageUtils {
    // 给cdn 处理宽度
    private static final int TEMP_WIDTH = 750;

    /**
     * Gets avatar url by width.
     *
     * @param url          the url
     * @param sex          the sex
     * @param processWidth the process width
     * @return the avatar url
     */
    public static String getAvatarUrlByWidth(String url, String sex, int processWidth) {
        // Unlike the other width methods, this one passes processWidth on without the 750 cap.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // In test A the avatar URL comes straight from CDNHelper. Otherwise the width is applied
        // first, and WebP conversion is added on top of that result.
        if (CDNSwitchUtils.isCutTestA()) {
            return CDNHelper.getAvatarUrl(url, processWidth);
        } else {
            //不需要自定义裁剪
            url = CDNSwitchUtils.processAvatarUrlByWidth(url, processWidth);
            return CDNSwitchUtils.getImgParamUrlNoAction(url, "webp");
        }
    }

    /**
     * 根据原图和类型来获取CDN压缩之后的url
     */
    public static String getImageSlimUrl(String url, String type) {
        // GIFs get the slim URL and keep their format; everything else is requested as WebP with
        // no width change.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isGIF(url, type)) {
            url = CDNSwitchUtils.getImgSlimUrl(url);
        } else {
            url = CDNSwitchUtils.getImgParamUrl(url, "webp");
        }
        return url;
    }

    /**
     * 不添加水印，直接返回原url
     */
    public static String appendWatermark(String url) {
        // A null url comes back as null here, whereas the width methods return "" for it.
        return url;
    }

    /**
     * 不添加水印，直接返回原url
     */
    public static String appendWatermarkOnlyRing(String url) {
        return url;
    }

    /**
     * 图片宽度最多处理成750
     *
     * @param url 原图路径
     * @return 返回处理后的图片路径
     */
    public static String getUrlByWidthFormat(String url, int processWidth) {
        if (TextUtils.isEmpty(url))
            return "";
        // Only the width is clamped here; there is no GIF check, and the format step is left to
        // getImgParamUrlByWidthFormat.
        if (processWidth > TEMP_WIDTH) {
            processWidth = TEMP_WIDTH;
        }
        return CDNSwitchUtils.getImgParamUrlByWidthFormat(url, processWidth);
    }

    /**
     * 图片宽度最多处理成750，圆角宽度
     *
     * @param url       有jpg webp png gif BgmImgUrl avatarUrl等等类型路径
     * @param srcFormat 资源路径的图片格式 gif/png/jpg/webp等
     * @param radius    圆角半径
     * @return 返回处理后的图片路径
     */
    @Deprecated
    public static String getUrlByWidthAndRadius(String url, String srcFormat, int processWidth, int radius) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (processWidth > TEMP_WIDTH) {
            processWidth = TEMP_WIDTH;
        }
        // In test A, radius and srcFormat are not consulted and CDNHelper's avatar URL is
        // returned.
        if (CDNSwitchUtils.isCutTestA()) {
            return CDNHelper.getAvatarUrl(url, processWidth);
        } else {
            //不需要自定义裁剪
            String processedUrl = CDNSwitchUtils.getImgParamUrlByWidthAndRadius(url, processWidth, radius);
            // The GIF test uses the original url and srcFormat. A GIF keeps the width and radius
            // parameters but skips WebP conversion.
            if (isGIF(url, srcFormat)) {
                return processedUrl;
            } else {
                return CDNSwitchUtils.getImgParamUrlNoAction(processedUrl, "webp");
            }
        }
    }

    public static boolean isGIF(String url, String srcFormat) {
        // The match is case-sensitive: ".gif" anywhere in the url (query included) or a srcFormat
        // of exactly "gif" counts, but "GIF" or ".GIF" do not. An empty url is never a GIF, even
        // if srcFormat says so.
        if (!TextUtils.isEmpty(url)) {
            return url.contains(".gif") || "gif".equals(srcFormat);
        }

        return false;
    }

    /**
     * 图片宽度最多处理成750，gif图以外处理成webp格式
     */

    @Deprecated
    public static String getUrlByWidth(String url, String type, int processWidth) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (processWidth > TEMP_WIDTH) {
            processWidth = TEMP_WIDTH;
        }

        // Same test-A split as getUrlByWidthAndRadius; in that branch the type is not consulted.
        if (CDNSwitchUtils.isCutTestA()) {
            return CDNHelper.getAvatarUrl(url, processWidth);
        } else {
            //不需要自定义裁剪
            String processedUrl = CDNSwitchUtils.getImgParamUrlByWidth(url, processWidth);
            if (isGIF(url, type)) {
                return processedUrl;
            } else {
                return CDNSwitchUtils.getImgParamUrlNoAction(processedUrl, "webp");
            }
        }
    }

    @Deprecated
    public static String getUrlByWidth(String url, int processWidth) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (processWidth > TEMP_WIDTH) {
            processWidth = TEMP_WIDTH;
        }
        // This overload has no format step at all, and test A uses CDNHelper.getCDNUrl rather than
        // getAvatarUrl.
        if (CDNSwitchUtils.isCutTestA()) {
            return CDNHelper.getCDNUrl(url, processWidth);
        } else {
            return CDNSwitchUtils.getImgParamUrlByWidth(url, processWidth);
        }
    }

    public static String getVideoPreview(String url) {
        // Requests the video frame at offset 0. There is no empty check, so null or "" goes
        // straight to CDNSwitchUtils.
        return CDNSwitchUtils.getVideoFrameUrl(url, 0);
    }

    public static String getImageUrl(String url, String type, int originalWidth, int originalHeight) {
        // A quality of 0 selects the default-quality WebP branch of the five-argument overload.
        return getImageUrl(url, type, originalWidth, originalHeight, 0);
    }

    // 按设备内存等级返回大小
    private static int getSizeKB() {
        // Missing device info is treated like the top memory level. Level 5 gives 1024, levels 4
        // and 3 give 512, and anything else gives 256.
        DeviceInfo device = DataCenter.deviceInfo;
        if (device == null) return (1 << 10);
        switch (device.getMemoryLevel()) {
            case 5:
                return (1 << 10);
            case 4:
            case 3:
                return (1 << 9);
            default:
                return (1 << 8);
        }
    }

    // 按设备内存等级返回最大高度
    private static int getMaxHeight() {
        DeviceInfo device = DataCenter.deviceInfo;
        // With no device info or level 5 the cap is 8000. Levels 4, 3 and 2 give 7000, 6000 and
        // 5000, and any other level gives 3000.
        if (device == null) return 8000;
        switch (device.getMemoryLevel()) {
            case 5:
                return 8000;
            case 4:
                return 7000;
            case 3:
                return 6000;
            case 2:
                return 5000;
            default:
                return 3000;
        }
    }

    public static String getImageUrl(String url, String type, int originalWidth, int originalHeight, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int finalWidth = originalWidth;
        int finalHeight = originalHeight;
        // An image wider than 750 has its height scaled by the same ratio using integer division:
        // 1500×3000 becomes 750×1500, and 1000×333 becomes 750×249. A width of zero or less never
        // enters this branch, so there is no division by zero.
        if (originalWidth > TEMP_WIDTH) {
            finalWidth = TEMP_WIDTH;
            finalHeight = TEMP_WIDTH * originalHeight / originalWidth;
        }
        // The height cap is applied after scaling and does not shrink the width again. For
        // example, 1000×12000 scales to 750×9000, then a level-5 device cuts it to 750×8000, which
        // changes the aspect ratio.
        if (finalHeight > getMaxHeight()) {
            finalHeight = getMaxHeight();
        }

        String processedUrl = CDNSwitchUtils.getImgParamUrl(url, finalWidth, finalHeight);
        // A positive quality is added to the WebP request, while zero or a negative value uses the
        // WebP default. GIFs skip conversion in both cases and keep only the size parameters.
        if (quality > 0) {
            if (isGIF(url, type)) {
                return processedUrl;
            } else {
                return CDNSwitchUtils.getImgParamUrlNoAction(processedUrl, "webp", quality);
            }
        } else {
            if (isGIF(url, type)) {
                return processedUrl;
            } else {
                return CDNSwitchUtils.getImgParamUrlNoAction(processedUrl, "webp");
            }
        }
    }
}
