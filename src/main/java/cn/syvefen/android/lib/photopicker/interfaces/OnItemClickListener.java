/*
 * Single-method callback for an item tap, given the tapped view, the Photo and its position, and
 * returning a boolean.
 */
package cn.syvefen.android.lib.photopicker.interfaces;

import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;

import org.jetbrains.annotations.NotNull;

/**
 * 图片选择器点击Item监听
 */
public interface OnItemClickListener {
    boolean onItemClick(@NotNull View v, Photo photo, int position);
}
