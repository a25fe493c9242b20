package cn.syvefen.android.component.chat.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.AvatarLifeHelper;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MatchUtil;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.MsgFansAdapter;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.dialog.ForwardConfirmDialog;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.presenter.FansListPresenter;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.component.tracks.MatchEventV2Utils;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.planet.service.PlanetMatchService;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Fan conversation list shown under the message page; it loads up to DATA_SIZE_LIMIT rows once,
 * and many list callbacks from IListView are left empty because this screen does not use them.
 */
public class FansFragment extends BaseFragment<FansListPresenter> implements IListView {
    public static final String TAG = "FansFragment";
    private static final String EXTRA_SHARE_DATA = "share_data";
    private EasyRecyclerView fansConversationListView;
    private AvatarLifeHelper mAvatarLifeHelper = new AvatarLifeHelper();
    private MsgFansAdapter mAdapter;
    private final static int DATA_SIZE_LIMIT = 150;
    private int mStartIndex = 0;
    private TextView headerEmpty;

    /**
     * Set from arguments in onAttach; when non-null, tapping a single chat asks to confirm a
     * forward of this content instead of just opening the chat.
     */
    @Nullable
    private ChatShareInfo shareInfo;

    /**
     * Returns "1" when the last message text begins with the new-moment prefix, else "0"; used
     * only as the "mode" field of the click event.
     */
    private String getConversationEventMode(Conversation conversation) {
        return conversation.getImSession() != null && !TextUtils.isEmpty(conversation.getImSession().lastMsgText)
                && conversation.getImSession().lastMsgText.startsWith("[新动态] 更新了") ? "1" : "0";
    }

    /**
     * Row index of the chat last opened with request code 107, so onActivityResult can clear that
     * row's unread badge.
     */
    private int mPosition = 0;

