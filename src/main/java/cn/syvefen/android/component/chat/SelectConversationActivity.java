/*
 * Shows the user's conversations as a picker and sends shared content (a post, image, video, link,
 * or a bare image URL) to the chosen chats. init reads the intent extras in initView, uses
 * judgeOnlyPrivate to decide whether group rows may appear, then asks the presenter to refresh;
 * the presenter calls back loadConversationList, which fills the adapter. In edit mode, taps
 * toggle checks held by the presenter, and the complete button sends to every checked id through
 * processCompleteClick. Otherwise a tap goes to shareGame, to the picture dialog, or to share and
 * showShareConfirm for one conversation. The userIds field is set before every send because
 * sendNetImg reads it rather than taking it as a parameter.
 */
package cn.syvefen.android.component.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Inject;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.component.facade.template.IInjectable;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent;
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.ConversationAdapter;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.dialog.ForwardConfirmDialog;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.MultipleMsgSender;
import cn.syvefen.android.component.chat.utils.ShareMessageSender;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.bean.OperaCameraEvent;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.syvefen.android.share.utils.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Reachable through this router path as well as through the static launch helpers; it is marked
 * for event-bus registration, which the handleEvent subscribers below depend on.
 */
@Router(path = "/message/selectConversationActivity")
@AnimationSwitch(enable = false)
@RegisterEventBus
@ClassExposed
public class SelectConversationActivity extends BaseActivity<ConversationListPresenter> implements View.OnClickListener, EventHandler, IListView, IInjectable {
    /**
     * Public, non-final key; onClick sets it to false in the extras forwarded to the follow
     * screen.
     */
    public static String SHOW_MY_ATTENTION = "show_my_attention";
    /**
     * Key for the Parcelable ChatShareInfo that the launch helpers write and initView reads.
     */
    public static final String EXTRA_SHARE_DATA = "share_data";
    /**
     * A TextView despite the name; its click goes to onClick, which opens the follow list.
     */
    private TextView imageView;
    /**
     * Disabled in init; in edit mode, item clicks enable it and give it the theme color once
     * anything is checked, and grey it out again when the check list empties.
     */
    private TextView tvShare;
    /**
     * Its click handler is set in initAdapter and does nothing while the presenter's check list is
     * empty.
     */
    private TextView tvComplete;
    private EasyRecyclerView recyclerView;
    private ConversationAdapter adapter;
    @Inject
    private boolean onlyFinishAfterShare;
    /**
     * Null means the bare url mode; share may create one from url when a group row is tapped, and
     * later taps then see it as non-null.
     */
    private ChatShareInfo shareInfo;
    /**
     * Pixel sizes converted from 101, 135 and 180 dp in initView; getParames picks among them for
     * the preview image box.
     */
    private int measure101;
    private int measure135;
    private int measure180;
    /**
     * When false, initAdapter starts the adapter in edit (multi-select) mode.
     */
    private boolean isChoice;
    /**
     * Swaps the title bar in initTitle, lets group rows through judgeOnlyPrivate, and sends single
     * taps to the picture dialog.
     */
    private boolean isFromPreview;
    /**
     * Makes showPicView read the image size from the file synchronously instead of waiting for
     * Glide to load it.
     */
    private boolean isFromTakePhoto;
    /**
     * Image address used when no shareInfo was passed, as in the url-only launch overload.
     */
    private String url;
    /**
     * Target ids for the send in progress; processCompleteClick fills it from the check list, and
     * the single-target share methods replace it with one id.
     */
    private List<String> userIds;
    /**
     * 分享图片确认弹框
     */
    OnDialogViewClick onDialogViewClick = dialog -> {
        // Cancel closes both this dialog and any loading dialog still showing.
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            LoadingDialog.getInstance().dismiss();
        });
        dialog.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // processCompleteClick runs before dismiss and shows the loading dialog itself.
            processCompleteClick();
            dialog.dismiss();
        });
        // 分享过来尺寸大小进行赋值
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url) || !TextUtils.isEmpty(url)) {
            showPicView(dialog);
        }
    };

    /**
     * Maps an image's intrinsic width and height to the {width, height} of the preview box. Exact
     * 1:1, 16:9, 9:16, 4:3 and 3:4 ratios get fixed boxes from the measure fields; other shapes
     * cap the longer side at measure180, scale the shorter side in proportion, and raise it to at
     * least 80dp. Example at density 3 (measure180 = 540px): 400x1000 gives height 540, width
     * 400*540/1000 = 216, then raised to 240 (80dp).
     */
    private int[] getParames(int w, int h) {
        int measWidth;
        int measHeight;
        // The ratio is compared with float equality, so only quotients that match a constant
        // exactly take the fixed branches; for example, 1080x1920 gives exactly 0.5625, equal to
        // 9f/16.
        float value = w / (h * 1.0f);
        if (value == 1.0f) {
            measWidth = measure180;
            measHeight = measure180;
        } else if (value == 16f / 9) {
            measWidth = measure180;
            measHeight = measure101;
        } else if (value == 9f / 16) {
            measWidth = measure101;
            measHeight = measure180;
        } else if (value == 4f / 3) {
            measWidth = measure180;
            measHeight = measure135;
        } else if (value == 3f / 4) {
            measWidth = measure135;
            measHeight = measure180;
        } else if (h > w) {
            measHeight = h > measure180 ? measure180 : h;
            measWidth = (int) (w * measHeight / (h * 1.0f));
            if (measWidth <= ScreenUtils.dpToPx(80)) {
                measWidth = (int) ScreenUtils.dpToPx(80);
            }
        } else if (h < w) {
            measWidth = w > measure180 ? measure180 : w;
            measHeight = (int) (h * measWidth / (w * 1.0f));
            if (measHeight <= ScreenUtils.dpToPx(80)) {
                measHeight = (int) ScreenUtils.dpToPx(80);
            }
        } else {
            measWidth = 0;
            measHeight = 0;
        }
        return new int[]{measWidth, measHeight};
    }

    /**
     * 获取分享确认弹框标题
     */
    private String getShareTile(int position) {
        String content = "分享给 ";
        ImGroupBean group = adapter.getAllData().get(position).imGroup;
        if (group != null) {
            String name;
            if (TextUtils.isEmpty(group.groupRemark)) {
                if (!TextUtils.isEmpty(group.preGroupName)) {
                    name = group.preGroupName;
                } else {
                    name = group.groupName;
                }
            } else {
                name = group.groupRemark;
            }
            content += TextUtils.isEmpty(name) ? group.defaultGroupName : name;
        } else {
            content = "是否确认分享给该群";
        }
        return content;
    }

    /**
     * Returns "" when the adapter is null, its data is empty, the position is past the end, or the
     * row has no conversation; shareGame(int) then sends with that empty id.
     */
    private String getUserId(int position) {
        if (adapter == null || ListUtils.isEmpty(adapter.getAllData()) || position >= adapter.getAllData().size() || adapter.getAllData().get(position).conversation == null) {
            return "";
        }
        return adapter.getAllData().get(position).conversation.getToUserId();
    }

    /**
     * Shows exactly one of the two title views; init calls it after setContentView so both views
     * exist.
     */
    private void initTitle() {
        if (isFromPreview) {
            findViewById(R.id.square_share_title).setVisibility(View.GONE);
            findViewById(R.id.preview_title).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.square_share_title).setVisibility(View.VISIBLE);
            findViewById(R.id.preview_title).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the share payload and flags from the intent, binds views, and converts the preview
     * sizes from dp to pixels. The order of steps matters: judgeOnlyPrivate needs shareInfo and
     * isFromPreview already read.
     */
    private void initView() {
        // 方式1 分享的帖子内容
        shareInfo = getIntent().getParcelableExtra(EXTRA_SHARE_DATA);
        // 方式2 JSON 形式的分享内容
        String shareJsonData = getIntent().getStringExtra("share_json_data");
        if (!StringUtils.isEmpty(shareJsonData)) {
            // The JSON form replaces the Parcelable one whenever both are present.
            shareInfo = JsonUtils.fromJson(shareJsonData, ChatShareInfo.class);
        }
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        isFromPreview = getIntent().getBooleanExtra("isFromPreview", false);
        isFromTakePhoto = getIntent().getBooleanExtra("isFromTakePhoto", false);
        url = getIntent().getStringExtra("url");
        imageView = findViewById(R.id.ic_user_follow);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        // The back button only finishes; finish adds the slide-out animation.
        findViewById(R.id.setting_back_ivbtn).setOnClickListener(v -> {
            finish();
        });
        imageView.setOnClickListener(this);
        recyclerView = findViewById(R.id.conversation_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dp values become pixels with the app context's display metrics and are truncated by
        // the int cast; at density 3 they come to 303, 405 and 540px.
        measure101 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101,
                CornerStone.getContext().getResources().getDisplayMetrics());
        // measure135 is built from 135dp; the 4:3 and 3:4 cases use this value.
        measure135 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135,
                CornerStone.getContext().getResources().getDisplayMetrics());
        measure180 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180,
                CornerStone.getContext().getResources().getDisplayMetrics());
        // Must follow the shareInfo and isFromPreview reads above, because it bases the
        // presenter's private-only flag on them.
        judgeOnlyPrivate();
        presenter.setFromPreview(isFromPreview);
    }

    /**
     * Overloads that omit a flag leave it absent, so initView reads it as false.
     */
    public static void launch(Context context, ChatShareInfo shareInfo, boolean isChoice) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra(EXTRA_SHARE_DATA, shareInfo);
        intent.putExtra("isChoice", isChoice);
        context.startActivity(intent);
    }

    public static void launch(Context context, ChatShareInfo shareInfo, boolean isChoice, boolean isFromPreview) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra(EXTRA_SHARE_DATA, shareInfo);
        intent.putExtra("isChoice", isChoice);
        intent.putExtra("isFromPreview", isFromPreview);
        context.startActivity(intent);
    }


    public static void launch(Context context, ChatShareInfo shareInfo, boolean isChoice, boolean isFromPreview, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra(EXTRA_SHARE_DATA, shareInfo);
        intent.putExtra("isChoice", isChoice);
        intent.putExtra("isFromPreview", isFromPreview);
        intent.putExtra("isFromTakePhoto", isFromTakePhoto);
        context.startActivity(intent);
    }

    /**
     * Passes no share data, so shareInfo stays null unless the intent carries share_json_data;
     * sending then goes through sendNetImg with this url.
     */
    public static void launch(Context context, String url, boolean isChoice, boolean isFromPreview) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra("isChoice", isChoice);
        intent.putExtra("isFromPreview", isFromPreview);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Sends to every checked target. It snapshots the check-list values into userIds and routes by
     * payload. A game link is handled without the loading dialog. An image with a null url stops
     * with the picker still open. A url containing "http" goes through sendNetImg, other image
     * paths go through sendImg, and any non-image type goes through sendVideo. With no shareInfo,
     * the bare url is sent.
     */
    private void processCompleteClick() {
        userIds = new ArrayList<>(presenter.getCheckList().values());
        Map<String, UserConversation> checkUserConversationList = presenter.getCheckUserConversationList();
        // shareGame returns true only for shareType 2 links with linkType 1, after it has already
        // sent them, so the picker just closes.
        if (shareGame(userIds)) {
            finish();
            return;
        }
        LoadingDialog.getInstance().show();
        if (shareInfo != null) {
            /**
             * 分享到单聊中图片分享（传入shareInfo）
             */
            if (MediaType.IMAGE.equals(shareInfo.type)) {
                if (shareInfo.url == null) {
                    // Dismisses the loading dialog shown above and returns.
                    LoadingDialog.getInstance().dismiss();
                    return;
                }
                //网络图片
                if (shareInfo.url.contains("https") || shareInfo.url.contains("http")) {
                    sendNetImg(shareInfo.url, checkUserConversationList);
                    return;
                }
                MultipleMsgSender.sendImg(shareInfo.url, userIds, checkUserConversationList,
                        success -> {
                            LoadingDialog.getInstance().dismiss();
                            if (success) {
                                finish();
                                MartianEvent.post(new OperaCameraEvent(2));
                                MartianEvent.post(new CommonEventMessage(4002));
                            }
                            ShareUtil.setShareSuccess(success);
                        });
            } else {
                /**
                 * 视频分享
                 */
                MultipleMsgSender.sendVideo(shareInfo.url, userIds, checkUserConversationList,
                        success -> {
                            LoadingDialog.getInstance().dismiss();
                            if (success) {
                                finish();
                                MartianEvent.post(new OperaCameraEvent(2));
                                // Only the video success path also posts SwitchMainTabEvent.
                                MartianEvent.post(new SwitchMainTabEvent(2));
                                MartianEvent.post(new CommonEventMessage(4002));
                            }
                            ShareUtil.setShareSuccess(success);
                        });
            }
        } else {
            /**
             * 无分享信息时发送传入的图片地址
             */
            sendNetImg(url, checkUserConversationList);
        }
    }

    /**
     * The url parameter shadows the field; targets come from the userIds field, so callers must
     * set that field first.
     */
    private void sendNetImg(String url, Map<String, UserConversation> checkUserConversationList) {
        MultipleMsgSender.sendPostImg(url, userIds, checkUserConversationList, success -> {
            LoadingDialog.getInstance().dismiss();
            if (success) {
                MartianEvent.post(new CommonEventMessage(4002));
                finish();
            }
            ShareUtil.setShareSuccess(success);
        });
    }

    /**
     * Later checks override earlier ones. A missing shareInfo or post starts private-only as true;
     * shareType 1 or 3, LINK type, shareType 2 images, or a preview then turn it off. Example:
     * post null, shareType 2, type VIDEO stays true, so loadConversationList drops group rows. If
     * a post is present and no later check matches, the presenter's own value is left untouched.
     */
    private void judgeOnlyPrivate() {
        if (shareInfo == null || shareInfo.post == null) {
            presenter.setOnlyPrivate(true);
        }
        if (shareInfo != null) {
            if (shareInfo.shareType == 1 || shareInfo.shareType == 3 || shareInfo.type == MediaType.LINK) {
                presenter.setOnlyPrivate(false);
            }
            if (shareInfo.shareType == 2 && shareInfo.type == MediaType.IMAGE) {
                presenter.setOnlyPrivate(false);
            }
        }
        if (isFromPreview) {
            presenter.setOnlyPrivate(false);
        }
    }

    /**
     * Cancel finishes. Multi-choose switches the adapter into edit mode, swaps the two buttons,
     * and dims complete to 0.5 while nothing is checked.
     */
    @Override
    protected void bindEvent() {
        $clicks(R.id.cancel, o -> finish());
        $clicks(R.id.tv_mutily_choose, o -> {
            adapter.enableEditMode(true);
            vh.setVisible(R.id.tv_complete, true);
            vh.setVisible(R.id.tv_mutily_choose, false);
            vh.getView(R.id.tv_complete).setAlpha(presenter.getCheckList().size() == 0 ? 0.5f : 1f);
        });
    }

    /**
     * Plays the slide-out exit with no enter animation, matching the slide-in in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    /**
     * EventHandler entry point; it forwards to the typed overload below.
     */
    @Override
    @Subscribe
    public void handleEvent(Object event) {
        // Only EventMessage objects are passed on; events of any other type are ignored.
        if (event instanceof EventMessage) {
            handleEvent((EventMessage) event);
        }
    }

    /**
     * Closes the picker when an ACTION_TO_SQUARE message arrives; null messages are ignored.
     */
    @Subscribe
    public void handleEvent(EventMessage message) {
        if (message != null && message.action == EventAction.ACTION_TO_SQUARE) {
            finish();
        }
    }

    /**
     * The order matters: setContentView must precede initView's findViewById calls, and
     * initAdapter must run before the adapter is attached. presenter.refresh later calls back
     * loadConversationList.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        RingRouter.inject(this);
        setContentView(R.layout.c_ct_activity_select_conversation);
        initView();
        initTitle();
        initAdapter();
        recyclerView.setAdapter(adapter);
        presenter.refresh(false);
        // The share button stays disabled until an edit-mode tap leaves something checked.
        tvShare.setEnabled(false);
    }


    /**
     * Creates the adapter over the presenter and wires the complete button and row taps. The
     * complete button opens the picture dialog, whose send button runs processCompleteClick.
     */
    public void initAdapter() {
        adapter = new ConversationAdapter(this, presenter);
        tvComplete.setOnClickListener(view -> {
            if (presenter.getCheckList().size() == 0) {
                return;
            }
            showSharePicDialog(onDialogViewClick);
        });
        // Taps past the adapter's count are dropped before the presenter is touched.
        adapter.setOnItemClickListener(position -> {
            if (position >= adapter.getCount()) {
                return;
            }
            // setCheck runs for every tap, before the mode branch, so the check list that
            // processCompleteClick reads also covers single-tap dialog sends.
            presenter.setCheck(position);
            if (adapter.editMode) {
                vh.getView(R.id.tv_complete).setAlpha(presenter.getCheckList().values().size() == 0 ? 0.5f : 1f);
                adapter.notifyDataSetChanged();
                // Complete is enabled with a count suffix, such as the complete_only text followed
                // by "(3)" for three checked chats, and disabled without a suffix when nothing is
                // checked.
                if (presenter.getCheckList().isEmpty()) {
                    vh.getView(R.id.tv_complete).setAlpha(0.5f);
                    vh.getView(R.id.tv_complete).setEnabled(false);
                    ((TextView) vh.getView(R.id.tv_complete)).setText(getResources().getString(R.string.complete_only));
                } else {
                    vh.getView(R.id.tv_complete).setAlpha(1f);
                    vh.getView(R.id.tv_complete).setEnabled(true);
                    ((TextView) vh.getView(R.id.tv_complete)).setText(getResources().getString(R.string.complete_only) + "(" + presenter.getCheckList().size() + ")");
                }
                if (presenter.getCheckList().isEmpty()) {
                    tvShare.setTextColor(Color.parseColor("#FFBABABA"));
                    tvShare.setEnabled(false);
                } else {
                    tvShare.setEnabled(true);
                    tvShare.setTextColor(ResUtils.getColor(R.color.color_1));
                }
            } else {
                // 预览过来或分享图片时弹出确认框
                if (isFromPreview || isShareTestImg()) {
                    showSharePicDialog(onDialogViewClick);
                } else {
                    if (shareGame(position)) {
                        finish();
                    } else {
                        share(position);
                    }
                }
            }
        });
        // Without isChoice, the picker opens directly in multi-select mode.
        if (!isChoice) {
            adapter.enableEditMode(true);
        }
    }

    /**
     * Filters the presenter's rows before showing them. It drops rows whose user has the
     * userIdEcpt value "-10000", and, in private-only mode, rows with no conversation or with chat
     * type 1. Video shares additionally keep only mutual follows and replace the presenter's list
     * with that subset. In all other cases the presenter's list is left as it was.
     */
    @Override
    public void loadConversationList(List<ChatNoticeModel> list, List<UserConversation> conversationList, boolean isRefresh) {
        List<UserConversation> needConversationList = new ArrayList<>();
        for (UserConversation item : conversationList) {
            if (item.user != null && "-10000".equals(item.user.userIdEcpt)) {
                continue;
            }
            if (presenter.isOnlyPrivate() && (item.conversation == null || item.conversation.getChatType() == 1)) {
                continue;
            }
            needConversationList.add(item);
        }
        if (shareInfo != null) {
            if (MediaType.VIDEO.equals(shareInfo.type)) {
                List<UserConversation> arr = new ArrayList<>();
                for (UserConversation item : needConversationList) {
                    // Video shares only list mutual follows; rows without a user are left out.
                    if (item.user != null && item.user.mutualFollow) {
                        arr.add(item);
                    }
                }
                // After this, the presenter's list holds the same rows as the adapter for video
                // shares.
                presenter.getConversations().clear();
                presenter.getConversations().addAll(arr);
                adapter.setData(arr, isRefresh);
            } else {
                adapter.setData(needConversationList, isRefresh);
            }
        } else {
            adapter.setData(needConversationList, isRefresh);
        }
        // The empty view depends on the presenter's list, not on the filtered list handed to the
        // adapter.
        if (presenter.getConversations().isEmpty()) {
            recyclerView.setEmptyView(R.layout.c_ct_lyt_empty_conversation);
            recyclerView.showEmpty();
        }
    }

    /**
     * Same condition that clears private-only mode in judgeOnlyPrivate; item taps use it to open
     * the picture dialog.
     */
    private boolean isShareTestImg() {
        return shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.IMAGE;
    }

    /**
     * This and the other empty overrides below give the presenter's callbacks no effect on this
     * screen.
     */
    @Override
    public void refreshUI() {

    }

    @Override
    public void updateUnreadCount() {

    }

    @Override
    public void setSystemNotice(SystemNotice systemNotice, int count) {

    }

    /**
     * The presenter is bound to this activity as its IListView.
     */
    @Override
    protected ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(this);
    }

    @Override
    public void dismissPopupWindow() {

    }

    @Override
    public void sendShowMultiSelectBarEvent(int position) {

    }

    @Override
    public void selectAll(boolean isSelectAll) {

    }

    @Override
    public void batchView(int position) {

    }

    @Override
    public void deleteConversation(ChatNoticeModel bean) {

    }

    @Override
    public void sortConversation() {

    }

    @Override
    public void setEtHint(String hint) {

    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel limitModel) {

    }

    @Override
    public void setMatchStatus(int status) {

    }

    @Override
    public void setMeetingAgainInfo(MeetingDataBean meetingDataBean) {

    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO contentDTO, int position) {

    }

    @Override
    public void showAddresslistBubble(SceneResult sceneResult) {

    }

    @Override
    public void showBuzzPermissionDialog(SceneResult sceneResult) {

    }

    @Override
    public void showNoticeDialog(SceneResult sceneResult) {

    }

    @Override
    public void showRecommendHeader(boolean show) {

    }

    @Override
    public void showRecommendUserList(List<User> userList) {

    }

    /**
     * Registered only on the follow entry in initView. getExtras returns a copy, so setting
     * SHOW_MY_ATTENTION does not change this activity's intent; null extras are passed on as null.
     * Nothing happens if HomeService cannot be resolved.
     */
    @Override
    public void onClick(View v) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.putBoolean(SHOW_MY_ATTENTION, false);
        }
        HomeService roomService = RingRouter.instance().service(HomeService.class);
        if (roomService != null) {
            roomService.jumpToFollowActivity(SelectConversationActivity.this, extras);
        }
    }

    /**
     * The enter animation is set before super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);
    }

    /**
     * A null intent leaves the field unchanged, and an absent extra falls back to the field's
     * current value.
     */
    @Override
    public void autoSynthetic$FieldInjectRingComponent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        onlyFinishAfterShare = intent.getBooleanExtra("onlyFinishAfterShare", onlyFinishAfterShare);
    }

    /**
     * For shareType 2 links with linkType 1, sends one link message per id and passes the same ids
     * to handleGameInvite. An empty list sends nothing but still returns true, so the caller
     * finishes.
     */
    private boolean shareGame(List<String> userIds) {
        if (shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.LINK && shareInfo.linkType == 1) {
            List<String> userEncryptIds = new ArrayList<>();
            for (String userId : userIds) {
                userEncryptIds.add(userId);
                MessageSender.sendLinkShareMessage(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, userId, "", "", shareInfo.linkType);
            }
            RingRouter.instance().service(IWebService.class).handleGameInvite(userEncryptIds);
            return true;
        }
        return false;
    }

    /**
     * Single-row form: the target comes from getUserId and may be "" for an invalid row.
     */
    private boolean shareGame(int position) {
        if (shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.LINK && shareInfo.linkType == 1) {
            MessageSender.sendLinkShareMessage(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, getUserId(position), "", "", shareInfo.linkType);
            List<String> userEncryptIds = new ArrayList<>();
            userEncryptIds.add(getUserId(position));
            RingRouter.instance().service(IWebService.class).handleGameInvite(userEncryptIds);
            return true;
        }
        return false;
    }

    /**
     * Sends one row through a confirmation dialog. Invalid positions and rows without a
     * conversation are ignored. A group row is confirmed with a group title when shareInfo exists,
     * or after building a shareType 2 info from url. A group row with neither does nothing. A
     * private row is confirmed with a null title only when its encrypted user id is non-empty.
     */
    private void share(int position) {
        if (position < 0) {
            return;
        }
        if (adapter == null || ListUtils.isEmpty(this.adapter.getAllData()) || position >= adapter.getAllData().size()) {
            return;
        }
        if (this.adapter.getAllData().get(position) == null || this.adapter.getAllData().get(position).conversation == null) {
            return;
        }
        /**
         * 群聊分享
         */
        if (this.adapter.getAllData().get(position).conversation.getChatType() == 1) {
            if (shareInfo != null) {
                //进行确认弹框
                showShareConfirm(adapter.getAllData().get(position), getShareTile(position));
            } else if (!TextUtils.isEmpty(url)) {
                //预览过来封装参数
                shareInfo = new ChatShareInfo();
                shareInfo.shareType = 2;
                shareInfo.shareImgUrl = url;
                //进行确认弹框
                showShareConfirm(adapter.getAllData().get(position), getShareTile(position));
            }
            //私聊
        } else {
            String userIdEcpt = DataCenter.genUserIdEcpt(this.adapter.getAllData().get(position).conversation.getToUserId());
            if (shareInfo != null && !TextUtils.isEmpty(userIdEcpt)) {
                //进行确认弹框
                showShareConfirm(adapter.getAllData().get(position), null);
            }
        }
    }

    /**
     * The condition amounts to: no post, shareType 2 and not LINK, since the != 1 and != 3 checks
     * follow from == 2. The two picture checks inside run independently of each other. Every other
     * payload goes through sendGroupMultiplyTypeMsg, which shows a toast on success and finishes
     * either way.
     */
    private void shareGroupChatMessage(UserConversation needConversation) {
        if (shareInfo.post == null && (shareInfo.shareType == 2 && shareInfo.shareType != 1 && shareInfo.shareType != 3 && shareInfo.type != MediaType.LINK)) {
            //分享图或者视频
            if (!TextUtils.isEmpty(shareInfo.shareImgUrl)) {
                shareGroupPostMsg(needConversation);
            }
            if (shareInfo.type == MediaType.IMAGE && !TextUtils.isEmpty(shareInfo.url)) {
                shareGroupPostMsg(needConversation);
            }
        } else {
            ShareMessageSender.INSTANCE.sendGroupMultiplyTypeMsg(shareInfo, needConversation, success -> {
                if (success) {
                    MateToast.showToast(R.string.share_success_only);
                }
                finish();
            });
        }
    }

    /**
     * Sends to one private peer keyed by its toUserId. Posts and non-type-2 payloads are reported
     * as successful right away. shareType 2 shows the loading dialog: images split on an "http"
     * prefix, links are sent at once, and other types go through sendVideo only for mutual follows
     * or rows with no user. Branches that don't return end in onBackPressed without waiting for
     * the send callbacks.
     */
    private void shareSingleChatMessage(UserConversation needConversation) {
        Conversation conversation = needConversation.conversation;
        Map<String, UserConversation> checkList = new HashMap<>();
        checkList.put(conversation.getToUserId(), needConversation);
        if (shareInfo.post != null) {
            // Music-quick posts send the whole shareInfo; other posts send only the post.
            if (shareInfo.post.isFromMusicQuick) {
                ShareMessageSender.INSTANCE.sendPostMessage(shareInfo, conversation.getToUserId());
            } else {
                ShareMessageSender.INSTANCE.sendPostMessage(shareInfo.post, conversation.getToUserId());
            }
            ShareUtil.setShareSuccess(true);
        } else {
            if (shareInfo.shareType == 2) {
                LoadingDialog.getInstance().show();
                if (shareInfo.type == MediaType.IMAGE) {
                    if (shareInfo.url == null) {
                        LoadingDialog.getInstance().dismiss();
                        ShareUtil.setShareSuccess(false);
                        return;
                    }
                    //网络图片
                    if (shareInfo.url.startsWith("http")) {
                        // The field is set because sendNetImg reads userIds rather than a
                        // parameter.
                        userIds = new ArrayList<>();
                        userIds.add(conversation.getToUserId());
                        sendNetImg(shareInfo.url, checkList);
                    } else {
                        // The local image path is sent to this single peer too.
                        userIds = new ArrayList<>();
                        userIds.add(conversation.getToUserId());
                        MultipleMsgSender.sendImg(shareInfo.url, userIds, checkList,
                                success -> {
                                    LoadingDialog.getInstance().dismiss();
                                    if (success) {
                                        finish();
                                    }
                                    ShareUtil.setShareSuccess(success);
                                });
                    }
                } else if (shareInfo.type == MediaType.LINK) {
                    MessageSender.sendLinkShareMessage(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, conversation.getToUserId(), "", "", shareInfo.linkType);
                    LoadingDialog.getInstance().dismiss();
                    ShareUtil.setShareSuccess(true);
                    ToastUtils.show(R.string.share_success_only);
                } else {
                    // Rows with no user are allowed through the mutual-follow check.
                    if (needConversation.user == null || needConversation.user.mutualFollow) {
                        userIds = new ArrayList<>();
                        userIds.add(conversation.getToUserId());
                        MultipleMsgSender.sendVideo(shareInfo.url, userIds, checkList, success -> {
                            LoadingDialog.getInstance().dismiss();
                            if (success) {
                                ToastUtils.show(R.string.share_success_only);
                                finish();
                            }
                            ShareUtil.setShareSuccess(success);
                        });
                    } else {
                        LoadingDialog.getInstance().dismiss();
                        ToastUtils.show(getString(R.string.c_ct_be_best_friend_can_to_send_video));
                        ShareUtil.setShareSuccess(false);
                        return;
                    }
                }
            } else {
                ShareMessageSender.INSTANCE.sendShareMessage(shareInfo, conversation.getToUserId());
                ShareUtil.setShareSuccess(true);
                ToastUtils.show(R.string.share_success_only);
            }
        }
        onBackPressed();
    }

    /**
     * Sends the share image to one group, using its numeric groupId as a decimal string for both
     * the check map key and the userIds entry. Rows without imGroup are skipped. An "http" prefix
     * goes through sendNetImg, and anything else goes through sendImg.
     */
    private void shareGroupPostMsg(UserConversation needConversation) {
        ImGroupBean imGroup = needConversation.imGroup;
        if (imGroup == null) {
            return;
        }
        String groupId = String.valueOf(imGroup.groupId);
        Map<String, UserConversation> checkList = new HashMap<>();
        checkList.put(groupId, needConversation);
        if (shareInfo.url.startsWith("http")) {
            userIds = new ArrayList<>();
            userIds.add(groupId);
            sendNetImg(shareInfo.url, checkList);
        } else {
            userIds = new ArrayList<>();
            userIds.add(groupId);
            MultipleMsgSender.sendImg(shareInfo.url, userIds, checkList, success -> {
                LoadingDialog.getInstance().dismiss();
                if (success) {
                    finish();
                }
                ShareUtil.setShareSuccess(success);
            });
        }

    }


    /**
     * The dialog title is null for private rows. Confirming dispatches by chat type (1 is group),
     * and a row without a conversation does nothing.
     */
    private void showShareConfirm(UserConversation needConversation, String shareTitle) {
        // 群聊和私聊区分分享对应需要做不同的处理
        ForwardConfirmDialog forwardConfirmDialog = new ForwardConfirmDialog(this, shareTitle);
        forwardConfirmDialog.setOnClickConfirmListener(() -> {
            Conversation conversation = needConversation.conversation;
            if (conversation != null) {
                if (1 == conversation.getChatType()) {
                    //群聊分享
                    shareGroupChatMessage(needConversation);
                } else {
                    //单聊分享
                    shareSingleChatMessage(needConversation);
                }
            }
        });
        forwardConfirmDialog.show();
    }

    /**
     * Loads the share image into the dialog and sizes its box with getParames. The local url
     * shadows the field and prefers shareInfo.url. Example: 1080x1920 matches 9:16, giving a 101dp
     * x 180dp box and a dialog_parent 311dp wide and 180 + 138 dp tall.
     */
    private void showPicView(Dialog dialog) {
        String url;
        if (shareInfo == null) {
            //使用传入的图片地址
            url = this.url;
        } else {
            //分享内容的图片地址
            url = shareInfo.url;
        }
        dialog.findViewById(R.id.iv_photo).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (isFromTakePhoto) {
            try {
                // Take-photo images are measured from the file synchronously. Any exception is
                // swallowed, which leaves dialog_parent as the layout defines it.
                int[] widthAndHeight = BitmapUtils.getImageInfoQ(url);
                int[] dimension = getParames(widthAndHeight[0], widthAndHeight[1]);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dimension[0], dimension[1]);
                rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rl.addRule(RelativeLayout.BELOW, dialog.findViewById(R.id.confirm_send).getId());
                rl.addRule(RelativeLayout.ABOVE, dialog.findViewById(R.id.view_fir).getId());
                dialog.findViewById(R.id.iv_photo).setLayoutParams(rl);
                // Both branches round the image corners with a radius of 4.
                Glide.with(this).load(url).transform(new GlideRoundTransform(4)).into((ImageView) dialog.findViewById(R.id.iv_photo));
                FrameLayout.LayoutParams flayoutParames = new FrameLayout.LayoutParams((int) ScreenUtils.dpToPx(311), dimension[1] + (int) ScreenUtils.dpToPx(82 + 56));
                dialog.findViewById(R.id.dialog_parent).setLayoutParams(flayoutParames);
                dialog.findViewById(R.id.dialog_parent).setVisibility(View.VISIBLE);
            } catch (Exception exception) {
            }
        } else {
            // Network and other images are measured after Glide loads them; only the ImageView is
            // resized, and dialog_parent is left as the layout defines it.
            Glide.with(this).load(url).transform(new GlideRoundTransform(4)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int[] dimension = getParames(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    // The view is sized to the loaded image before the image is set.
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dimension[0], dimension[1]);
                    rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rl.addRule(RelativeLayout.BELOW, dialog.findViewById(R.id.confirm_send).getId());
                    rl.addRule(RelativeLayout.ABOVE, dialog.findViewById(R.id.view_fir).getId());
                    dialog.findViewById(R.id.iv_photo).setLayoutParams(rl);
                    ((ImageView) dialog.findViewById(R.id.iv_photo)).setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * The callback wires the layout's buttons through setConfig; the background is made
     * transparent and the dismiss listener does nothing.
     */
    private void showSharePicDialog(OnDialogViewClick onDialogViewClick) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.c_ct_dialog_share_pic);
        dialog.setBgTransparent();
        dialog.setConfig(onDialogViewClick, true);
        dialog.show();
        dialog.setOnDismissListener(dismissListener -> {
        });

    }

}
