package cn.syvefen.android.component.chat.helper;

import cn.syvefen.android.component.chat.fragment.FriendFragment;

/**
 * Holds the friend (conversation) list fragment now shown, as MsgFragHelper does for the message
 * tab.
 */
public class FriendFragHelper {

    private static final FriendFragHelper INSTANCE = new FriendFragHelper();

    private FriendFragment msgFragment;

    private FriendFragHelper() {
    }

    public static FriendFragHelper getInstance() {
        return INSTANCE;
    }

    public FriendFragment getMsgFragment() {
        return msgFragment;
    }

    public void setMsgFragment(FriendFragment msgFragment) {
        this.msgFragment = msgFragment;
    }
}
