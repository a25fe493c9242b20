/*
 * Int codes naming where a picker request came from, running without gaps from 0 for unknown up to
 * 19. SOURCE retention leaves only the constants in compiled code, so the int alone identifies a
 * source and each must stay unique; the next free code is 20. Codes 7 and 19 have similar
 * descriptions but are still distinct sources.
 */
package cn.syvefen.android.lib.photopicker.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 照片来源
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoSource {
    /**
     * 未知来源
     */
    int PHOTO_SOURCE_UNKNOWN = 0;
    /**
     * 发布
     */
    int PHOTO_SOURCE_PUBLISH = 1;
    /**
     * 拍照
     */
    int PHOTO_SOURCE_SQUARE_CAMERA = 2;
    /**
     * 广场评论
     */
    int PHOTO_SOURCE_SQUARE_COMMENT = 3;
    /**
     * 私聊
     */
    int PHOTO_SOURCE_PRIVATE_CHAT = 4;
    /**
     * 图片投票
     */
    int PHOTO_SOURCE_IMAGE_VOTE = 5;
    /**
     * 文字群组
     */
    int PHOTO_SOURCE_TEXT_GROUP = 6;
    /**
     * 修改背景
     */
    int PHOTO_SOURCE_MODIFY_BACKGROUND = 7;

    /**
     * Undocumented, but it holds code 8 in the unbroken 0 to 19 run, so that value must not be
     * reused.
     */
    int PHOTO_SOURCE_ADD_EMOJI = 8;
    /**
     * 预览发表页的选择的图片，排序时选择新图片
     */
    int PHOTO_SOURCE_SELECTED_PREVIEW = 9;
    /**
     * 标签动态
     */
    int PHOTO_SOURCE_TAG_SQUARE = 10;
    /**
     * 个人主页
     */
    int PHOTO_SOURCE_ME = 11;
    /**
     * 丰富卡片，用于配置动态背景等
     */
    int PHOTO_SOURCE_RICH_CARD = 12;

    /**
     * 丰富卡片动态
     */
    int PHOTO_SOURCE_RICH_CARD_PUBLISH = 13;


    /**
     * 语音匹配
     */
    int PHOTO_SOURCE_AUDIO_PICK = 14;

    /**
     * 发布语音快聊封面
     */
    int PHOTO_SOURCE_PUBLISH_AUDIO_COVER = 15;

    /**
     * 朋友圈
     */
    int PHOTO_SOURCE_FRIEND_MOMENT = 16;

    /**
     * Flutter 插件图片选择
     */
    int PHOTO_SOURCE_FLUTTER_PLUGIN = 17;

    /**
     * H5 插件图片选择
     */
    int PHOTO_SOURCE_H5_PLUGIN = 18;

    /**
     * 修改背景图
     */
    int PHOTO_SOURCE_META_MODIFY_BACKGROUND = 19;

}
