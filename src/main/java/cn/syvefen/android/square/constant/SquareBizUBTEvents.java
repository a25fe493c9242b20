/*
 * Holds event name strings for tracking on square pages: post exposure on the tag, interacted,
 * video-list and same-city squares, tag-list requests, card tag exposure, and QR recognition and
 * video start on the post detail page. Each value has the form Page_Action, and not every constant
 * name carries the EXPOSURE_ prefix.
 */
package cn.syvefen.android.square.constant;

public class SquareBizUBTEvents {
    /**
     * 曝光标签列表请求
     */
    public static final String EXPOSURE_RECTAGLIST_REQUEST = "RecTagList_Request";
    /**
     * 话题广场（动态曝光）
     */
    public static final String EXPOSURE_TAGSQUARE_POSTWATCH = "TagSquare_PostWatch";
    /**
     * 互动广场（动态曝光）
     */
    public static final String EXPOSURE_INTERACTEDSQUARE_POSTWATCH = "InteractedSquare_PostWatch";
    /**
     * 视频列表页（动态曝光）
     */
    public static final String POSTVIDEOLIST_POSTWATCH = "PostVideoList_PostWatch";
    /**
     * 动态二维码识别成功
     */
    public static final String EXPOSURE_POSTFULLDETAIL_QRECOGNITIONSUCCESS = "PostFullDetail_QRecognitionSuccess";
    /**
     * 动态详情页视频开始播放
     */
    public static final String EXPOSURE_POSTFULLDETAIL_VIDEOSTARTPLAY = "PostFullDetail_VideoStartPlay";
    /**
     * 动态广场（动态卡片话题曝光）
     */
    public static final String EXPOSURE_POSTSQUARE_CARDTAGEXPO = "PostSquare_CardTagExpo";
    /**
     * 同城广场（动态曝光）
     */
    public static final String EXPOSURE_LOCAL_CITY_SQUARE = "LocalCitySquare_PostWatch";


}
