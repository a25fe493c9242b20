/*
 * Serializable media attachment with URL, size, format, duration and cover fields, plus helpers
 * that derive display URLs from them. Image helpers compare the requested size with fileWidth and
 * fileHeight to choose between a resized URL and the uncompressed one. Video helpers ask
 * CDNSwitchUtils for a frame URL, and a host and path rewrite produces the discover-video address.
 */
package cn.syvefen.android.miniprogram.core.bean;

import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import java.io.Serializable;

public class SMPAttachment implements Serializable {
    public static final String ALI_IMAGE_PROCESS_KEY = "x-oss-process";
    public long id;
    public String fileUrl;
    public int fileWidth;

    public int fileHeight;
    public int fileDuration;
    public String fileFormat;
    public Media type;
    public String ext;
    public String fileSource;
    public String videoCoverUrl;
    public String domain;
    public String audioCoverUrl;
    public String audioMojiUrl;
    public int fileSize;


    public String getDiscoverVideoUrl() {
        // fileUrl must be non-null; each replaceFirst changes only the first match, so a URL
        // without those parts comes back unchanged.
        return fileUrl.replaceFirst("://img.vendor.example", "://china-img.vendor.example").replaceFirst("/video/", "/discover/video/");
    }

    /**
     * 按尺寸缩放后的 webp 图片地址
     */
    public static String getScaleUrl(String imgUrl, int originWidth, int originHeight) {
        // The size parameters are added first, then the webp format at quality 100 is added on top
        // of that URL.
        String qiniuUrl = CDNSwitchUtils.getImgParamUrl(imgUrl, originWidth, originHeight);
        return CDNSwitchUtils.getImgParamUrlNoAction(qiniuUrl, "webp", 100);
    }

    public SMPAttachment() {

    }

    @Override
    public String toString() {
        return "Attachment{" +
                "id=" + id +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileWidth=" + fileWidth +
                ", fileHeight=" + fileHeight +
                ", fileDuration=" + fileDuration +
                ", fileFormat='" + fileFormat + '\'' +
                ", type=" + type +
                ", ext='" + ext + '\'' +
                ", fileSource='" + fileSource + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setUrl(String url) {
        fileUrl = url;
    }

    public String getUrl() {
        return fileUrl;
    }

    /**
     * True for landscape and for square images.
     */
    public boolean isSizeA() {
        return fileWidth >= fileHeight;
    }

    /**
     * A zero dimension goes straight to the uncompressed URL, which also avoids dividing by zero
     * below.
     */
    public String getImageUrl(int w, int h, int quality) {
        if (fileHeight == 0 || fileWidth == 0) {
            return getSlimImageUrl();
        }

        // Keeps the image's aspect ratio: a landscape image takes its width from h, anything else
        // takes its height from w. For a 2000x1000 image with w=h=300, w becomes 600; 2000 exceeds
        // 600, so a 600x300 resize is asked for. A 400x200 image gets w=600 and fits, so the
        // uncompressed URL is returned. Integer division truncates.
        if (fileWidth > fileHeight) {
            w = fileWidth * h / fileHeight;
        } else {
            h = fileHeight * w / fileWidth;
        }
        if (fileWidth <= w && fileHeight <= h) {
            return getSlimImageUrl();
        }
        return QiNiuImageUtils.getImageUrl(fileUrl, fileFormat, w, h, quality);
    }

    public String getImageUrl(int w, int h) {
        // No aspect adjustment here; the URL is uncompressed only when both stored dimensions
        // already fit the request.
        if (fileWidth <= w && fileHeight <= h) {
            return getSlimImageUrl();
        }
        return QiNiuImageUtils.getImageUrl(fileUrl, fileFormat, w, h);
    }

    /**
     * 不压缩的原图
     */
    public String getSlimImageUrl() {
        return QiNiuImageUtils.getImageSlimUrl(fileUrl, fileFormat);
    }

    public String getVideoPreviewImg() {
        // Non-http URLs, such as local paths, are returned as they are, while
        // getVideoFstPreviewImg always asks for a frame URL.
        if (!fileUrl.startsWith("http")) {
            return fileUrl;
        }
        return CDNSwitchUtils.getVideoFrameUrl(fileUrl, 1);
    }

    public String getVideoFstPreviewImg() {
        return CDNSwitchUtils.getVideoFrameUrl(fileUrl, 1);
    }

    public String getImageUrl(int w) {
        // With zero width the uncompressed URL is used. Otherwise the height follows the aspect
        // ratio at quality 50: a 1000x500 image with w=200 gives h=100.
        if (fileWidth == 0) {
            return QiNiuImageUtils.getImageSlimUrl(fileUrl, fileFormat);
        }
        int h = fileHeight * w / fileWidth;
        return QiNiuImageUtils.getImageUrl(fileUrl, fileFormat, w, h, 50);
    }

}
