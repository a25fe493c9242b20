/*
 * Decides when the chat list should ask the server to push a recommendation, and holds the pending
 * recommended message and post. checkConversation collects single chats with at least 20 rounds
 * and activity inside a configured window into a static list, but only while an A/B flag is on.
 * After a tab click, checkData calls loadData only if the request interval has passed and no
 * cached message or collected conversation exists. At most one message and one post are kept,
 * keyed by session ID, and the message expires after 10 minutes. A separate static map caches
 * message IDs by key.
 */
package cn.syvefen.android.component.chat.relationship;

import android.text.TextUtils;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录上一次拉取数据的时间
 * 记录点击了Tab
 * <p>
 * --记录进入获取到了新消息的时间
 * --记录当前新消息的内容
 * <p>
 * 判断点击的时候当前的时间和上一次的时间对比是否超过了请求间隔
 * <p>
 * 通过判断是否有新消息，以及新消息的数据来判断是否需要拉取接口数据
 */
public class RingActiveRelationShipManager {

    private static volatile RingActiveRelationShipManager instance;

    private boolean clickTab = false;
    /**
     * Static and initially 0, so the first checkData passes the interval test.
     */
    private static long lastRequestTime;
    private static final long REQUEST_INTERVAL_DEFAULT = 5 * 1000;
    private static final long TWENTY_ROUND_COUNT = 20L;
    private static final long TIME_10_MINUTES = 10 * 60 * 1000;
    private static final long TIME_24_HOUR = 24 * 3600 * 1000L;

    /**
     * 当前全局的单聊会话
     */
    private static List<Conversation> mValidConversations = new ArrayList<>();
    private HashMap<String, ImMessage> imMessages = null;
    private HashMap<String, Post> mPosts = null;
    private long lastReceiveMessageTime = 0;
    /**
     * Both config values are read once, when the singleton is created, and fall back to the
     * defaults above.
     */
    private long RECOMMEND_INVALID_TIME = SConfiger.getLong("chat_list_recommend_post_time", TIME_24_HOUR);
    private long  REQUEST_INTERVAL = SConfiger.getLong("chat_list_request_recommend_interval", REQUEST_INTERVAL_DEFAULT);
    private static HashMap<String, String> cacheMsgs = new HashMap<>();

    public void setCacheMsgId(String key, String msgId) {
        // An empty msgId is ignored, so any entry already stored under the key stays.
        if (TextUtils.isEmpty(msgId)) return;
        cacheMsgs.put(key, msgId);
    }

    public String getCacheMsgId(String key) {
        // An empty key gives "" while an unknown key gives null.
        if (TextUtils.isEmpty(key)) return "";
        return cacheMsgs.get(key);
    }

    public void deleteCacheMsgId(String key) {
        if (TextUtils.isEmpty(key)) return;
        cacheMsgs.remove(key);
    }

    private RingActiveRelationShipManager() {

    }

    /**
     * 标记点击了Tab
     */
    public void setClickTab(boolean clickTab) {
        this.clickTab = clickTab;
    }

    public static RingActiveRelationShipManager getInstance() {
        // Double-checked locking on a volatile field, so only one instance is created across
        // threads.
        if (instance == null) {
            synchronized (RingActiveRelationShipManager.class) {
                if (instance == null) {
                    RingActiveRelationShipManager locker = new RingActiveRelationShipManager();
                    instance = locker;
                }
            }
        }
        return instance;
    }

    /**
     * 检查会话列表，然后记录至多个消息用于从网络层拉取数据展示
     */
    public void checkConversation(Conversation conversation) {
        if (!inTestA()) return;
        // Only chat type 0 conversations are considered.
        if (conversation.getChatType() != 0) return;
        long roundCount = conversation.getIntExt("roundCount");
        // For example, 25 rounds with the last session 23 hours ago qualifies under the 24-hour
        // default. The list is not deduplicated, so repeated checks can add the same conversation
        // until resetConversationData runs.
        if (roundCount >= TWENTY_ROUND_COUNT && checkIn24Hours(conversation.getImSession().timestamp)) {
            mValidConversations.add(conversation);
        }
    }

