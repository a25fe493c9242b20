package cn.syvefen.android.component.chat.helper;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.component.chat.fragment.MsgFragment;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImGroupDao;
import cn.syvefen.android.component.group.api.GroupChatApiService;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State of the message tab that outlives its fragment: the fragment itself, the red-point count
 * of the icon entries, the chat bubble the user wears, the muted (push flag) group ids, the chats
 * that have roaming history and the group voice switch.
 */
public class MsgFragHelper {

    public static volatile boolean isMainResumed;

    private static final MsgFragHelper INSTANCE = new MsgFragHelper();

    private MsgFragment msgFragment;
    private volatile int iconRedPointCount;
    private volatile String chatBubble;
    private volatile boolean groupVoiceOpen;
    private Object listener;
    private final Set<String> pushFlagGroupIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<String> maskedMatchExitUserIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private volatile Set<String> chatHistoryList = new HashSet<>();

    private MsgFragHelper() {
    }

    public static MsgFragHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Called once the chat module starts: asks the server whether group voice messages are on and
     * loads the muted groups.
     */
    public void init() {
        GroupChatApiService.getVoiceOpenClose(new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean open) {
                groupVoiceOpen = open != null && open;
            }
        });
        dealToppingData();
    }

    /**
     * Reads the groups whose push flag is set (-1 or 1, as the group list sets it) from the chat
     * database into the muted group ids. Runs on the IO thread: it is also called while the
     * database is being opened.
     */
    public void dealToppingData() {
        AsyncHelper.runOnIOThread(() -> {
            ChatImGroupDao dao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
            Set<String> ids = new HashSet<>();
            for (int flag : new int[]{-1, 1}) {
                List<ImGroupBean> groups = dao.getChatGroupPushFlagByStatus(flag);
                if (groups == null) {
                    continue;
                }
                for (ImGroupBean group : groups) {
                    ids.add(String.valueOf(group.groupId));
                }
            }
            pushFlagGroupIds.retainAll(ids);
            pushFlagGroupIds.addAll(ids);
        });
    }

    public void destroy() {
        msgFragment = null;
        listener = null;
    }

    public MsgFragment getMsgFragment() {
        return msgFragment;
    }

    public void setMsgFragment(MsgFragment msgFragment) {
        this.msgFragment = msgFragment;
    }

    public int getIconRedPointCount() {
        return iconRedPointCount;
    }

    public void setIconRedPointCount(int iconRedPointCount) {
        this.iconRedPointCount = iconRedPointCount;
    }

    public String getChatBubble() {
        return chatBubble;
    }

    public void setChatBubble(String chatBubble) {
        this.chatBubble = chatBubble;
    }

    public boolean isGroupVoiceOpen() {
        return groupVoiceOpen;
    }

    public Set<String> getPushFlagGroupIds() {
        return pushFlagGroupIds;
    }

    public boolean isPushFlag(String groupId) {
        return groupId != null && pushFlagGroupIds.contains(groupId);
    }

    public Set<String> getMaskedMatchExitUserIds() {
        return maskedMatchExitUserIds;
    }

    public Set<String> getChatHistoryList() {
        return chatHistoryList;
    }

    public void setChatHistoryList(Set<String> chatHistoryList) {
        this.chatHistoryList = chatHistoryList == null ? new HashSet<>() : chatHistoryList;
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
