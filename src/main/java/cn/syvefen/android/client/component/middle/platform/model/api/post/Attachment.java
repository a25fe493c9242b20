/*
 * Holds one media attachment of a post (file URL, size, duration and format, plus audio, camera
 * and device details) and turns it into display URLs. The getImageUrl overloads and
 * getSlimImageUrl all pass fileUrl and fileFormat to QiNiuImageUtils. They choose the plain slim
 * form when the source size is unknown or already fits the request. Video frame URLs come from
 * CDNSwitchUtils. Fields are public and set directly, and setUrl is the only method here that
 * changes state.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.post;

import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.AudioLabel;
import cn.syvefen.lib.utils.util.CameraInfo;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.syvefen.lib.utils.util.MobileDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Attachment implements Serializable {
    /**
     * 阿里云Oss图片处理关键字
     */
    public static final String ALI_IMAGE_PROCESS_KEY = "x-oss-process";
    public String fileUrl;
    public int fileWidth;
    public int fileHeight;
    public int fileDuration;
    public int fileSize;
    public String fileFormat;
    public Media type;
    public long id;
    public String fileUri;
    public String ext;
    public String fileSource;
    public String domain;
    public ImageInfo pictureInfo;
    public ArrayList<MaterialsInfo> materialsInfo;
    /**
     * 视频的地址
     */
    public String videoCoverUrl;
    /**
     * 音频的地址
     */
    public String audioCoverUrl;
    /**
     * 音频动态的原始音频 url
     */
    public String audioMojiUrl;
    /**
     * 音频动态的原始音频名称
     */
    public String audioName;
    /**
     * 是否存在更改的音频名称
     */
    public boolean audioNameExist;
    /**
     * 音频动态的音乐分类 1-白噪音 2-舒缓 3-自然
     */
    public int audioStyleId;
    public String audioStyleName;
    public String postIdEcpt = "";
    public CameraInfo cameraInfo;
    public MobileDeviceInfo deviceInfo;
    /**
     * 标签：发布音频动态时使用
     */
    public AudioLabel audioLabel;
    public String originImagePath;

    public String getImageUrl(int width) {
        // A zero width means the source size is unknown, so no ratio can be computed; returning
        // the slim URL also avoids dividing by zero on the next lines.
        if (fileWidth == 0) {
            return QiNiuImageUtils.getImageSlimUrl(fileUrl, fileFormat);
        }
        // 根据传入width 调整到相对应的原图比例
        int height = fileHeight * width / fileWidth;
        return QiNiuImageUtils.getImageUrl(fileUrl, fileFormat, width, height, 65);
    }

    /**
     * Uses only its arguments and no instance fields: it builds a URL sized to width and height,
     * then asks for webp output at quality 100.
     */
    public static String getScaleUrl(String fileUrl, int width, int height) {
        return CDNSwitchUtils.getImgParamUrlNoAction(CDNSwitchUtils.getImgParamUrl(fileUrl, width, height), "webp", 100);
    }

    public String getDiscoverVideoUrl() {
        // replaceFirst treats its first argument as a regular expression and rewrites only the
        // first match of each pattern; fileUrl must be non-null here.
        return fileUrl.replaceFirst("://img.media.example", "://china-img.media.example")
                .replaceFirst("/video/", "/discover/video/");
    }

    /**
     * 作为多图发布的缩略图时，无需让其失真
     */
    public String getSlimImageUrl() {
        return QiNiuImageUtils.getImageSlimUrl(fileUrl, fileFormat);
    }

    /**
     * 原图不大于给定宽高时返回不失真的缩略图，否则按给定宽高取图
     */
    public String getImageUrl(int width, int height) {
        // A source that already fits the box, such as 300x200 asked for at 400x400, is not resized
        // and gets the slim URL instead.
        if (fileWidth <= width && fileHeight <= height) {
            return getSlimImageUrl();
        }
        return QiNiuImageUtils.getImageUrl(fileUrl, fileFormat, width, height);
    }

    // 判断图片宽高的实际展示形式
    public boolean isSizeA() {
        // A square image counts as true here, just like a landscape one.
        return fileWidth >= fileHeight;
    }

    /**
     * 获取当前图片(集合）宽高
     */
    public String getImageUrl(int width, int height, int quality){
        // Both sizes must be nonzero, because each one is used as a divisor below.
        if(fileHeight == 0 || fileWidth == 0){
            return getSlimImageUrl();
        }
        // One requested side is recomputed to keep the source ratio: a 2000x1000 source asked for
        // at 300x200 becomes 400x200, and a 1000x2000 source asked for at width 300 gets height
        // 600; a square image takes the else branch.
        if(fileWidth > fileHeight){
            width = fileWidth * height /fileHeight;
        }else{
            height = fileHeight * width /fileWidth;
        }
        // This is checked after the adjustment, so it compares the source against the
        // ratio-corrected size rather than the size the caller passed.
        if(fileWidth <= width && fileHeight <= height){
            return getSlimImageUrl();
        }
        return QiNiuImageUtils.getImageUrl(fileUrl, fileFormat, width,height,quality);
    }

    public String getUrl() {
        return fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setUrl(String url) {
        this.fileUrl = url;
    }

    /**
     * 视频预览图
     */
    public String getVideoPreviewImg() {
        // A URL that does not start with "http", such as a local path, is returned unchanged;
        // unlike getVideoFstPreviewImg, this one asks for a frame only for remote URLs.
        if (!fileUrl.startsWith("http")) return fileUrl;
        return CDNSwitchUtils.getVideoFrameUrl(fileUrl, 1);
    }

    /**
     * 视频首帧预览图
     */
    public String getVideoFstPreviewImg() {
        return CDNSwitchUtils.getVideoFrameUrl(fileUrl, 1);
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

    /**
     * 是否存在标签
     */
    public boolean hasLabel() {
        // Needs both a label object and a true result from its complete() check; a label that is
        // only partly filled counts as no label.
        return audioLabel != null && audioLabel.complete();
    }

    /**
     * 是否存在更改的音频名称
     */
    public boolean newAudioView() {
        return audioNameExist;
    }
}
