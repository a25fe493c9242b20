/*
 * Declares sixteen int codes, 0 through 15, named as photo sources; each is a compile-time
 * constant, so callers' compiled code embeds the number itself rather than reading this type.
 */
package cn.syvefen.lib.sensetime.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, so only tools that check source code
 * can see it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhotoSource {
    int PHOTO_SOURCE_UNKNOWN = 0;
    int PHOTO_SOURCE_PUBLISH = 1;
    int PHOTO_SOURCE_SQUARE_CAMERA = 2;
    int PHOTO_SOURCE_SQUARE_COMMENT = 3;
    int PHOTO_SOURCE_PRIVATE_CHAT = 4;
    int PHOTO_SOURCE_IMAGE_VOTE = 5;
    int PHOTO_SOURCE_TEXT_GROUP = 6;
    int PHOTO_SOURCE_MODIFY_BACKGROUND = 7;
    int PHOTO_SOURCE_ADD_EMOJI = 8;
    int PHOTO_SOURCE_SELECTED_PREVIEW = 9;
    int PHOTO_SOURCE_TAG_SQUARE = 10;
    int PHOTO_SOURCE_ME = 11;
    int PHOTO_SOURCE_RICH_CARD = 12;
    //富文本卡片 发布页
    int PHOTO_SOURCE_RICH_CARD_PUBLISH = 13;
    int PHOTO_SOURCE_AUDIO_PICK = 14;
    int PHOTO_SOURCE_PUBLISH_AUDIO_COVER = 15;
}
