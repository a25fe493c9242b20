/*
 * Searches the messages of one private chat for a keyword and lists the matches page by page.
 * launch passes the other user's numeric id. init resolves the conversation and a user bean for
 * the rows, then waits for the keyboard's search action. Each search builds a new adapter and
 * resets lastMsgId, and loadMore asks the conversation for up to PAGE_SIZE matches after that id.
 * Tapping a match opens the chat page with that message and the keyword.
 */
package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.ChatMultiHistoryAdapter;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.databinding.CCtActSearchHistoryBinding;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * Searches the messages of one conversation (chat settings' "search chat history"): the keyword is
 * looked up page by page in the conversation, as the search result page does for one user; a row
 * opens the chat at that message.
 */
public class SearchConversationHistoryActivity extends BaseActivity implements ChatMultiHistoryAdapter.onChatMultiListener {

    private static final String EXTRA_USER_ID = "userId";
    private static final int PAGE_SIZE = 20;

    private CCtActSearchHistoryBinding binding;
    private Conversation conversation;
    private ImUserBean user;
    private ChatMultiHistoryAdapter adapter;
    private String searchStr;
    private String lastMsgId;

    public static void launch(Activity activity, long userId) {
        Intent intent = new Intent(activity, SearchConversationHistoryActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActSearchHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The id travels as a long; a missing extra yields 0, which becomes "0" here. This string
        // form is used for both the id lookup and the conversation.
        String userId = String.valueOf(getIntent().getLongExtra(EXTRA_USER_ID, 0L));
        String userIdEcpt = DataCenter.genUserIdEcpt(userId);
        // Prefers the bean cached by the conversation list; otherwise the rows get a bare bean
        // that holds only the id.
        user = ConversationListData.getUserMap().get(userIdEcpt);
        if (user == null) {
            user = new ImUserBean(userIdEcpt);
        }
        // This can be null; search and loadMore then return without doing anything.
        conversation = ChatManager.getInstance().getConversation(userId);
        binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.tvCancel.setOnClickListener(v -> finish());
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; any other action returns false and gets the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void search(String text) {
        // An empty or blank keyword is ignored, and the previous results stay on screen.
        if (TextUtils.isEmpty(text) || conversation == null) {
            return;
        }
        searchStr = text;
        // A null cursor makes the first loadMore start the search from the beginning.
        lastMsgId = null;
        // Each search gets a new adapter. The adapter is given loadMore as its load-more callback
        // and this page as its click listener.
        adapter = new ChatMultiHistoryAdapter(this, this::loadMore, user, searchStr, this);
        binding.list.setAdapter(adapter);
        loadMore();
    }

    /** The next page of matches, older than the last one shown. */
    private void loadMore() {
        if (conversation == null || adapter == null) {
            return;
        }
        // The callback is asynchronous. If a new search replaces the adapter before it fires, e.g.
        // "a" then "ab", the late "a" page is dropped instead of being mixed into the "ab"
        // results.
        final ChatMultiHistoryAdapter current = adapter;
        conversation.search(searchStr, PAGE_SIZE, lastMsgId, msgs -> {
            if (current != adapter) {
                return;
            }
            // The cursor moves to the last message of the page. An empty page leaves the cursor as
            // it was and adds nothing.
            if (msgs.size() > 0) {
                lastMsgId = msgs.get(msgs.size() - 1).getMsgId();
            }
            current.addAll(msgs);
        });
    }

    @Override
    public void onChatClick(ImUserBean user, ImMessage msg) {
        // No navigation for a missing user, an empty id, or the current user's own id.
        if (user == null || TextUtils.isEmpty(user.userIdEcpt) || user.userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
            return;
        }
        // The tapped message and the keyword go along so the chat page can open at that message.
        RingRouter.instance().build("/im/conversationActivity")
                .withInt("chatType", 1)
                .withSerializable("fromHistorySearch", msg)
                .withString("userIdEcpt", user.userIdEcpt)
                .withString("key", searchStr)
                .navigate();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
