/*
 * Static entry points that only write global fields on RingRenderEngine and RingRenderFacade;
 * nothing is returned or checked.
 */
package com.quarolor.slmediasdkandroid;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.syvefen.media.RingRenderEngine;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * SL_Media_SDK 主类
 *
 */
public class SLMedia {
    /**
     * 初始Google滤镜
     */
    public static void init(@Nullable String soDirPath, boolean isGoogle){
        RingRenderEngine.isGoogle = isGoogle;
        // The so directory is recorded only on the non-Google path; with isGoogle true, soDirPath
        // keeps its earlier value.
        if (!RingRenderEngine.isGoogle) {
            RingRenderEngine.soDirPath = soDirPath;
        }
        if (RingRenderEngine.isGoogle) {
            // The facade is only ever switched on here, so a later call with false does not reset
            // enabled.
            RingRenderFacade.enabled = true;
        }
    }

    /**
     * 设置 so 文件的存储路径
     * @param path 保存了 so 文件的文件夹的绝对路径
     */
    public static void setSoDirPath(@Nullable String path) {
        RingRenderEngine.soDirPath = path;
    }

    /**
     * 该函数已经废弃，不需要调用
     */
    public static void initMediaContext(Context context ,String key) {

    }
}
