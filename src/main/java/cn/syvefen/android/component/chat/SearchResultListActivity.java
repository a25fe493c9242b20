/*
 * Shows search results in one of three modes picked by the "type" intent extra: matching contacts,
 * matching messages across all chats, or matching messages within a single conversation. init
 * builds the views, loads the first list from intent extras into the adapter for that mode, then
 * attaches a text watcher that reruns that mode's search on each edit. The watcher, loadMore and
 * the asynchronous search callbacks share searchStr, Type, the lastMsgId paging cursor and the
 * isFst flag; two of the callbacks compare the query they started with against the current
 * searchStr and drop stale results. Clicking a result opens the conversation screen, or opens
 * another instance of this activity limited to one user.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.ChatHistoryAdapter;
import cn.syvefen.android.component.chat.adapter.ChatMultiHistoryAdapter;
import cn.syvefen.android.component.chat.adapter.ContactListAdapter;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人/聊天历史/聊天记录列表
 */
public class SearchResultListActivity extends BaseActivity implements ChatHistoryAdapter.onChatClickListener,
        ContactListAdapter.onContactListener, ChatMultiHistoryAdapter.onChatMultiListener {
    /**
     * Intent extra key: the list of matched items for types 0 and 1, or a single ImUserBean for
     * type 2.
     */
    public static final String DATALIST = "DATALIST";
    /**
     * Intent extra key for the full contact list, which setSearchContact filters again on every
     * new type 0 query.
     */
    public static final String ALLDATALIST = "ALLDATALIST";
    /**
     * Mode: 0 contacts, 1 messages across chats, 2 messages within one conversation; set once from
     * the "type" extra, and -1 finishes the activity.
     */
    private int Type = -1;   //输入类型
    private String searchStr;  // 搜索key
    private List<ImUserBean> userList;  // 联系人列表
    private List<ImUserBean> allusers;  // 全部联系人
    EditText etSearch;
    ImageView imgSearch;
    ImageView imgClose;
    TextView tvCancel;
    private ImageView imgEmpty;
    RelativeLayout rlSearch;
    EasyRecyclerView rvDeal;  // 结果列表视图

    private ChatHistoryAdapter chatHistoryAdapter;
    private ContactListAdapter contactListAdapter;
    private ChatMultiHistoryAdapter chatMultiHistoryAdapter;
    private List<ImMessage> chatList;        //聊天记录
    private Map<String, ImUserBean> userMap;
    private Conversation conversation;

    /**
     * Page size passed to conversation.search for type 2 on the first load, on typing and on
     * load-more.
     */
    private final int pageSize = 30;
    /**
     * Type 2 paging cursor: set to the id of the last message of each returned page so the next
     * search continues after it, and reset to empty when the query changes.
     */
    private String lastMsgId = "";
    TextView tvName; // 聊天记录页面展示聊天对象的名称
    /**
     * True until the first window-focus pass fills in the search box; while it is true, the type 2
     * watcher branch skips searching because loadList already ran that query.
     */
    private boolean isFst = true;


    /**
     * 文本框监听
     */
    private void doEvent() {
        // Attached after processIntent in init, so the initial load does not go through the
        // watcher, but the prefill in onWindowFocusChanged does.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText calls made by the prefill and by the
                // close button.
                searchStr = s.toString();
                imgClose.setVisibility(etSearch.getText().length() > 0 ? View.VISIBLE : View.GONE);

                // An empty query hides the list, and each search helper then clears its own
                // adapter.
                if (TextUtils.isEmpty(searchStr)) {
                    rvDeal.setVisibility(View.GONE);
                } else {
                    rvDeal.setVisibility(View.VISIBLE);
                }

                switch (Type) {
                    case 0:
                        setSearchContact(s.toString());   //搜索联系人
                        break;
                    case 1:
                        setChatHistory(s.toString());  //搜索聊天记录
                        break;
                    case 2:
                        // Example: opened with search "ab", the prefill setText reaches here while
                        // isFst is still true, so no duplicate request is sent; later edits reset
                        // lastMsgId so the new query starts from its first page.
                        if (!isFst) {
                            lastMsgId = "";
                            setMultiChatHistory(s.toString());  //搜索聊天记录
                        }
                        break;
                }

            }
        });
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        imgSearch = findViewById(R.id.img_search);
        imgClose = findViewById(R.id.img_close);
        tvCancel = findViewById(R.id.tv_cancel);
        rlSearch = findViewById(R.id.rl_search);
        rvDeal = findViewById(R.id.rvDeal);
        tvName = findViewById(R.id.tv_name);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDeal.setLayoutManager(llm);
        // One empty view is inflated and shared by all three adapters; imgEmpty receives its
        // picture only when the list has no data rows.
        View v = LayoutInflater.from(this).inflate(R.layout.c_ct_layout_empty_result, null);
        imgEmpty = v.findViewById(R.id.rl_empty);
        rvDeal.setEmptyView(v);
    }

    private void processIntent(Intent intent) {
        // Type keeps this value for the life of the activity; -1 ends the screen before any list
        // is filled.
        Type = intent.getExtras().getInt("type");
        if (Type == -1) {
            finish();
            return;
        }
        loadList(getIntent());
    }

    /**
     * 加载列表
     */
    private void loadList(Intent intent) {
        // The initial query becomes searchStr, which is handed to the adapters and later written
        // into the search box by onWindowFocusChanged.
        searchStr = intent.getExtras().getString("search");

        switch (Type) {
            case 0:        //联系人
                tvName.setVisibility(View.GONE);
                // Type 0 needs both lists non-empty; userList is shown now and later rebuilt in
                // place from allusers by setSearchContact.
                userList = (List<ImUserBean>) intent.getSerializableExtra(DATALIST);
                allusers = (List<ImUserBean>) intent.getSerializableExtra(ALLDATALIST);
                if (!ListUtils.isEmpty(userList) && !ListUtils.isEmpty(allusers)) {
                    if (contactListAdapter == null) {
                        // Each adapter is created once and reused, and the lambda routes the
                        // adapter's load-more callback to loadMore.
                        contactListAdapter = new ContactListAdapter(this, () -> loadMore(),
                                searchStr, this);
                    }
                    rvDeal.setAdapter(contactListAdapter);
                    contactListAdapter.clear();
                    contactListAdapter.addAll(userList);
                }
                break;
            case 1:   // 聊天记录
                tvName.setVisibility(View.GONE);
                chatList = (List<ImMessage>) intent.getSerializableExtra(DATALIST);
                userMap = ConversationListData.getUserMap();
                if (!ListUtils.isEmpty(chatList)) {
                    if (chatHistoryAdapter == null) {
                        chatHistoryAdapter = new ChatHistoryAdapter(this, () -> loadMore(), userMap,
                                searchStr, this);
                    }
                    rvDeal.setAdapter(chatHistoryAdapter);
                    List<ImMessage> msgList = new ArrayList<>();
                    // Keeps only messages whose sender can be resolved: status 2 looks the sender
                    // up in userMap, and any other status uses a fresh copy of the current user,
                    // which is never null. Example: a status 2 message from a sender missing in
                    // userMap is dropped, then chatList is replaced with the kept messages.
                    for (ImMessage message : chatList) {
                        ImUserBean user;
                        if (message.getMsgStatus() == 2) {
                            user = userMap.get(DataCenter.genUserIdEcpt(message.from));
                        } else {
                            user = new ImUserBean(DataCenter.getUserIdEcpt());
                            user.copy(DataCenter.getUser());
                        }
                        if (user != null) {
                            msgList.add(message);
                        }
                    }
                    chatList.clear();
                    chatList.addAll(msgList);
                    chatHistoryAdapter.addAll(msgList);
                    rvDeal.setRefreshing(false);
                }
                break;
            case 2:   //聊天对方具体的记录
                tvName.setVisibility(View.VISIBLE);
                final ImUserBean user = (ImUserBean) intent.getSerializableExtra(DATALIST);
                if (user != null) {
                    if (!TextUtils.isEmpty(user.signature)) {
                        tvName.setText(user.signature);
                    }
                    // Without a conversation for this user, the method returns early, so the
                    // empty-picture step at its end is skipped as well.
                    conversation = ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(user.userIdEcpt));
                    if (conversation == null) {
                        return;
                    }
                    // Asynchronous: the type 2 adapter is only created and attached when results
                    // arrive.
                    conversation.search(searchStr, pageSize, lastMsgId, msgs -> {
                        // Example: a page whose last message has id X sets lastMsgId to X; an
                        // empty page leaves the cursor unchanged.
                        if (msgs.size() > 0) {
                            lastMsgId = msgs.get(msgs.size() - 1).getMsgId();
                        }

                        if (chatMultiHistoryAdapter == null) {
                            chatMultiHistoryAdapter = new ChatMultiHistoryAdapter(SearchResultListActivity.this, () -> loadMore(), user, searchStr, this);
                        }
                        rvDeal.setAdapter(chatMultiHistoryAdapter);
                        chatMultiHistoryAdapter.addAll(msgs);
                    });
                }
                break;
        }
        // The picture is loaded only when there is no adapter or it has no data rows (getItemCount
        // also counts the load-more footer) and is cleared when the list has rows; the check
        // depends on how many rows exist at this moment.
        if (rvDeal.getAdapter() == null || ((RecyclerArrayAdapter<?>) rvDeal.getAdapter()).getCount() == 0) {
            Glide.with(imgEmpty).load(R.drawable.c_ct_pic_noreasult).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!GlideUtils.isActivityFinished(getContext())) {
                        imgEmpty.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            imgEmpty.setBackground(null);
        }
    }

    /**
     * Called through the adapters' load-more callback. Types 0 and 1 are not paged here, and
     * appending an empty list adds no rows. Type 2 fetches the next page after lastMsgId.
     */
    private void loadMore() {
        switch (Type) {
            case 0:
                contactListAdapter.addAll(new ArrayList<ImUserBean>());
                break;
            case 1:
                chatHistoryAdapter.addAll(new ArrayList<>());
                break;
            case 2:
                // The captured query lets the callback drop a page if the text changed while it
                // loaded, so an old page is not appended to a new result list.
                final String query = searchStr;
                conversation.search(searchStr, pageSize, lastMsgId, msgs -> {
                    if (!TextUtils.equals(query, searchStr)) {
                        return;
                    }
                    if (msgs.size() > 0) {
                        lastMsgId = msgs.get(msgs.size() - 1).getMsgId();
                    }
                    chatMultiHistoryAdapter.addAll(msgs);
                });
                break;
        }
    }

    /**
     * 搜索联系人
     */
    private void setSearchContact(String s) {
        // Empty query: the adapter's search string and rows are cleared, and showEmpty is not
        // called on this path.
        if (TextUtils.isEmpty(s)) {
            if (contactListAdapter != null) {
                contactListAdapter.setSearchStr(s);
                contactListAdapter.clear();
            }
            return;
        }
        // userList is rebuilt in place by a case-sensitive substring match on signature or alias,
        // excluding the current user. Example: query "an" matches "Dan" but not "Anna".
        userList.clear();
        for (ImUserBean user : allusers) {
            if ((!TextUtils.isEmpty(user.signature) && user.signature.contains(s)) || (!TextUtils.isEmpty(user.alias)
                    && user.alias.contains(s))) {
                if (!DataCenter.getUserIdEcpt().equals(user.userIdEcpt)) {
                    userList.add(user);
                }
            }
            // Runs inside the loop, so after each contact the adapter is refilled with the matches
            // found so far; the last pass shows the full result.
            if (contactListAdapter != null) {
                contactListAdapter.setSearchStr(s);
                contactListAdapter.clear();
                contactListAdapter.addAll(userList);
            }
        }
        // Decides the empty picture from the refilled adapter's row count.
        showEmpty();
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        // Same rule as at the end of loadList: load the picture when there is no adapter or no
        // data rows, otherwise clear it.
        if (rvDeal.getAdapter() == null || ((RecyclerArrayAdapter<?>) rvDeal.getAdapter()).getCount() == 0) {
            Glide.with(imgEmpty).load(R.drawable.c_ct_pic_noreasult).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Skips setting the drawable if the activity finished before Glide delivered
                    // it.
                    if (!GlideUtils.isActivityFinished(getContext())) {
                        imgEmpty.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            imgEmpty.setBackground(null);
        }
    }

    /**
     * 搜索聊天记录
     */
    private void setChatHistory(String s) {
        if (TextUtils.isEmpty(s)) {
            if (chatHistoryAdapter != null) {
                chatHistoryAdapter.setSearchStr(s);
                chatHistoryAdapter.clear();
            }
            return;
        }
        chatList.clear();
        RxUtils.runThread(d -> {
            // Searches on a worker thread; the result replaces chatList on the UI thread only if
            // the query is still current. The clear() above acted on the previous list.
            List<ImMessage> result = ChatManager.getInstance().searchFirstAndCount(100, s);
            RxUtils.runOnUiThread(aBoolean -> {
                // Stale-result guard. Example: typing "a" then "ab" starts two searches; if the
                // "a" search finishes last, searchStr is already "ab", so its result is ignored.
                if (s.equals(searchStr)) {
                    chatList = result;
                    if (chatHistoryAdapter != null) {
                        chatHistoryAdapter.clear();
                        chatHistoryAdapter.setSearchStr(s);
                        chatHistoryAdapter.addAll(chatList);
                    }
                    showEmpty();
                }
            });
        });
    }

    // 搜索与单个聊天对象的聊天记录
    private void setMultiChatHistory(String searchStr) {
        // The parameter shadows the field searchStr; the watcher passes the same text it just
        // stored in the field.
        if (TextUtils.isEmpty(searchStr)) {
            if (chatMultiHistoryAdapter != null) {
                chatMultiHistoryAdapter.setSearchStr(searchStr);
                chatMultiHistoryAdapter.clear();
            }
            return;
        }
        // When loadList found no conversation, the list is only cleared.
        if (conversation == null) {
            if (chatMultiHistoryAdapter != null) {
                chatMultiHistoryAdapter.clear();
            }
            return;
        }

        // The watcher resets lastMsgId to empty before calling this, so this call fetches the
        // first page and sets the cursor that loadMore uses later.
        conversation.search(searchStr, pageSize, lastMsgId, list -> {
            if (list.size() > 0) {
                lastMsgId = list.get(list.size() - 1).getMsgId();
            }
            if (chatMultiHistoryAdapter != null) {
                chatMultiHistoryAdapter.clear();
                chatMultiHistoryAdapter.setSearchStr(searchStr);
                chatMultiHistoryAdapter.addAll(list);
            }
            showEmpty();
        });
    }

    /**
     * Opens the conversation at this message and passes the current query as "key"; clicks on the
     * current user's own entry do nothing, and any exception is only printed.
     */
    @Override
    public void onSingleClick(ImUserBean user, ImMessage message) {
        try {
            if (user.userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                return;
            }
            String userIDEcpt = user.userIdEcpt;
            int chatType = 1;
            RingRouter.instance().build("/im/conversationActivity")
                    .withInt("chatType", chatType)
                    .withSerializable("fromHistorySearch", message)
                    .withString("userIdEcpt", userIDEcpt)
                    .withString("key", searchStr)
                    .navigate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as onSingleClick, for clicks coming from the cross-chat history adapter.
     */
    @Override
    public void onChatClick(ImUserBean user, ImMessage message) {
        try {
            if (user.userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                return;
            }
            String userIDEcpt = user.userIdEcpt;
            int chatType = 1;
            RingRouter.instance().build("/im/conversationActivity")
                    .withInt("chatType", chatType)
                    .withSerializable("fromHistorySearch", message)
                    .withString("userIdEcpt", userIDEcpt)
                    .withString("key", searchStr)
                    .navigate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiClick(ImUserBean user) {
        // Starts another instance of this activity in type 2 with the current query and the chosen
        // user, so it lists only messages with that user.
        ActivityUtils.jump(SearchResultListActivity.class, intent -> {
            intent.putExtra("type", 2);
            intent.putExtra("search", searchStr);
            intent.putExtra(DATALIST, user);
        });
    }

    @Override
    public void onContactClick(ImUserBean user) {
        // Contact clicks open the conversation without a message or search key, with fromMatch
        // true and KEY_CARD_TYPE 0.
        if (user.userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
            return;
        }
        int chatType = 1;
        String userIDEcpt = user.userIdEcpt;
        RingRouter.instance().build("/im/conversationActivity")
                .withInt("chatType", chatType)
                .withInt("KEY_CARD_TYPE", 0)
                .withString("userIdEcpt", userIDEcpt)
                .withBoolean("fromMatch", true)
                .navigate();
    }

    @Override
    protected MartianPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the views must exist before processIntent fills them, and the watcher is
        // added last.
        setContentView(R.layout.c_ct_activity_search_result);
        initView();
        processIntent(getIntent());
        doEvent();
    }

    @Override
    protected void bindEvent() {
        // Clearing the text goes through the watcher, which hides the list and clears the current
        // adapter.
        $clicks(R.id.img_close, v -> {
            etSearch.setText("");
        });
        $clicks(R.id.tv_cancel, v -> {
            // Cancel posts ACTION_SEARCH_CANCEL before finishing, while the back button only
            // finishes.
            MartianEvent.post(new EventMessage(EventAction.ACTION_SEARCH_CANCEL));
            finish();
        });
        $clicks(R.id.img_back, v -> {
            finish();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once; by the first focus change the layout has been measured, so tvName has a real
        // width for the padding.
        if (isFst) {
            if (Type == 2) {
                // Type 2 left padding equals the name label width plus 43dp, so typed text starts
                // after the label.
                etSearch.setPadding(tvName.getWidth() + (int) ScreenUtils.dpToPx(43), 0, 0, 0);
            }
            // 自动填充搜索词条，并将光标置于末尾
            if (!TextUtils.isEmpty(searchStr)) {
                etSearch.setText(searchStr);
                etSearch.setSelection(searchStr.length());
            }
            // Cleared only after setText, so the prefill reaches the type 2 watcher branch while
            // isFst is still true.
            isFst = false;
        }
    }
}