    private boolean checkIn24Hours(long timeStamp){
        // A timestamp in the future gives a negative difference and also counts as inside the
        // window.
        return System.currentTimeMillis() - timeStamp <= RECOMMEND_INVALID_TIME;
    }

    private boolean inTestA(){
        return ABConsts.getBooleanValueA("211373");
    }

    public void resetConversationData() {
        mValidConversations.clear();
    }

    /**
     * 拉取数据
     */
    public void checkData() {
        if (!clickTab) return;
        // The click flag is consumed before any other check, so one click allows at most one
        // request attempt.
        clickTab = false;
        if (!inTestA()) return;
        //数据有效
        if (System.currentTimeMillis() - lastRequestTime <= REQUEST_INTERVAL) {
            return;
        }
        if (imMessages != null && !imMessages.isEmpty()) {
            return;
        }
        if (mValidConversations != null && mValidConversations.size() > 0) {
            return;
        }
        //ok拉取数据
        loadData();
    }

    public void loadData() {
        ChatApiService.chatPush(new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Failures also update the time, so a failed request throttles the next one just
                // as a success does.
                lastRequestTime = System.currentTimeMillis();
            }

            @Override
            public void onNext(Object object) {
                lastRequestTime = System.currentTimeMillis();
            }
        });

        // The analytics event fires on every call, before and regardless of the request's result.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_RequestRecommendDialog", new HashMap());
    }

    public void setImMessage(String toUserIdEcpt, ImMessage msg) {
        if (msg == null) {
            return;
        }
        if (imMessages == null) {
            imMessages = new HashMap<>();
        }
        if (!imMessages.isEmpty()) {
            // Clearing first keeps at most one pending message; a new one replaces the old.
            imMessages.clear();
        }
        String sessionIdEcpt = ChatMessage.createSessionId(toUserIdEcpt);
        imMessages.put(sessionIdEcpt, msg);
        // Starts the 10-minute validity window used by getImMessage.
        lastReceiveMessageTime = System.currentTimeMillis();
    }

    public void setPost(String userIdEcpt, Post post) {
        if (post == null) {
            return;
        }
        if (mPosts == null) {
            mPosts = new HashMap<>();
        }
        if (!mPosts.isEmpty()) {
            mPosts.clear();
        }
        String sessionIdEcpt = ChatMessage.createSessionId(userIdEcpt);
        mPosts.put(sessionIdEcpt, post);
    }


    public ImMessage getImMessage(String sessionIdEcpt) {
        if (TextUtils.isEmpty(sessionIdEcpt)) {
            return null;
        }
        if (imMessages == null || imMessages.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();

        // Inside 10 minutes the lookup may still return null for another session. Once the window
        // has passed, messages and posts are both cleared.
        if (now - lastReceiveMessageTime <= TIME_10_MINUTES) {
            return imMessages.get(sessionIdEcpt);
        } else {
            clearMessage();
            lastReceiveMessageTime = 0;
            return null;
        }
    }

    public Post getPost(String sessionIdEcpt) {
        if (TextUtils.isEmpty(sessionIdEcpt)) {
            return null;
        }
        if (mPosts == null || mPosts.isEmpty()) {
            return null;
        }

        // Posts have no expiry of their own; they go only when clearMessage, deleteMessage or a
        // new setPost removes them.
        return mPosts.get(sessionIdEcpt);
    }

    public void clearMessage() {
        if (imMessages != null && !imMessages.isEmpty()) {
            imMessages.clear();
        }
        if (mPosts != null && !mPosts.isEmpty()) {
            mPosts.clear();
        }
    }

    public void deleteMessage(String sessionIdEcpt) {
        if (TextUtils.isEmpty(sessionIdEcpt)) {
            return;
        }
        // With no messages held it returns here, so the matching post is not deleted either.
        if (imMessages == null || imMessages.isEmpty()) {
            return;
        }
        imMessages.remove(sessionIdEcpt);

        deletePost(sessionIdEcpt);
    }

    private void deletePost(String sessionIdEcpt) {
        if (TextUtils.isEmpty(sessionIdEcpt)) {
            return;
        }
        if (mPosts == null || mPosts.isEmpty()) {
            return;
        }

        mPosts.remove(sessionIdEcpt);
    }
}
