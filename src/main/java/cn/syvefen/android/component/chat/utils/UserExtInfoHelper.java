/*
 * Fetches extra per-user info for every user in the presenter's conversation list and keeps it in
 * userOnlineMap. Ids are split into batches of 50, each sent as its own request. Each reply merges
 * into the map. A RefreshConversationListEvent is posted once the number of replies equals the
 * number of batches.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.event.RefreshConversationListEvent;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 获取用户额外的信息
 */

public class UserExtInfoHelper {
    /**
     * Supplies the conversation list. If it is null or the list is empty, no request is made.
     */
    private final ConversationListPresenter conversationListPresenter;
    /**
     * Keyed by the response keys and filled by the batch callbacks.
     */
    public HashMap<String, UserExtInfoBean> userOnlineMap = new HashMap<>();

    public UserExtInfoHelper(ConversationListPresenter presenter) {
        this.conversationListPresenter = presenter;
    }

    //获取接口的状态（一次50条）
    private void getUserExtInfoMap() {
        //当前列表为空
        if (conversationListPresenter == null || ListUtils.isEmpty(conversationListPresenter.getConversations())) {
            return;
        }
        List<String> currentConversationList = new ArrayList<>();
        for (UserConversation conversation : conversationListPresenter.getConversations()) {
            // Conversations without a user are skipped, so the id list can be shorter than the
            // conversation list.
            if (conversation.user != null) {
                currentConversationList.add(conversation.user.userIdEcpt);
            }
        }
        int batchSize = 50;
        // A ceiling division. For example, 120 ids give (120 + 49) / 50 = 3 batches, covering ids
        // 0–49, 50–99 and 100–119.
        int totalBatches = (currentConversationList.size() + batchSize - 1) / batchSize;
        String logStr = "查询" + currentConversationList.size() + "个用户需要调用" + totalBatches + "次接口";
        // Shared by all batch callbacks. Only onNext increments it, so if any batch fails, the
        // count never reaches totalBatches and no refresh event is posted.
        AtomicInteger completedBatches = new AtomicInteger(0);
        // The old entries are cleared only when new requests will go out; if there are no ids, the
        // map keeps its earlier contents.
        if (!currentConversationList.isEmpty()) {
            userOnlineMap.clear();
        }
        //将用户数据按照每50个一组进行拆分并发起接口调用
        for (int i = 0; i < currentConversationList.size(); i += batchSize) {
            int fromIndex = i;
            int toIndex = Math.min(currentConversationList.size(), i + batchSize);
            List<String> batch = currentConversationList.subList(fromIndex, toIndex);

            ImApiService.getUserInfoExt(batch.toArray(new String[0]), new SimpleHttpCallback<Map<String, UserExtInfoBean>>() {
                @Override
                public void onNext(Map<String, UserExtInfoBean> responseData) {
                    // 处理响应数据：UserExtInfoBean
                    userOnlineMap.putAll(responseData);
                    if (completedBatches.incrementAndGet() == totalBatches) {
                        // 发布事件，让其他地方进行刷新
                        MartianEvent.post(new RefreshConversationListEvent());
                    }
                }
            });
        }
    }

    /**
     * Public entry point; exceptions thrown while the requests are being set up are only printed.
     */
    public void getUserExtInfo() {
        try {
            getUserExtInfoMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