    private void initAdapter() {
        // Avatar click: group rows (chat type 1) open the group screen; single rows open the
        // user's homepage, and a pending post-push marker is removed locally before the presenter
        // deletes it.
        mAdapter = new MsgFansAdapter(presenter, mAvatarLifeHelper, userConversation -> {
            if (userConversation.conversation.getChatType() == 1) {
                ConversationGroupActivity.launchForResult(activity, userConversation.imGroup, presenter.getUnReadMessageCount(userConversation.conversation.getToUserId()));
                return;
            }
            String userId = userConversation.conversation.getToUserId();
            // An empty target id cannot build the encrypted user id, so navigation is skipped.
            if (TextUtils.isEmpty(userId)) return;
            RingRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId)).withString("KEY_SOURCE", "SESSION_LIST").navigate();
            ChatEventUtilsV2.trackClickChatListDialogAvatar(DataCenter.genUserIdEcpt(userId));
            if (!TextUtils.isEmpty(userConversation.conversation.getStringExt("chat_post_push_msgId"))) {
                userConversation.conversation.removeExtInfo("chat_post_push_msgId");
                presenter.deleteChatPostPush(userConversation.conversation);
            }

        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A negative position is treated as a request to reload the list without further
                // handling.
                if (position < 0) {
                    presenter.refresh(false);
                    return;
                }
                if (presenter.isEditMode()) {
                    presenter.setCheck(position);
                    // The adapter position must include header rows, or the wrong row is redrawn
                    // in edit mode.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } else {
                    int size = adapter.getData().size();
                    // Guards against clicks that arrive after the data has shrunk.
                    if (position >= size) return;
                    UserConversation userConversation = ((ChatNoticeModel) adapter.getItem(position)).userConversation;
                    //跳转到系统消息
                    if (((ChatNoticeModel) adapter.getItem(position)).officialEntranceInfo != null) {
                        if (SAFlutterKit.INSTANCE.canUseFlutter()) {
                            RingRouter.instance().route("/bell/flutterSystemNoticeActivity")
                                    .withString("flutterPageId", "page_ring_bell")
                                    .navigate(getActivity());
                        } else {
                            RingRouter.instance().route("/bell/SystemNoticeActivity")
                                    .navigate(getActivity());
                        }
                        ((ChatNoticeModel) adapter.getItem(position)).officialEntranceInfo.setCount(0);
                        MsgFragHelper.getInstance().setIconRedPointCount(0);
                        SPUtils.put(DataCenter.getUserId() + "iconhot_currentCount", 0);
                        PlatformUBTRecorder.onEvent("clk", "ChatList_RingOfficialAccess");
                        return;
                    }
                    Conversation conversation = userConversation.conversation;
                    if (conversation == null) return;
                    String userId = conversation.getToUserId();
                    // Chat type 0 is a single chat; any other type falls through to the group
                    // screen.
                    if (conversation.getChatType() == 0) {
                        if (DataCenter.getUserId().equals(userId)) {
                            ToastUtils.show(R.string.c_ct_Cant_chat_with_yourself);
                        } else {
                            String userIdEcpt = DataCenter.genUserIdEcpt(userId);

                            ChatService service = RingRouter.instance().service(ChatService.class);
                            if (shareInfo == null) {
                                //记录从消息首页聊天入口进入
                                MatchModeUtils.isFromMsg = true;
                                if (service != null) {
                                    mPosition = position;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("chatType", 1);
                                    bundle.putString("userIdEcpt", userIdEcpt);
                                    bundle.putInt("unread_msg_count", presenter.getUnReadMessageCount(userIdEcpt));
                                    bundle.putInt("position", mPosition);
                                    bundle.putBoolean("fromFans", true);
                                    // Request code 107 must match the check in onActivityResult,
                                    // which clears the badge at mPosition.
                                    service.launchForResult(FansFragment.this, bundle, 107);
                                }
                                View view1 = view.findViewById(R.id.img_big_heart);
                                PlatformUBTRecorder.onEvent("clk", "ChatList_Dialog", "tUid", userIdEcpt,
                                        "mode", getConversationEventMode(conversation), "is_heart", view1 != null && view1.getVisibility() == View.VISIBLE ? "1" : "0");
                            } else {
                                ForwardConfirmDialog dialog = new ForwardConfirmDialog(activity);
                                dialog.setOnClickConfirmListener(() -> {
                                    MatchModeUtils.isFromMsg = true;
                                    if (service != null) {
                                        // In forward mode the chat is launched twice, once with
                                        // the share info directly and once with the bundle;
                                        // afterwards the host is closed with a back press.
                                        service.launchForResult(activity, userId, shareInfo, position, 107);
                                        mPosition = position;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("chatType", 1);
                                        bundle.putString("userIdEcpt", userId);
                                        bundle.putParcelable(EXTRA_SHARE_DATA, shareInfo);
                                        bundle.putInt("position", mPosition);
                                        bundle.putBoolean("fromFans", true);
                                        service.launchForResult(FansFragment.this, bundle, 107);
                                    }
                                    if (activity != null) {
                                        activity.onBackPressed();
                                    }
                                });
                                dialog.show();
                            }

                        }
                    } else {//点击群聊
                        ConversationGroupActivity.launchForResult(activity, userConversation.imGroup, presenter.getUnReadMessageCount(userId));
                    }
                }
            }
        });
    }

    public static FansFragment newInstance() {
        Bundle bundle = new Bundle();
        FansFragment fragment = new FansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fra_fans;
    }

    @Override
    protected FansListPresenter createPresenter() {
        return new FansListPresenter(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // Starts from mStartIndex 0 and asks for at most 150 rows.
        presenter.loadFansConversations(mStartIndex, DATA_SIZE_LIMIT);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        fansConversationListView = vh.getView(R.id.rv_fans_recycler);
        fansConversationListView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        initAdapter();
        fansConversationListView.setAdapterWithProgress(mAdapter);
        headerEmpty = vh.getView(R.id.header_empty);
    }

    @Override
    public void loadConversationList(List<ChatNoticeModel> chatNoticeBeans, List<UserConversation> chatRecommendBeans, boolean isFromCache) {
        dismissLoading();
        mAdapter.setNewInstance(chatNoticeBeans);
        // The empty header is shown or hidden on every load so it reflects the latest list.
        if (chatNoticeBeans.isEmpty()) {
            showEmpty(true);
        } else {
            showEmpty(false);
        }
    }

    @Override
    public void refreshUI() {

    }

    @SuppressLint("CheckResult")
    private void showEmpty(boolean show) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(CornerStone.getContext().getResources().getString(R.string.c_ct_msg_list_empty));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                MatchEventV2Utils.trackChatList_RingMatchLink();
                RingRouter.instance().service(PlanetMatchService.class)
                        .launchRingMatch(MatchUtil.getGender(false), 0, 0, false);
            }
        };
        // The link covers the four characters of the match phrase; the span start depends on that
        // phrase being present in the string resource.
        int linkStart = spannableStringBuilder.toString().indexOf("灵魂匹配");
        int linkEnd = linkStart + 4;
        spannableStringBuilder.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerEmpty.setText(spannableStringBuilder);
        // Needed so the ClickableSpan receives taps inside the TextView.
        headerEmpty.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        headerEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // The drawable is loaded only while the empty header is visible; hiding it clears the
            // compound drawables.
            Glide.with(headerEmpty).asDrawable().load(R.drawable.img_empty_chat).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    headerEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(null, resource, null, null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            headerEmpty.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public void setEtHint(String etHint) {

    }

    @Override
    public void updateUnreadCount() {
        updateUnreadInfo();
    }

    private void updateUnreadInfo() {
        // Skips work before the view exists.
        if (rootView == null) {
            return;
        }
        int unreadCount = presenter.getUnReadMessageCount();
        //更新总的消息未读红点
        ImHelper.getInstance().unReadChatCount = unreadCount - MsgFragHelper.getInstance().getIconRedPointCount();
    }


    @Override
    public void setMeetingAgainInfo(MeetingDataBean meetingData) {

    }

    @Override
    public void showRecommendHeader(boolean showRecommendHeader) {

    }

    @Override
    public void sortConversation() {

    }

    @Override
    public void deleteConversation(ChatNoticeModel chatNoticeModel) {
        updateUnreadInfo();
        mAdapter.remove(chatNoticeModel);
        try {
            UserConversation conversation = chatNoticeModel.userConversation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel res) {

    }

    @Override
    public void batchView(int position) {

    }

    @Override
    public void sendShowMultiSelectBarEvent(int number) {

    }

    @Override
    public void selectAll(boolean isSelectAll) {

    }

    @Override
    public void dismissPopupWindow() {

    }

    @Override
    public void setMatchStatus(int matchedCount) {

    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO positionContentDTOS, int noticeNum) {

    }

    @Override
    public void setSystemNotice(SystemNotice systemNotice, int unReadTotalCount) {

    }

    @Override
    public void showRecommendUserList(List<User> users) {

    }

    @Override
    public void showNoticeDialog(SceneResult sceneResult) {

    }

    @Override
    public void showAddresslistBubble(SceneResult sceneResult) {

    }

    @Override
    public void showBuzzPermissionDialog(SceneResult sceneResult) {

    }

    /**
     * Clears unread counts both in the IM store, creating a single conversation if none exists,
     * and on each row's cached conversation, then redraws the whole list.
     */
    public void clearUnReadCount() {
        if (mAdapter != null) {
            for (ChatNoticeModel chatNoticeModel : mAdapter.getData()) {
                String tUserId = String.valueOf(chatNoticeModel.userConversation.user.userId);
                Conversation conversation = ImManager.getInstance().getChatManager().getConversation(tUserId);
                if (conversation == null) {
                    conversation = ImManager.getInstance().getChatManager().createConversation(0, tUserId, true, "ClearUnRead");
                }
                if (conversation != null) {
                    conversation.clearUnReadCount();
                }
                chatNoticeModel.userConversation.conversation.clearUnReadCount();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            // mPosition may be stale if the list changed while the chat was open, so it is range
            // checked before use.
            if (mPosition >= 0 && mPosition < mAdapter.getData().size()) {
                mAdapter.getData().get(mPosition).userConversation.conversation.clearUnReadCount();
                mAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments shareInfo stays null and the fragment works in normal mode.
        if (getArguments() == null) return;
        shareInfo = getArguments().getParcelable(EXTRA_SHARE_DATA);
    }
}
