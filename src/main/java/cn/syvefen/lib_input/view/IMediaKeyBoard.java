/*
 * Callbacks a media keyboard's host implements: clear the input, supply a Context, handle
 * permission denial, and receive loaded photos by folder plus a flat list.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

import java.util.List;
import java.util.Map;

public interface IMediaKeyBoard {

    /**清除输入框内容*/
    void clearInputContent();

    /***
     * 返回context
     */
    Context getMediaContext();

    /**
     * 权限拒绝处理
     */
    void permissionDeny();

    /**获取图片成功*/
    void getPhotoSuccess(Map<String, PhotoFolder> cursorList,List<Photo> uriList);


}
