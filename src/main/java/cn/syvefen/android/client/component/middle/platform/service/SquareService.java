/*
 * Deprecated square-module service for video posts and watch tips. It also serves the music story
 * screen, which can be fetched as an Intent or started directly.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.content.Context;
import android.content.Intent;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.lib.common.bean.CameraPublish;

/**
 * 广场提供的服务
 */
@Deprecated
public interface SquareService extends IComponentService {

    void sendWatchTipEvent();

    /**
     * 创建一条动态
     *
     * @param postId 创建id
     * @param cameraPublish 拍摄发布的内容
     */
    void toVideoPost(long postId, CameraPublish cameraPublish);

    Intent getMusicStoryActivityIntent(Context context, int loadType);

    /**
     * The starting variant adds a postId on top of the loadType used by the Intent variant.
     */
    void startMusicStoryActivity(Context context, int loadType, long postId);
}
