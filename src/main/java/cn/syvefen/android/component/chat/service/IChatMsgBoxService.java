/*
 * Declares the message-box contract used by the conversation list. It decides, per Conversation,
 * whether to intercept, process or add a tip; it records read time by user id; it adds or deletes
 * the entrance; and it supplies a BaseItemProvider for the list's presenter. Only signatures are
 * given here.
 */
package cn.syvefen.android.component.chat.service;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IChatMsgBoxService extends IComponentService {
    boolean shouldInterceptConversation(Conversation conversation);
    void setReadMsgTimeByUserId(String userId);
    void resetMsgBoxData();
    boolean showMsgBoxGuide();
    void deleteEntracne();
    /**
     * localDatas is a CopyOnWriteArrayList, so it can be iterated while another thread modifies
     * it, without a ConcurrentModificationException.
     */
    void addEntrance(List<ChatNoticeModel> datas, CopyOnWriteArrayList<UserConversation> localDatas);
    boolean stateHasOpen();
    void deleteConversation(String userId);
    BaseItemProvider getItemProvider(MartianPresenter<IListView, IModel> martianPresenter);
    void processConversation(Conversation conversation);
    void shouldAddTipMessage(Conversation conversation);
    boolean inAB();

}
