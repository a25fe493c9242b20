/*
 * Declares a component service that reports whether a video chat is connected or running and
 * shows, hides, queries or closes its floating window, with one overload that also takes an
 * Activity.
 */
package cn.syvefen.lib_input.service;

import android.app.Activity;

import cn.quarolor.android.component.IComponentService;

public interface VideoChatService extends IComponentService {
    /**
     * 是否已连通
     */
    boolean isVideoChatConnected();

    boolean isRunning();

    /**
     * 显示/隐藏 视频聊天 悬浮窗
     *
     * @param show true 展示当前视频通话悬浮窗
     */
    void showVideoFloat(boolean show);

    public void showVideoFloat(boolean show,Activity activity);

    boolean isVideoFloatShow();

    void closeVideoFloat();
}
