/*
 * Shows a conversation's images, videos and stickers as a four-column grid grouped under month
 * titles, and lets the user select items to download or delete. init resolves a group or
 * one-to-one Conversation from intent extras, builds the grid and loads the first page. Each later
 * page comes from the adapter's load-more listener and is anchored on the last loaded row. Loaded
 * messages become MediaHistory rows appended to the shared mediaHistories list, which is handed to
 * the sticky-header decoration, the adapter and the item provider after every page. Selection mode
 * is toggled from the title bar and the back key, and the provider holds the selected rows that
 * the download and delete actions read.
 */
package cn.syvefen.android.component.chat;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.ChatMediaProvider;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.widget.StickHeaderDecoration;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.view.SuperRecyclerView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Router(path = "/chat/mediaHistoryActivity")
@ClassExposed
public class MediaHistoryActivity extends BaseActivity implements IPageParams {
    /**
     * Group id from the "groupId" extra. When non-empty it wins over the user id, and after a
     * deletion it also decides whether a group update event is posted.
     */
    private String groupId;
    private TextView option;
    LinearLayout bottomLayout;
    /**
     * True while selection mode is on. It is changed only through optionViewShow, so the button
     * text, bottom bar and provider stay in step.
     */
    private boolean isInOperation;
    SuperRecyclerView mediaListView;
    LightAdapter<MediaHistory> adapter;
    /**
     * Chooses the one-to-one parser for each loaded message; when false the group parser is used.
     */
    private boolean isChat;
    private boolean isGroupChat;
    private boolean isTitle;
    private int idx;
    /**
     * Server time of the message that opened the latest month title; 0 means no title yet. It
     * survives across pages, so a page that continues the same month adds no second title.
     */
    private long lastTitleDate;
    StickHeaderDecoration decoration;
    GridLayoutManager layoutManager;
    /**
     * The one list behind the grid, the decoration and the provider. It holds titles and media
     * rows interleaved in load order and grows page by page.
     */
    private final List<MediaHistory> mediaHistories = new ArrayList<>();
    private Conversation conversation;
    private String userId;
    private CommonNavigateBar commonNavigateBar;

