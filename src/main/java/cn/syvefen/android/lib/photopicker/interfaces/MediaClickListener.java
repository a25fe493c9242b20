package cn.syvefen.android.lib.photopicker.interfaces;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 图片选择器点击监听
 */
public interface MediaClickListener {
    /**
     * 判断是否可选中该图片
     *
     * @param holder      当前ViewHolder
     * @param v           当前触发点击的View
     * @param photo       点击的item
     * @param position    点击的位置
     * @param isSelect    当前是选中还是取消点击
     * @param selectPhoto 已选的图片集合
     * @return true 可选中，false不允许选中
     */
    boolean isCanSelected(@NotNull BaseViewHolder holder, @NotNull View v, Photo photo, int position, boolean isSelect, List<Photo> selectPhoto);

    /**
     * 点击选中/取消选中点击事件
     *
     * @param holder      当前ViewHolder
     * @param v           当前触发点击的View
     * @param photo       点击的item
     * @param position    点击的位置
     * @param isSelected  当前是选中还是取消点击
     */
    void onSelectClick(@NotNull BaseViewHolder holder, @NotNull View v, Photo photo, int position, boolean isSelected);

    /**
     * 点击选中/取消Item点击事件
     *
     * @param holder      当前ViewHolder
     * @param v           当前触发点击的View
     * @param photo       点击的item
     * @param position    点击的位置
     */
    void onItemClick(@NotNull BaseViewHolder holder, @NotNull View v, Photo photo, int position);

    /**
     * 点击选中/取消View点击事件
     *
     * @param holder      当前ViewHolder
     * @param v           当前触发点击的View
     * @param photo       点击的item
     * @param position    点击的位置
     */
    void onChildClick(@NotNull BaseViewHolder holder, @NotNull View v, Photo photo, int position);

    /**
     * 点击封面事件
     *
     * @param holder      当前ViewHolder
     * @param v           当前触发点击的View
     * @param media       点击的item
     * @param position    点击的位置
     */
    void onCoverClick(@NotNull BaseViewHolder holder, @NotNull View v, Photo media, int position);

    /**
     * 编辑按钮点击事件
     *
     * @param holder   当前ViewHolder
     * @param v        当前触发点击的View
     * @param media    点击的item
     * @param position 点击的位置
     */
    void onEditClick(@NotNull BaseViewHolder holder, @NotNull View v, Photo media, int position);

}
