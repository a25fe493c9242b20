/*
 * Holds the picker's shared string keys, route paths, selection-mode codes, request codes and
 * video duration limits. Every field is a static final String or primitive with a constant
 * initializer, so the compiler copies its value into each class that reads it. After changing one,
 * every module using it must be rebuilt, or it keeps the old value.
 */
package cn.syvefen.android.lib.photopicker.bean;

public class Constant {

    /**
     * Keys are matched by their string content, not by the field, so each value must stay distinct
     * from every other key here.
     */
    public static final String KEY_PHOTO_SELECT = "key_photo_select";

    public static final String KEY_DEFAULT_SELECT = "key_default_select";
    public static final String KEY_IS_VIDEO = "key_is_video";

    /**
     * @see cn.syvefen.android.lib.photopicker.bean.PhotoSource#PHOTO_SOURCE_PUBLISH 进入相册
     */
    public static final String KEY_PHOTO_SOURCE = "key_photo_source";

    /**
     * 配置 PhotoPicker 状态信息
     */
    public static final String KEY_ALBUM_CONFIG = "album_config";
    public static final String KEY_ALBUM_REQUEST_PERMI = "key_album_request_permi";
    /**
     * PhotoPicker 路由
     */
    public static final String PHOTO_ROUTER_PATH = "/media/picker";
    public static final String MEDIA_ROUTER_PATH = "/album/mediaPicker";

    /** 视频片段 */
    public static final String VIDEO_ROUTER_PATH = "/album/videoPicker";
    /** 查看大图片 */
    public static final String PREVIEW_ROUTER_PATH = "/media/preview";
    /**
     * 单选模式
     */
    public static final int SINGLE = 1;

    /**
     * 多选模式
     */
    public static final int MULTIPLE = 2;
    /**
     * 单选模式，不展示预览，点击后直接返回
     */
    public static final int SINGLE_NO_PREVIEW = 3;

    public static final String TAG_PHOTO_PICKER = "tag_photo_picker";

    /**
     * The value is the mixed-case PhotoList, unlike the lowercase key_ values around it, so
     * readers and writers should share this constant rather than retype the text.
     */
    public static final String RESULT_KEY_PHOTO_LIST = "PhotoList";

    public static final String KEY_ALL_PHOTO = "key_all_photo";

    public static final String KEY_MATERIAL_INFO = "material_info_key";

    public static final String KEY_PUBLISH_ID = "key_publish_id";

    public static final String KEY_IS_SINGLE = "key_is_single";

    /**
     * Unlike the key_ strings around it, this value and KEY_CAMERA_VIDEO are Chinese words, not
     * lowercase identifiers, so any text compared against them must match them exactly.
     */
    public static final String KEY_CAMERA_ROLL = "相机胶卷";

    public static final String KEY_CAMERA_VIDEO = "视频";

    public static final String KEY_IMAGE_PATH = "key_image_path";

    public static final String KEY_ORIGIN_IMAGE_PATH = "key_origin_image_path";

    public static final String KEY_CROP_IMAGE_RATIO = "key_crop_image_ratio";
    public static final String KEY_START_RECT = "key_start_rect";

    public static final String KEY_PHOTO_INDEX = "key_photo_index";

    public static final int REQUEST_CODE_PHOTO = 2021;

    public static final int REQUEST_CODE_SELECT_PHOTO = 2022;
    /**
     * 单图选择和裁剪，页面返回RequestCode
     */
    public static final int REQUEST_CODE_SINGLE_PHOTO_CROP = 2021;

    /**
     * 预览图片
     */
    public static final int REQUEST_CODE_PREVIEW_PHOTO = 1024;
    /**
     * 相册访问权限
     */
    public static final String KEY_PHOTO_STORAGE_PERMISSION = "key_photo_storage_permission";

    /**
     * 选择视频的最大时长
     */
    public static final long MAX_DURATION_VIDEO_SELECT = 600999;

    /**
     * 选择视频的最大时长(聊天专用, 本地视频不超过 10 分钟)
     */
    public static final long MAX_DURATION_VIDEO_SELECT_CHAT = 600999;


    /**
     * 选择视频的最小时长(不区分VIP与普通用户)
     */
    public static final long MIN_DURATION_VIDEO_SELECT = 1000;

    /**
     * 普通用户视频片段分割时长, 含时长判定误差
     */
    public static final int NORMAL_MIN_DURATION_VIDEO_CLIP = 300999;

    /**
     * VIP 视频片段分割时长，含时长判定误差
     */
    public static final int VIP_MIN_DURATION_VIDEO_CLIP = 600999;

}