    private ChatMediaProvider chatMediaProvider;

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_media_histroy);
        bottomLayout = findViewById(R.id.bottom_layout);
        commonNavigateBar = findViewById(R.id.chat_media_title);
        mediaListView = findViewById(R.id.list_media);
        userId = getIntent().getStringExtra("toUserId");
        groupId = getIntent().getStringExtra("groupId");

        // A group id takes precedence over a user id. With neither, or when no conversation is
        // returned, the activity finishes before any list setup.
        if (!TextUtils.isEmpty(groupId)) {
            conversation = ImManager.getInstance().getChatManager().getConversation(String.valueOf(groupId), 1);
            isChat = false;
            isGroupChat = true;
        } else if (!TextUtils.isEmpty(userId)) {
            conversation = ImManager.getInstance().getChatManager().getConversation(userId);
            isChat = true;
            isGroupChat = false;
        }
        if (conversation == null) {
            finish();
            return;
        }
        initTitleBar();
        // Must run before the span lookup below, because it creates layoutManager.
        initRecyclerView();
        // Month titles and the trailing load-more row span the whole grid width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Index == size is the load-more footer. With 3 rows, position 3 is the footer and
                // spans all 4 columns, a title at position 0 also spans 4, and a media row spans
                // 1.
                if ((position < mediaHistories.size() && mediaHistories.get(position).isTitle) || position == mediaHistories.size()) {
                    return 4;
                }
                return 1;
            }
        });
        // Always true here after the early return above; this loads the first page.
        if (conversation != null) {
            getMediaHistory(true);
        }
    }

    /**
     * Requests one page of up to 100 messages of the listed types from the conversation. It
     * converts each message into rows and then republishes the whole list.
     */
    private void getMediaHistory(boolean isFirst) {
        // Message types: image, multi-image, video, expression
        List<Integer> types = new ArrayList<>(4);
        types.add(2);
        types.add(3);
        types.add(4);
        types.add(8);
        String msgId = "";
        long serverTime = 0;
        // Later pages are anchored on the last row's message id and server time. A title row
        // carries the same id and message as the media message that opened it, so it serves as an
        // anchor too.
        if (!isFirst) {
            MediaHistory m = mediaHistories.get(mediaHistories.size() - 1);
            if (m != null) {
                msgId = m.messageId;
                // A row without a message gives server time 0.
                serverTime = m.imMessage != null ? m.imMessage.serverTime : 0;
            }
        }
        conversation.loadMsgsByTypeUp(isFirst ? "" : msgId, serverTime, 100, types, msgs -> {
            for (ImMessage imMessage : msgs) {
                if (isChat) {
                    handleChatMediaHistory(imMessage);
                } else {
                    handleGroupChatMediaHistory(imMessage);
                }
            }
            decoration.setMediaList(mediaHistories);
            adapter.setDatas(mediaHistories);
            chatMediaProvider.setData(mediaHistories);
            // Passes whether the page was full, that is at least 100 messages. A page of 37 passes
            // false.
            adapter.loadMoreFinish(msgs.size() >= 100);
        });
    }

    /**
     * Turns one one-to-one message into rows: first a month title if the month changed, then one
     * row for an image, video or sticker, or one row per image of a multi-image message.
     */
    private void handleChatMediaHistory(ImMessage imMessage) {
        // Messages whose snap-chat flag is 1 are dropped before any title check, so they never
        // open a month.
        if (imMessage.getChatMessage().getSnapChat() == 1) {
            return;
        }
        int msgType = imMessage.getChatMessage().getMsgType();
        // Months are compared as yyyyMM strings. A message from 31 March followed by one from 1
        // April gives different strings, so an April title is added before the April item.
        if (lastTitleDate == 0 || !DateUtils.conver2yyyyMM(lastTitleDate).equals(DateUtils.conver2yyyyMM(imMessage.getServerTime()))) {
            lastTitleDate = imMessage.getServerTime();
            MediaHistory title = new MediaHistory();
            title.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
            title.messageId = imMessage.msgId;
            title.isTitle = true;
            title.imMessage = imMessage;
            this.mediaHistories.add(title);
        }
        switch (msgType) {
            case 2:
                ImgMsg imgMsg = (ImgMsg) imMessage.getChatMessage().getMsgContent();
                if (TextUtils.isEmpty(imgMsg.imageUrl)) {
                    return;
                }
                MediaHistory mediaHistory = new MediaHistory();
                mediaHistory.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
                mediaHistory.messageId = imMessage.msgId;
                mediaHistory.uri = imgMsg.imageUrl;
                mediaHistory.imMessage = imMessage;
                // Row type is 1 when the URL contains "gif", otherwise 0; video rows use 2.
                mediaHistory.type = (mediaHistory.uri.contains("gif") ? 1 : 0);
                this.mediaHistories.add(mediaHistory);
                break;
            case 4:
                VideoMsg videoMsg = (VideoMsg) imMessage.getChatMessage().getMsgContent();
                MediaHistory video = new MediaHistory();
                video.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
                video.messageId = imMessage.msgId;
                video.imMessage = imMessage;
                video.type = 2;
                video.uri = videoMsg.url;
                mediaHistories.add(video);
                break;
            case 8:
                ExpressionMsg expressionMsg = (ExpressionMsg) imMessage.getChatMessage().getMsgContent();
                if (!TextUtils.isEmpty(expressionMsg.imageUrl)) {
                    MediaHistory media = new MediaHistory();
                    media.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
                    media.uri = expressionMsg.imageUrl;
                    media.messageId = imMessage.msgId;
                    media.imMessage = imMessage;
                    media.type = (media.uri.contains("gif") ? 1 : 0);
                    mediaHistories.add(media);
                }
                break;
            case 3:
                ImgMsgs imgMsgs = (ImgMsgs) imMessage.getChatMessage().getMsgContent();
                // Each image gets its own row, but all of them share the message id. Deleting any
                // one of them therefore removes every row of that message.
                for (ImgMsg image : imgMsgs.imgMsgList) {
                    if (TextUtils.isEmpty(image.imageUrl)) {
                        return;
                    }
                    MediaHistory imMedia = new MediaHistory();
                    imMedia.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
                    imMedia.messageId = imMessage.msgId;
                    imMedia.uri = image.imageUrl;
                    imMedia.imMessage = imMessage;
                    imMedia.type = (imMedia.uri.contains("gif") ? 1 : 0);
                    mediaHistories.add(imMedia);
                }
                break;
        }
    }

    /**
     * The group version of the parser. It reads the type and payload from the group message's
     * dataMap. Only types 2 and 8 add media rows, but any type can still open a month title.
     */
    private void handleGroupChatMediaHistory(ImMessage imMessage) {
        // Debug log of each message's time as it is parsed.
        SLogKt.SLogApi.dOnlyPrint("media_history", "messageTime====>   " + DateUtils.convert2yyyy_MM_dd_HH_mm(imMessage.getServerTime()));
        int msgType = imMessage.getGroupMsg().type;
        if (lastTitleDate == 0 || !DateUtils.conver2yyyyMM(lastTitleDate).equals(DateUtils.conver2yyyyMM(imMessage.getServerTime()))) {
            lastTitleDate = imMessage.getServerTime();
            MediaHistory title = new MediaHistory();
            title.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
            title.messageId = imMessage.msgId;
            title.isTitle = true;
            title.imMessage = imMessage;
            this.mediaHistories.add(title);
        }
        switch (msgType) {
            case 2:
                Map<String, String> dataMap = imMessage.getGroupMsg().dataMap;
                ImgMsg imgMsg;
                // Prefers the JSON in "imgMsg"; otherwise rebuilds the image from flat keys, where a
                // missing width or height is taken as 0.
                if (!TextUtils.isEmpty(imMessage.getGroupMsg().dataMap.get("imgMsg"))) {
                    imgMsg = GsonUtils.jsonToEntity(imMessage.getGroupMsg().dataMap.get("imgMsg"), ImgMsg.class);
                } else {
                    imgMsg = new ImgMsg();
                    String w = dataMap.get("imageW");
                    String h = dataMap.get("imageH");
                    String url = dataMap.get("url");
                    String localPath = dataMap.get("localPath");

                    imgMsg.imageUrl = url;
                    // A present but non-numeric width or height makes Integer.parseInt throw
                    // NumberFormatException.
                    imgMsg.imageW = TextUtils.isEmpty(w) ? 0 : Integer.parseInt(w);
                    imgMsg.imageH = TextUtils.isEmpty(h) ? 0 : Integer.parseInt(h);
                    imgMsg.imageLocalPath = dataMap.get("localPath");
                }


                if (TextUtils.isEmpty(imgMsg.imageUrl)) {
                    return;
                }
                MediaHistory mediaHistory = new MediaHistory();
                mediaHistory.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
                mediaHistory.messageId = imMessage.msgId;
                mediaHistory.uri = imgMsg.imageUrl;
                mediaHistory.imMessage = imMessage;
                mediaHistory.type = (mediaHistory.uri.contains("gif") ? 1 : 0);
                this.mediaHistories.add(mediaHistory);
                break;
            case 8:
                Map dataMap1 = imMessage.getGroupMsg().dataMap;
                ExpressionMsg expressionMsg;
                // Same fallback as images: JSON in "group_user_expression" first, else the flat
                // keys, where a missing width or height is taken as 0.
                if (!TextUtils.isEmpty((String) dataMap1.get("group_user_expression"))) {
                    expressionMsg = GsonUtils.jsonToEntity((String) dataMap1.get("group_user_expression"), ExpressionMsg.class);
                } else {
                    expressionMsg = new ExpressionMsg();
                    String w1 = (String) dataMap1.get("imageW");
                    String h1 = (String) dataMap1.get("imageH");
                    String url = (String) dataMap1.get("url");
                    // Same parsing rule as the image branch: empty means 0, and non-numeric text
                    // throws.
                    expressionMsg.imageH = TextUtils.isEmpty(h1) ? 0 : Integer.parseInt(h1);
                    expressionMsg.imageW = TextUtils.isEmpty(w1) ? 0 : Integer.parseInt(w1);
                    expressionMsg.imageUrl = url;
                }
                if (!TextUtils.isEmpty(expressionMsg.imageUrl)) {
                    MediaHistory media = new MediaHistory();
                    media.date = DateUtils.convert2yyyyMMCn(imMessage.getServerTime());
                    media.uri = expressionMsg.imageUrl;
                    media.messageId = imMessage.msgId;
                    media.imMessage = imMessage;
                    media.type = (media.uri.contains("gif") ? 1 : 0);
                    mediaHistories.add(media);
                }
                break;
        }
    }

    /**
     * Creates the 4-column grid, the sticky-header decoration, and the adapter with the provider
     * registered for MediaHistory rows.
     */
    private void initRecyclerView() {
        idx = getIntent().getExtras().getInt("idx");
        layoutManager = new GridLayoutManager(this, 4);
        decoration = new StickHeaderDecoration(this);
        mediaListView.setLayoutManager(layoutManager);
        mediaListView.c(decoration);
        mediaListView.setEnabled(false);
        adapter = new LightAdapter<>(this, true);
        chatMediaProvider = new ChatMediaProvider(DataCenter.genUserIdEcpt(userId), groupId);
        adapter.register(MediaHistory.class, chatMediaProvider);

        mediaListView.setAdapter(adapter);
        // The page and refresh arguments are ignored. Paging relies only on the last row of
        // mediaHistories.
        adapter.setLoadMoreListener((page, isRefresh) -> {
            if (this.conversation == null) {
                return;
            }
            getMediaHistory(false);
        });
    }

    private void initTitleBar() {
        commonNavigateBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        option = commonNavigateBar.addRightTextButton(R.string.c_ct_chat_media_choice, R.id.chat_media_option, 0, R.color.color_s_02);
        // The 15 sp size is converted to pixels and applied in pixel units, so it follows the
        // user's font scale.
        option.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dp2pxUtils.sp2px(this, 15));
        // Each tap inverts the current mode.
        option.setOnClickListener(v -> optionViewShow(!isInOperation));
    }

    /**
     * Single switch for selection mode. It updates the flag, animates the bottom bar, swaps the
     * button label and tells the provider.
     */
    private void optionViewShow(boolean isShow) {
        this.isInOperation = isShow;
        if (isShow) {
            bottomLayoutShowAnimation();
        } else {
            bottomLayoutHideAnimation();
        }
        option.setText(isShow ? R.string.c_ct_cancel : R.string.c_ct_chat_media_choice);
        chatMediaProvider.setInOperation(isInOperation);
        // A full rebind is needed so every visible cell redraws with or without its selection
        // state.
        adapter.notifyDataSetChanged();
    }

    /**
     * Slides the bar down by its own height over 500 ms. Visibility is not changed; the bar is
     * only moved off screen.
     */
    private void bottomLayoutHideAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0,
                bottomLayout.getHeight());
        animator.setDuration(500);
        animator.start();
    }

    private void bottomLayoutShowAnimation() {
        // Made visible before the slide, because the hide animation leaves it in place with only
        // its translation changed.
        bottomLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight(),
                0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Wires the download and delete buttons of the bottom bar. Both use the provider's current
     * selection and show a toast when nothing is selected.
     */
    @Override
    protected void bindEvent() {
        $clicks(R.id.chat_media_download, unit -> {
            if (!ListUtils.isEmpty(chatMediaProvider.getSelectList())) {
                ToastUtils.show("正在下载...");
                List<String> list = new ArrayList<>();
                for (MediaHistory mediaHistory : chatMediaProvider.getSelectList()) {
                    // URIs containing ".gif" get QiNiuImageUtils.appendWatermark applied before
                    // download; all other URIs are downloaded unchanged.
                    if (mediaHistory.uri.contains(".gif")) {
                        list.add(QiNiuImageUtils.appendWatermark(mediaHistory.uri));
                    } else {
                        list.add(mediaHistory.uri);
                    }
                }
                // Only success shows a toast; the start and failure callbacks do nothing.
                ImageDownloader.downloadPathFiles(list, null, new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onDownloadStart() {

                    }

                    @Override
                    public void onDownloadFailure() {

                    }

                    @Override
                    public void onDownloadSuccess() {
                        ToastUtils.show("下载成功");
                    }
                });
                // Selection mode ends as soon as the download is started, not when it finishes.
                optionViewShow(false);
            } else {
                ToastUtils.show("请选择媒体文件");
            }
        });
        $clicks(R.id.chat_media_delete, unit -> {
            if (ListUtils.isEmpty(chatMediaProvider.getSelectList())) {
                ToastUtils.show("请选择媒体文件");
                return;
            }

            // Asks for confirmation; deletion starts only in sure().
            DialogUtils.D(this, "确认删除吗？", "取消", "确认", "", new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {
                    // The selection is checked again at confirm time, using whatever is selected
                    // at that moment.
                    if (ListUtils.isEmpty(chatMediaProvider.getSelectList())) {
                        return;
                    }
                    List<String> messageIds = new ArrayList<>();
                    for (MediaHistory mediaHistory : chatMediaProvider.getSelectList()) {
                        messageIds.add(mediaHistory.messageId);
                    }

                    // The local list changes only inside this callback from removeMessage.
                    conversation.removeMessage(messageIds, () -> {
                        // Walks backwards so that remove(i) shifts only indices already visited.
                        // Removing index 5 of 8 leaves 0 to 4 untouched for the next steps.
                        for (int i = mediaHistories.size() - 1; i >= 0; i--) {
                            MediaHistory item = mediaHistories.get(i);
                            // Title rows are never removed, even when every item of their month is
                            // deleted.
                            if (!item.isTitle && messageIds.contains(item.messageId)) {
                                mediaHistories.remove(i);
                            }
                        }
                        adapter.setDatas(mediaHistories);
                        optionViewShow(false);
                        // Only in group chats, an UpdateGroupInfoEvent of type 13 is posted with
                        // the deleted ids, so any subscribers can react.
                        if (!TextUtils.isEmpty(groupId)) {
                            UpdateGroupInfoEvent event = new UpdateGroupInfoEvent();
                            event.setType(13);
                            event.setGroupId(groupId);
                            event.setDeleteMsgIds(messageIds);
                            EventBus.getDefault().post(event);
                        }
                    });
                }

                @Override
                public void cancel() {

                }
            });

        });
    }


    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second back closes the screen.
        if (isInOperation) {
            optionViewShow(false);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are supplied.
        return null;
    }

    @Override
    public String id() {
        // The analytics page id depends on whether a group conversation was opened.
        return isGroupChat ? "ChatGroupDetail_HistoryPicRecord" : "Chat_ImageandVideo";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start to analytics on every resume, not only on first creation.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }
}
