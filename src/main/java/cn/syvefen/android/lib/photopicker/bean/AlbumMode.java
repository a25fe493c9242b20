/*
 * Int codes for which media kinds an album lists; SOURCE retention drops the annotation from class
 * files, leaving only these int constants.
 */
package cn.syvefen.android.lib.photopicker.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlbumMode {
    int ALL = 0;
    int ONLY_IMAGE = 1;
    int ONLY_VIDEO = 2;
    int ONLY_IMAGE_NO_GIF = 3;
    /**
     * 视频根据录制分类片段。
     */
    int ONLY_VIDEO_IN_SECTION = 4;
    int ALL_NO_GIF = 5;
}
