package cn.syvefen.android.callback;

/**
 * transMsg
 */
public interface TransMsgReceiveListener {
    /**
     *
     * @param transMsg transMsg内容
     */
    void onReceiveTransMsg(String transMsg);
}
