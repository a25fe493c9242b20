/*
 * Tracking codes marking a photo's state, numbered 1 to 10, with separate select and unselect
 * codes for the list and for the preview, plus further action codes such as confirm, edit and
 * delete.
 */
package cn.syvefen.android.lib.photopicker.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 埋点：标记照片所处的状态
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoStateAnchor {

    int PHOTO_STATE_LIST_SELECT = 1;

    int PHOTO_STATE_LIST_UNSELECT = 2;

    int PHOTO_STATE_PREVIEW_SELECT = 3;

    int PHOTO_STATE_PREVIEW_UNSELECT = 4;

    int PHOTO_STATE_PREVIEW_CONFIRM = 5;

    int PHOTO_STATE_PREVIEW_EDIT = 6;

    int PHOTO_STATE_PREVIEW_DELETE = 7;

    int PHOTO_STATE_LIST_DELETE = 8;

    int PHOTO_STATE_EMOJI = 9;
    /**
     * 涂鸦
     */

    int PHOTO_STATE_SCRAWL = 10;

}
