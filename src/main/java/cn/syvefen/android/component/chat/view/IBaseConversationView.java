/*
 * Callbacks a conversation presenter invokes on its screen, adding loading feedback to the base
 * view: keyboard changes with height, message list refresh and single insertion, the message
 * count, and gift sending results, each handed the dialog involved.
 */
package cn.syvefen.android.component.chat.view;

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;

import com.syvefen.ringgift.bean.GiftHeartfeltResult;

public interface IBaseConversationView extends IView, ILoadingView {
    void keyboardChange(boolean state, int height);

    void updateEmMessageListView();

    void onViewChange();

    long getMsgCount();

    void uploadSource();

    void insertSingleMsg(ImMessage msg);

    void sendGiftSuccess(GiftHeartfeltResult result, BaseKotlinDialogFragment dialog, int kuduGiftId, boolean onlyDisplay);

    void sendGiftFailed(int code, String messageError, BaseKotlinDialogFragment dialog);

    void setGiftRedRemind(boolean b);
}
