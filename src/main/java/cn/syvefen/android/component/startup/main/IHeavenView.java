/*
 * Declares the contract a heaven screen's view implements: it exposes its child FragmentManager
 * and host Activity, reports whether it is showing, and accepts unread IM-count updates.
 */
package cn.syvefen.android.component.startup.main;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.lib.basic.mvp.IView;

public interface IHeavenView extends IView {

    FragmentManager getHeavenChildFragmentManager();

    /**
     * 刷新IM未读消息数
     */
    void refreshImMsgUnreadMsgCount(int unReadCnt);
    boolean isShowing();

    /**
     * 获取 HostActivity
     *
     * @return {@link Activity}
     */
    Activity getHostActivity();
}
