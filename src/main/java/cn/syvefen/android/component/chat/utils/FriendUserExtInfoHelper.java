/*
 * Loads extra per-user info for every user who appears in the friend presenter's conversations and
 * tells the conversation list to refresh. The public entry point collects the users' ids and
 * splits them into batches of 50. It sends one request per batch, and each reply is merged into
 * the shared map. A counter shared by the callbacks posts one refresh event once every batch has
 * replied.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.event.RefreshConversationListEvent;
import cn.syvefen.android.component.chat.presenter.FriendListPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FriendUserExtInfoHelper {
    /**
     * Holds the merged results from every batch, keyed as the service returns them. It is cleared
     * at the start of a non-empty refresh, so during a refresh it can hold a mix of batches that
     * have arrived and batches that have not.
     */
    public HashMap<String, UserExtInfoBean> userOnlineMap = new HashMap<>();
    private final FriendListPresenter conversationListPresenter;

    public FriendUserExtInfoHelper(FriendListPresenter conversationListPresenter) {
        this.conversationListPresenter = conversationListPresenter;
    }

    /**
     * Conversations whose user is null add no id. A null presenter or an empty conversation list
     * returns before any request is sent or the map is touched.
     */
    private void getUserExtInfoMap() {
        if (conversationListPresenter == null
                || ListUtils.isEmpty(conversationListPresenter.getConversations())) return;

        final List<String> userIdList = new ArrayList<>();
        for (UserConversation item : conversationListPresenter.getConversations()) {
            ImUserBean user = item.user;
            if (user == null) {
                continue;
            }
            userIdList.add(user.userIdEcpt);
        }

        final int pageSize = 50; // 每页50个用户
        final int totalUsers = userIdList.size();
        // Ceiling division: 120 ids gives (120 + 49) / 50 = 3 batches, and 100 ids gives exactly
        // 2.
        final int totalBatches = (totalUsers + pageSize - 1) / pageSize; // 计算需要多少批次
        new StringBuilder().append("查询").append(totalUsers).append("个用户需要调用").append(totalBatches).append("次接口");

        // Shared by all the batch callbacks. The refresh event fires only on the reply that raises
        // the count to totalBatches, so a batch that never reaches onNext means no event is
        // posted.
        AtomicInteger completedBatches = new AtomicInteger(0);

        // With no ids the old map is kept, the loop does not run, and no event is posted.
        if (!userIdList.isEmpty()) {
            userOnlineMap.clear();
        }

        // 分批查询
        for (int i = 0; i < totalUsers; i += pageSize) {
            int end = Math.min(totalUsers, i + pageSize);
            // Batch i..end covers ids [i, end), so the last batch may hold fewer than 50.
            List<String> batchUserIds = userIdList.subList(i, end);
            String[] batchArray = batchUserIds.toArray(new String[0]);

            ImApiService.getUserInfoExt(batchArray, new SimpleHttpCallback<Map<String, UserExtInfoBean>>() {
                @Override
                public void onNext(Map<String, UserExtInfoBean> objectMap) {

                    // 存入全局 Map
                    userOnlineMap.putAll(objectMap);

                    // 检查所有批次是否完成
                    if (completedBatches.incrementAndGet() == totalBatches) {
                        MartianEvent.post(new RefreshConversationListEvent());
                    }
                }
            });
        }
    }

    /**
     * Any exception thrown while building or sending the batches is printed and swallowed, so
     * callers never see it.
     */
    public void getUserExtInfo() {
        try {
            getUserExtInfoMap();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
