/*
 * MVP view contract that adds a single endChat callback to IView.
 */
package cn.syvefen.android.component.chat.view;

import cn.syvefen.lib.basic.mvp.IView;

public interface VideoChatView extends IView {
    void endChat();
}
