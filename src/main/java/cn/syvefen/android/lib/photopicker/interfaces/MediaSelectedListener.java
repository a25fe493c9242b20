package cn.syvefen.android.lib.photopicker.interfaces;

import cn.syvefen.android.lib.common.bean.Photo;

/**
 * 图片选择器选择监听
 */
public interface MediaSelectedListener {

    /**
     * 图片选择回调
     * @param isAdd  当前是选中还是取消点击
     * @param media  当前点击的图片
     * @param addPosition 添加/移除图片的位置
     */
    void onPhotoSelected(boolean isAdd, Photo media, int addPosition);
}
