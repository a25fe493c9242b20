/*
 * Renders one chat message row as either a received (left) or a sent (right) bubble; which one is
 * fixed per instance by the layout type given to the constructor. Inflation puts a subclass
 * content layout into the container of the item view that the superclass inflates, and on the send
 * side it also appends a progress bar to the content area. Holder creation, the click wiring and
 * binding all branch on the same layout type and cast to the RVH or SVH hooks. A bind sets the
 * checkbox, the like feedback, the prompt and the timestamp first, then the avatar and per-side
 * content, and finally the send status or read receipt. For clicks, the external listener gets the
 * first chance and overridable defaults act only when it declines.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.user.MyUserMsgBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.HumanCustomerService;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.ViewUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib_input.util.AvatarHeadHelper;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.ringglide.transform.BlurTransformation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * RVH and SVH are the holder types each subclass builds; every unchecked cast below relies on
 * onCreateReceiveViewHolder and onCreateSendViewHolder returning those types for the matching
 * mLayoutType.
 */
public abstract class AbsChatDualItem<RVH extends AbsChatDualItem.ReceiveViewHolder, SVH extends AbsChatDualItem.SendViewHolder>
        extends AbsScreenshotItem<AbsChatDualItem.ViewHolder> {
    /**
     * RECEIVE and SEND are the only values of mLayoutType, enforced at compile time through the
     * Constraint IntDef at the end of the class.
     */
    public static final int RECEIVE = 0; // 接收消息
    public static final int SEND = 1;// 发送消息
    /**
     * Static, so it is shared by every item instance and keyed by message id; setMessageState
     * removes a message's entry once that message reaches status 3, 4 or 5.
     */
    public static final Map<String, UploadCallBack> uploadCallBackMap = new HashMap<>(); // 上传回调
    /**
     * Key in the chat message extMap; bindLikeStatus compares its value against K_IS_LIKE and
     * K_IS_UNLIKE.
     */
    public static final String KEY_LIKE_STATUS = "likeStatus";// ai狗蛋的点赞状态
    public static final String K_IS_CHECK_MODE = "isCheckMode";
    /**
     * Message ext key read by bindCheckBox; a missing value counts as enabled.
     */
    public static final String K_IS_CHECK_ENABLED = "isCheckEnabled";
    /**
     * Message ext key holding the selection state; bindCheckBox reads it, treats a missing value
     * as unchecked, and writes it back on each toggle.
     */
    public static final String K_ISCHECKED = "isChecked";

    public static final String K_IS_LIKE = "isLike";
    public static final String K_IS_UNLIKE = "isDislike";
    private static final String KEY_SHOW_ADMIN = "showAnim"; // 群管理员
    /**
     * When a group message comes from this sender id, a receive-side avatar click swaps in the
     * userId taken from the group's userInfoMap.
     */
    private static final String ROBORT_USERID = "1";
    /**
     * onUserAvatarClick ignores clicks for this user id.
     */
    private static final String ADMIN_NAME = "admin";
    /**
     * Main-looper handler that both avatar touch views get through getAsyncHandler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    protected OnRowChatItemClickListener mListener;
    /**
     * The chat peer. Receive avatars, nickname labels, mask avatars, the like-status conversation
     * lookup and the star-account checks all read it, not the per-message sender.
     */
    protected final ImUserBean mToUser; // 聊天对象用户的信息
    /**
     * Never assigned in this class; while it is null, bindNikeName hides both nickname views.
     */
    protected MyUserMsgBean meUserMsg; // 我的用户信息
    /**
     * Set once in the constructor; it chooses the frame layout, the holder type and every
     * receive/send branch.
     */
    @Constraint
    protected final int mLayoutType; // 左右布局格式
    // 是否显示头像动画提醒
    protected boolean isShowAvatarAnimPromt;
    /**
     * Time of the last forwarded receive-side avatar animation, used for the 10 second throttle;
     * it starts at 0, so the first callback always passes.
     */
    private long animTime;
    // 0 不展示，1展示昵称，2展示备注
    protected int nikeNameFlag;

    /**
     * The listener may be null; every use below checks it first.
     */
    public AbsChatDualItem(@Constraint int layoutType, ImUserBean userInfo, OnRowChatItemClickListener listener) {
        this.mLayoutType = layoutType;
        this.mToUser = userInfo;
        this.mListener = listener;
    }

    /**
     * Pendant size in pixels: 54 dp scaled by 1.2. For example, at density 3 that is 162 * 1.2 =
     * 194.4, truncated to 194. It is used as both width and height in loadAvatarView.
     */
    private int avatarPendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);

    @Override
    public int getItemLayout() {
        if (mLayoutType == RECEIVE) {
            return R.layout.item_chat_message_receive;
        } else {
            return R.layout.item_chat_message_send;
        }
    }

    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The superclass result is cast to ViewGroup, so the frame layout's root has to be a
        // ViewGroup.
        ViewGroup itemView = (ViewGroup) super.inflateViewHolderItemView(inflater, parent, viewType);
        ViewGroup container = itemView.findViewById(R.id.container);
        int layout = 0;

        if (mLayoutType == RECEIVE) {
            layout = getReceiveContentLayout();
        } else {
            layout = getSendContentLayout();
            // Only sent rows get the progress bar. It is added to layout_content before the
            // content is inflated into container.
            ViewGroup layoutContent = itemView.findViewById(R.id.layout_content);
            inflateProgressBar(inflater, layoutContent, viewType);
        }

        // attachToRoot is true, so the content is added to container directly; the method returns
        // the outer item view, not the inflated content.
        inflater.inflate(layout, container, true);
        return itemView;
    }

    private void inflateProgressBar(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The bar is inflated without attaching, which keeps the parent's layout params, and is
        // then added explicitly as the last child; subclasses can supply another view by
        // overriding getSendProgressBar.
        View progressBar = getSendProgressBar(inflater, parent, viewType);
        parent.addView(progressBar);
    }

    protected View getSendProgressBar(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_chat_message_send_progress, parent, false);
    }

    protected abstract RVH onCreateReceiveViewHolder(View itemView);

    protected abstract SVH onCreateSendViewHolder(View itemView);

    @Override
    public AbsChatDualItem.ViewHolder onCreateViewHolder(View itemView) {
        if (mLayoutType == RECEIVE) {
            return onCreateReceiveViewHolder(itemView);
        }
        return onCreateSendViewHolder(itemView);
    }

    protected void onReceiveViewHolderCreated(RVH viewHolder, ViewGroup parent, int viewType) {
        /* empty */
    }

    protected void onSendViewHolderCreated(SVH viewHolder, ViewGroup parent, int viewType) {
        /* empty */
    }

    @Override
    public void onViewHolderCreated(AbsChatDualItem.ViewHolder viewHolder, ViewGroup parent, int viewType) {
        if (mLayoutType == RECEIVE) {
            onReceiveViewHolderCreated((RVH) viewHolder, parent, viewType);
        } else {
            onSendViewHolderCreated((SVH) viewHolder, parent, viewType);
        }
    }

    @Override
    public void bindItemClickListener(final AbsChatDualItem.ViewHolder viewHolder, final ImMessage data, final int position) {
        // The superclass wiring runs first. Everything below replaces listeners on views owned by
        // this item, and subclass hooks run last so they can replace these in turn.
        super.bindItemClickListener(viewHolder, data, position);

        // 气泡单击事件
        ViewUtils.throttleClicks(viewHolder.container, () -> {
            // Throttled tap. The default onBubbleClick runs only when there is no listener or the
            // listener returns false. Unit is returned because the throttle callback is a Kotlin
            // function.
            if (mListener == null || !mListener.onBubbleClick(viewHolder.container, data, position)) {
                onBubbleClick(viewHolder.container, data, position);
            }
            return Unit.INSTANCE;
        });

        // 气泡长按
        viewHolder.container.setOnLongClickListener(v -> {
            // A listener that returns true consumes the long press. Otherwise the default decides,
            // and the base default returns false, which leaves the event unconsumed.
            if (mListener != null && mListener.onBubbleLongClick(v, data, position)) {
                return true;
            }
            return onBubbleLongClick(v, data, position);
        });

        if (mLayoutType == RECEIVE) {
            // Just before this, scrolling of the avatar touch view is disabled for message type
            // 10, the same type that bindView1 and setMessageState exclude from timestamps and
            // read receipts.
            final ReceiveViewHolder receiveViewHolder = (ReceiveViewHolder) viewHolder;
            // 接收方头像点击事件
            receiveViewHolder.chatAvatarTouchAnimatorView.setCanScroll(data.getMsgType() != 10);
            receiveViewHolder.chatAvatarTouchAnimatorView.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
                @Override
                public void avatarClick(@NotNull View view) {
                    // 这里只检查昵称，群聊其他地方待检查
                    if (mListener == null || !mListener.onUserAvatarClick(view, data.getFrom(), position)) {
                        // This mutates the message: after the swap, data.from holds the group
                        // user's id for every later bind and click on this row.
                        if (data.getGroupMsg() != null && data.getGroupMsg().userInfoMap != null) {
                            if (data.from.equals(ROBORT_USERID)) {
                                data.setFrom(data.getGroupMsg().userInfoMap.get("userId"));
                            }
                        }
                        // isReceive true lets the default open the profile with the
                        // unread-conversation list.
                        onUserAvatarClick(view, data.getFrom(), position, true);
                    }
                }

                @Override
                public void avatarAnimation() {
                    if (mListener != null) {
                        // Forwarding happens at most once per 10 seconds. For example, callbacks
                        // at t = 0 s and 9 s give one call, and a further one at 11 s gives a
                        // second. animTime changes only when a listener exists.
                        if (System.currentTimeMillis() - animTime <= 1000 * 10) {
                            return;
                        }

                        animTime = System.currentTimeMillis();
                        // The peer's id is reported with isSend false and isAnim true;
                        // avatarStartAnimation reports isAnim false.
                        mListener.onAvatarTouchAnimation(mToUser.userId, false, true);
                    }

                }

                @Override
                public void avatarStartAnimation() {
                    if (mListener != null) {
                        mListener.onAvatarTouchAnimation(mToUser.userId, false, false);
                    }
                }

                @NotNull
                @Override
                public Handler getAsyncHandler() {
                    return mHandler;
                }
            });

            // 头像长按
            receiveViewHolder.chatAvatarTouchAnimatorView.setOnLongClickListener(v -> {
                // The long press is always consumed, even with no listener, so it never falls
                // through to a click. The listener's boolean result is ignored.
                if (mListener != null) {
                    mListener.onUserAvatarLongClick(v, data.getFrom(), position);
                }
                return true;
            });

            // Runs after the base listeners, so a subclass can override them by setting its own on
            // the same views.
            bindReceiveClickListener((RVH) viewHolder, data, position);

        } else {
            // 发送方头像点击事件
            final SendViewHolder sendViewHolder = (SendViewHolder) viewHolder;
            // 消息重新发送
            ((SendViewHolder) viewHolder).messageStatus.setOnClickListener(v -> {
                // Tapping the status icon, which setMessageState shows for status 5, asks the
                // listener first and falls back to onResendClick.
                if (mListener == null || !mListener.onResendClick(v, data, position)) {
                    onResendClick(v, data, position);
                }
            });

            sendViewHolder.chatAvatarTouchAnimatorView.setCanScroll(data.getMsgType() != 10);
            sendViewHolder.chatAvatarTouchAnimatorView.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
                @Override
                public void avatarClick(View view) {
                    // The listener receives the current user's id, while the default receives
                    // data.getFrom() with isReceive false, so it always takes the plain profile
                    // route.
                    if (mListener == null || !mListener.onUserAvatarClick(view, DataCenter.getUserId(), position)) {
                        onUserAvatarClick(view, data.getFrom(), position, false);
                    }
                }

                @Override
                public void avatarAnimation() {
                    if (mListener != null) {
                        // Unlike the receive side, this callback has no throttle and reports
                        // isSend true.
                        mListener.onAvatarTouchAnimation(mToUser.userId, true, true);
                    }
                }

                @Override
                public void avatarStartAnimation() {
                    if (mListener != null) {
                        mListener.onAvatarTouchAnimation(mToUser.userId, false, false);
                    }
                }

                @Override
                public Handler getAsyncHandler() {
                    return mHandler;
                }
            });

            bindSendClickListener((SVH) viewHolder, data, position);
        }
    }

    /**
     * 接收方子自定义事件
     *
     * @param viewHolder 相对应的viewholderd
     * @param data       数据，对应正在绑定的 item 数据；
     * @param position   索引，对应正在绑定的 item 在总数据中的索引；
     */
    protected void bindReceiveClickListener(final RVH viewHolder, final ImMessage data, final int position) {

    }

    /**
     * 发送方子自定义事件
     *
     * @param viewHolder 相对应的viewholderd
     * @param data       数据，对应正在绑定的 item 数据；
     * @param position   索引，对应正在绑定的 item 在总数据中的索引；
     */
    protected void bindSendClickListener(final SVH viewHolder, final ImMessage data, final int position) {

    }

    /**
     * 气泡单击事件回调，默认实现
     *
     * @param v        点击的View
     * @param data     对应的im消息信息
     * @param position
     */
    protected boolean onBubbleClick(View v, ImMessage data, int position) {
        // The default handles nothing, so a bubble tap has no effect unless a subclass or the
        // listener acts.
        return false;
    }

    /**
     * 气泡长按事件回调，默认实现
     *
     * @param v        点击的View
     * @param data     对应的im消息信息
     * @param position
     */
    protected boolean onBubbleLongClick(View v, ImMessage data, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 用户头像点击事件回调，默认实现
     *
     * @param v        点击的View
     * @param userId   点击的用户Id
     * @param position
     */
    protected void onUserAvatarClick(View v, String userId, int position, boolean isReceive) {
        // Clicks on the admin account open nothing.
        if (ADMIN_NAME.equals(userId)) {
            return;
        }

        //聊天详情点头像，将对方加入到未读会话列表的首位
        final ArrayList<String> conversationUidList = ChatUtils.getUnreadConversationUidList();
        // The unread-list route is used only for receive-side clicks when unread conversations
        // exist. The clicked user's encrypted id is inserted at index 0 so the profile screen
        // starts with them.
        if (isReceive && !ListUtils.isEmpty(conversationUidList)) {
            conversationUidList.add(0, DataCenter.genUserIdEcpt(userId));

            // The profile route gets the clicked id, the whole unread id list and a flag to show
            // unread paging.
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId))
                    .withStringArrayList("KEY_USER_ID_ECPTS", conversationUidList)
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean("KEY_SHOW_UNREAD", true)
                    .withBoolean("is_visitor", isReceive)
                    .navigate();
        } else {
            // Without an unread list, or from the send side, only the id and source are passed.
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId))
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean("is_visitor", isReceive)
                    .navigate();
        }
    }

    /**
     * 获取左边消息布局
     *
     * @return 返回一个resource
     */
    protected abstract int getReceiveContentLayout();

    /**
     * 获取右边消息布局
     *
     * @return 返回一个resource
     */
    protected abstract int getSendContentLayout();

    /**
     * 获取内容的图片View的id
     */
    protected int getRoundImageViewId() {
        // 0 means the content has no rounded image; setMessageState then skips the cover-color
        // changes.
        return 0;
    }

    /**
     * 重新发送
     *
     * @param v
     * @param data
     * @param position
     */
    protected void onResendClick(View v, ImMessage data, int position) {
    }

    protected boolean isReceive() {
        return mLayoutType == RECEIVE;
    }

    /**
     * 左边消息绑定数据
     *
     * @param holder   holder
     * @param data     数据，对应正在绑定的 item 数据；
     * @param position 索引，对应正在绑定的 item 在总数据中的索引；
     * @param payloads 载荷，对于相同的 viewType 多次刷新时使用的数据；
     */
    protected abstract void bindReceiveView(RVH holder, ImMessage data, int position, List<Object> payloads);

    /**
     * 消息右边绑定数据
     *
     * @param holder   holder
     * @param data     数据，对应正在绑定的 item 数据；
     * @param position 索引，对应正在绑定的 item 在总数据中的索引；
     * @param payloads 载荷，对于相同的 viewType 多次刷新时使用的数据；
     */
    protected abstract void bindSendView(SVH holder, ImMessage data, int position, List<Object> payloads);

    /**
     * 是否不发送已读回执
     *
     * @return 返回布尔型
     */
    protected boolean notSendAskRead() {
        // The default false lets setMessageState send read receipts; a subclass returns true to
        // suppress them for its rows.
        return false;
    }

    @Override
    public void bindView1(@NonNull final AbsChatDualItem.ViewHolder baseViewHolder, @NonNull final ImMessage data, final int position,
                          @NonNull List<Object> payloads) {
        // Order matters: shared decorations first, then the timestamp, the avatar and the subclass
        // bind, and setMessageState last so the status views reflect the final state.
        bindCheckBox(baseViewHolder, data, position);
        bindLikeStatus(baseViewHolder, data, position);
        showPromptText(baseViewHolder, data, position);
        final TextView timestamp = baseViewHolder.timeStamp;

        // Shared action that shows the timestamp; every branch that sets text calls it.
        final Runnable post = () -> timestamp.setVisibility(View.VISIBLE);
        // The first row always shows its timestamp.
        if (position == 0) {
            baseViewHolder.timeStamp.setText(DateUtils.getTimestampString(new Date(data.getServerTime())));
            post.run();
        } else {
            // Reads the row above from the adapter's list; position is at least 1 here.
            ImMessage previousData = getDataList().get(position - 1);
            // If the previous message's chat type is 27 and its msgType is not 10, the timestamp
            // is always shown. Otherwise it is hidden only when the two server times are close
            // enough. For example, a previous row of chat type 27 forces a visible stamp even one
            // second apart.
            if (previousData == null || previousData.getMsgType() == 10 || previousData.getChatMessage().getMsgType() != 27) {
                // A null previous row always gets a timestamp.
                if (previousData == null || !DateUtil.isCloseEnough(data.getServerTime(), previousData.getServerTime())) {
                    baseViewHolder.timeStamp.setText(DateUtils.getTimestampString(new Date(data.getServerTime())));
                    post.run();
                } else {
                    timestamp.setVisibility(View.GONE);
                }
            } else {
                baseViewHolder.timeStamp.setText(DateUtils.getTimestampString(new Date(data.getServerTime())));
                post.run();
            }
        }

        if (mLayoutType == RECEIVE) {
            ReceiveViewHolder receiveHolder = (ReceiveViewHolder) baseViewHolder;
            // The receive avatar always shows mToUser's avatar, whoever sent this particular
            // message.
            receiveHolder.hisAvatar.load(mToUser.avatarName);
            ((ReceiveViewHolder) baseViewHolder).hisAvatar.setOnClickListener(v -> {
                // Avatar taps on human customer-service accounts do nothing.
                if (HumanCustomerService.isHumanCustomerServiceAcc(mToUser.userIdEcpt)) {
                    return;
                }
                JumpUtil.jumpUserHomePage(mToUser.userIdEcpt);
            });
            // bindNikeName runs after the subclass bind, so the base nickname logic has the final
            // say on those two views.
            bindReceiveView((RVH) receiveHolder, data, position, payloads);
            bindNikeName(receiveHolder);
        } else {
            SendViewHolder sendHolder = (SendViewHolder) baseViewHolder;
            //消息已读
            View messageRead = sendHolder.messageRead;
            //我的头像
            sendHolder.myAvatar.load(DataCenter.getUser().avatarName);
            // The sender avatar always opens the current user's own profile.
            sendHolder.myAvatar.setOnClickListener(v -> JumpUtil.jumpUserHomePage(DataCenter.getUserIdEcpt()));
            if (messageRead != null) {
                if (data.getMsgStatus() == 3 && data.getMsgType() != 10) {
                    messageRead.setVisibility(View.VISIBLE);
                } else {
                    messageRead.setVisibility(View.GONE);
                }
            }

            // Whatever the status check above decided, the read marker leaves this step hidden;
            // bindSendView runs next and may change it.
            messageRead.setVisibility(View.GONE);
            bindSendView((SVH) sendHolder, data, position, payloads);
        }
        // Runs for both sides: sent rows get progress and status icons, received rows may trigger
        // a read receipt.
        setMessageState(data, baseViewHolder, position);
    }

    private void showPromptText(ViewHolder baseViewHolder, ImMessage data, int position) {
        // The prompt and the bottom spacer are mutually exclusive: with no promptText key, the
        // prompt is hidden and the spacer shown.
        if (data == null || data.getChatMessage() == null || data.getChatMessage().extMap == null
                || !data.getChatMessage().extMap.containsKey("promptText")) {
            baseViewHolder.promptText.setVisibility(View.GONE);
            baseViewHolder.bottomMargin.setVisibility(View.VISIBLE);
            return;
        }

        String promptText = data.getChatMessage().extMap.get("promptText");
        if (!TextUtils.isEmpty(promptText)) {
            baseViewHolder.promptText.setVisibility(View.VISIBLE);
            baseViewHolder.bottomMargin.setVisibility(View.GONE);

            String promptTextHighlight = data.getChatMessage().extMap.get("promptTextHighlight");
            // Only the first occurrence of the highlight is colored, and only when it appears in
            // the text. For example, text "3 free calls left" with highlight "3" colors the range
            // [0, 1).
            if (!TextUtils.isEmpty(promptTextHighlight) && promptText.contains(promptTextHighlight)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(promptText);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF881A")), promptText.indexOf(promptTextHighlight), promptText.indexOf(promptTextHighlight) + promptTextHighlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.promptText.setText(builder);
            } else {
                baseViewHolder.promptText.setText(promptText);
            }
        } else {
            // A present but empty promptText is handled like a missing one.
            baseViewHolder.promptText.setVisibility(View.GONE);
            baseViewHolder.bottomMargin.setVisibility(View.VISIBLE);
        }
    }

    private void bindCheckBox(ViewHolder baseViewHolder, ImMessage data, int position) {
        // Check mode is a flag on the adapter; with no adapter, or with the flag off, the checkbox
        // stays hidden.
        BaseAdapter<ImMessage, ?> adapter = getAdapter();
        if (adapter == null || !adapter.isCheckMode) {
            baseViewHolder.checkBox.setVisibility(View.GONE);
            return;
        }

        baseViewHolder.checkBox.setVisibility(View.VISIBLE);

        // Ext values are unboxed as Boolean: a missing isChecked means unchecked, and a missing
        // isCheckEnabled means enabled.
        boolean isChecked = data.getExt(K_ISCHECKED) != null && (boolean) data.getExt(K_ISCHECKED);
        boolean isCheckEnabled = data.getExt(K_IS_CHECK_ENABLED) == null || (boolean) data.getExt(K_IS_CHECK_ENABLED);

        baseViewHolder.checkBox.setChecked(isChecked);

        // A disabled row can always be unchecked, but if it is unchecked it refuses selection and
        // shows the limit toast.
        View.OnClickListener listener = v -> {
            if (!isCheckEnabled && !isChecked) {
                // 超出上限了
                baseViewHolder.checkBox.setChecked(false);
                ToastUtils.show(R.string.c_ct_reach_chatlist_check_limit);
                return;
            }

            // The toggle is recorded only when a listener exists. The new state is stored in the
            // message ext so the next bind restores it, and then the listener is told.
            if (mListener != null) {
                boolean newIsChecked = !isChecked;
                baseViewHolder.checkBox.setChecked(newIsChecked);
                data.putExt(K_ISCHECKED, newIsChecked);

                mListener.onItemCheck(baseViewHolder.layoutContent, data, position, newIsChecked);
            }
        };

        baseViewHolder.checkBox.setOnClickListener(listener);
        // A tap on the content area acts as a tap on the checkbox while check mode is on.
        baseViewHolder.layoutContent.setOnClickListener(listener);
    }

    private void bindLikeStatus(ViewHolder baseViewHolder, ImMessage data, int position) {
        // Sent rows return early because aiFeedBack exists only on ReceiveViewHolder; the casts
        // below depend on this.
        if (mLayoutType == SEND) {
            return;
        }
        if (data != null && data.getChatMessage() != null && data.getChatMessage().extMap != null
                && data.getChatMessage().extMap.containsKey(KEY_LIKE_STATUS)) {

            // Only the exact values K_IS_LIKE and K_IS_UNLIKE show the icon; any other value, or a
            // missing key, hides it.
            boolean isLike = Objects.equals(data.getChatMessage().extMap.get(KEY_LIKE_STATUS), K_IS_LIKE);
            boolean isUnlike = Objects.equals(data.getChatMessage().extMap.get(KEY_LIKE_STATUS), K_IS_UNLIKE);

            if (isLike || isUnlike) {
                ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setVisibility(View.VISIBLE);

                if (isLike) {
                    ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setImageResource(R.drawable.c_ip_icon_sweet);
                } else {
                    ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setImageResource(R.drawable.c_ip_icon_dislike);
                }

                // A tap removes the status from extMap, saves the message to the conversation
                // found through the peer's decoded id, and hides the icon without waiting for a
                // rebind.
                View.OnClickListener onClickListener = v -> {
                    data.getChatMessage().extMap.remove(KEY_LIKE_STATUS);
                    ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(data);

                    ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setVisibility(View.GONE);
                };

                ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setOnClickListener(onClickListener);
            } else {
                ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setVisibility(View.GONE);
            }
        } else {
            ((ReceiveViewHolder) baseViewHolder).aiFeedBack.setVisibility(View.GONE);
        }
    }

    /**
     * Labels show only when meUserMsg.nikeNameFlag is 2.
     */
    public void bindNikeName(ReceiveViewHolder receiveHolder) {
        if (meUserMsg != null && meUserMsg.nikeNameFlag == 2) {
            receiveHolder.mNikeName.setVisibility(View.VISIBLE);
            // 先判断备注，判断是否显示昵称标签
            if (!TextUtils.isEmpty(mToUser.alias)) {
                receiveHolder.mNikeName.setText(mToUser.alias);
                String remark = CornerStone.getContext().getResources().getString(R.string.ease_remark_str);
                receiveHolder.mNikeNameFlag.setText(remark);
                receiveHolder.mNikeNameFlag.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(mToUser.groupAlias) || mToUser.groupAlias.equals(mToUser.signature)) {
                    receiveHolder.mNikeName.setText(mToUser.signature);
                    receiveHolder.mNikeNameFlag.setVisibility(View.GONE);
                } else {
                    receiveHolder.mNikeName.setText(mToUser.groupAlias);
                    String nikename = CornerStone.getContext().getResources().getString(R.string.ease_nikename_str);
                    receiveHolder.mNikeNameFlag.setText(nikename);
                    receiveHolder.mNikeNameFlag.setVisibility(View.VISIBLE);
                }
            }
        } else {
            receiveHolder.mNikeName.setVisibility(View.GONE);
            receiveHolder.mNikeNameFlag.setVisibility(View.GONE);
        }
    }

    protected void setMessageState(ImMessage data, EasyViewHolder baseViewHolder, int position) {
        // Status 2 is handled only through the read-receipt branch below. Every other status
        // matters only for sent holders, so receive holders return here.
        if (data.getMsgStatus() != 2) {
            if (!(baseViewHolder instanceof SendViewHolder)) {
                return;
            }
            SendViewHolder sendViewHolder = (SendViewHolder) baseViewHolder;
            // Rows in statuses 3 and 4 need no status callback; every other non-2 status registers
            // one.
            if (data.getMsgStatus() != 4 && data.getMsgStatus() != 3) {
                setMessageSendCallback(data, position);
            }
            RoundImageView v = null;

            // The rounded image is looked up only when a subclass supplies a nonzero id.
            if (getRoundImageViewId() != 0) {
                v = (RoundImageView) baseViewHolder.obtainView(getRoundImageViewId());
            }

            switch (data.getMsgStatus()) {
                // Status 1 shows the spinner and a translucent black cover, alpha 66, over the
                // image.
                case 1:
                    sendViewHolder.progress.setVisibility(View.VISIBLE);
                    sendViewHolder.messageStatus.setVisibility(View.GONE);
                    if (v != null) {
                        v.setRoundCoverColor(Color.argb(66, 0, 0, 0));
                        v.showTopRoundCoverColor(true);
                    }

                    break;
                // Statuses 3 and 4 clear the spinner, the icon and the cover, and drop any upload
                // callback for the message.
                case 3:
                case 4:
                    sendViewHolder.progress.setVisibility(View.GONE);
                    sendViewHolder.messageStatus.setVisibility(View.GONE);
                    if (v != null) {
                        v.setRoundCoverColor(0);
                        v.showTopRoundCoverColor(true);
                    }
                    if (uploadCallBackMap.containsKey(data.getMsgId())) {
                        uploadCallBackMap.remove(data.getMsgId());
                    }
                    break;
                // Status 5 shows the status icon, which is the resend target, clears the cover and
                // drops the upload callback.
                case 5:
                    sendViewHolder.progress.setVisibility(View.GONE);
                    sendViewHolder.messageStatus.setVisibility(View.VISIBLE);
                    if (v != null) {
                        v.setRoundCoverColor(0);
                        v.showTopRoundCoverColor(true);
                    }
                    if (uploadCallBackMap.containsKey(data.getMsgId())) {
                        uploadCallBackMap.remove(data.getMsgId());
                    }
                    break;
                default:
                    break;
            }

        } else if (data.getMsgStatus() == 2) {
            // A receipt is sent only for non-type-10 messages that have not been acked, when the
            // subclass allows it and isConversationSendMsg agrees.
            if (data.getMsgType() != 10 && !notSendAskRead() && data.getIsAck() == 0) {
                if (isConversationSendMsg(data)) {
                    ImManager.getInstance().getChatManager().ackMsgRead(data.getFrom(), data);
                }
            }
        }
    }

    private boolean isConversationSendMsg(ImMessage data) {
        // The send-count rule applies only to star accounts; all others always pass. A count of 0
        // gives false and more than 1 gives true. A count of exactly 1 gives false when a card
        // message exists in the database for this session, and true otherwise.
        if (DataCenter.isStar()) {
            String sessionId = data.getChatMessage().getSessionId();
            int sendCount = ImManager.getInstance().getChatManager().getSendCount(sessionId, 0);
            if (sendCount == 0) {
                return false;
            }

            if (sendCount > 1) {
                return true;
            }

            // The database lookup uses the key "card_" followed by the peer's decoded user id and
            // the message's session id.
            ImMessage lastSendMsg = ImManager.getInstance().getChatManager().getDbMessage("card_" + DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), 0, sessionId);
            if (sendCount == 1 && lastSendMsg != null) {
                return false;
            }
        }
        return true;
    }

    private void setMessageSendCallback(final ImMessage data, final int position) {
        // Each bind overwrites the stored position, so the callback, registered only once per
        // message, refreshes the row's latest position rather than the one current at
        // registration.
        data.putExt("position", position);
        if (data.getMsgStatusCallBack() == null) {
            data.setMsgStatusCallBack((status, msg) -> {
                switch (status) {
                    case 4:
                        // Statuses 4 and 5 refresh the row; 5 also toasts the error text.
                        // getAdapter() is assumed non-null when the callback fires.
                        getAdapter().notifyItemChanged((Integer) data.getExt("position"));
                        break;
                    case 5:
                        getAdapter().notifyItemChanged((Integer) data.getExt("position"));
                        showErrorMessage(msg);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * 显示错误的消息
     */
    private void showErrorMessage(String errorMsg) {
        // The error text is shown exactly as the status callback supplied it.
        ToastUtils.show(errorMsg);
    }

    protected void loadAvatarView(ChatAvatarTouchAnimatorView avatarTouchView, String imageUrl, String defaultImageUrl, String pendantUrl, boolean displayn) {
        // Passes this item's side as the receive flag.
        loadAvatarView(isReceive(), avatarTouchView, imageUrl, defaultImageUrl, pendantUrl, displayn);
    }

    /**
     * 是否有正在运行的音频服务
     */
    protected boolean isMediaConflict() {
        // Conflict is reported only when a running audio holder exists and says it is running.
        IAudioService ruAudioService = AudioServiceManager.findRunningAudioHolder();
        return ruAudioService != null && ruAudioService.isRunning();
    }

    protected void setReadNotifyMessage(ImMessage data) {
        // Acks only unacked messages in status 2, without the type, subclass and send-count checks
        // of setMessageState.
        if (data.getIsAck() == 0 && data.getMsgStatus() == 2) {
            ImManager.getInstance().getChatManager().ackMsgRead(data.getFrom(), data);
        }
    }

    /**
     * 加载并显示用户的头像及挂件。
     * <p>
     * 面具聊天中的接收方头像优先使用面具头像，否则模糊显示。
     *
     * @param isReceive       是否为接收方。
     * @param view            用于显示用户头像的 ChatAvatarTouchAnimatorView 实例。
     * @param imageUrl        用户头像的URL。
     * @param defaultImageUrl 默认头像的URL。
     * @param pendantUrl      头像挂件的URL。
     * @param displayn        是否显示生日帽。
     */
    protected void loadAvatarView(boolean isReceive, ChatAvatarTouchAnimatorView view, String imageUrl,
                                  String defaultImageUrl, String pendantUrl, boolean displayn) {
        // The plain avatar is set first; the mask logic below may replace it.
        HeadHelper.setNewAvatar(view.getRingAvatar(), imageUrl);

        // 面具聊天时对方头像使用面具头像或模糊处理
        IChatH5Service chatService = RingRouter.instance().service(IChatH5Service.class);
        // When the service is absent, all mask handling is skipped and the plain avatar stays.
        if (chatService != null) {
            if (chatService.isMaskChat(context) && isReceive) {
                if (mToUser != null && mToUser.maskAvatar != null && !TextUtils.isEmpty(mToUser.maskAvatar) && (mToUser.maskAvatar.contains("https://") || mToUser.maskAvatar.contains("http://"))) {
                    AvatarHeadHelper.INSTANCE.setNewAvatar(view.getRingAvatar(), mToUser.maskAvatar);
                    return;
                }
                // With no usable mask avatar, the pendant bitmap is hidden and the avatar is
                // reloaded through a BlurTransformation built with 60f.
                if (view.getRingAvatar() != null) {
                    view.getRingAvatar().setShowOctagonPendantBitmap(false);
                    HeadHelper.setNewAvatar(view.getRingAvatar(), imageUrl, defaultImageUrl, new BlurTransformation(CornerStone.getContext(), 60f));
                }
            } else {
                // Outside mask chat, and on the send side, the mask is turned off and the pendant
                // bitmap turned back on.
                view.getRingAvatar().showMask(false);
                view.getRingAvatar().setShowOctagonPendantBitmap(true);
            }
        }
        if (view.getBirthDayHat() != null) {
            view.getBirthDayHat().setVisibility(displayn ? View.VISIBLE : View.GONE);
        }
        // The pendant URL is preprocessed for a square of avatarPendantSize pixels before it is
        // applied.
        String url = CDNSwitchUtils.preHandlePendantUrl(pendantUrl, new Size(avatarPendantSize, avatarPendantSize));
        HeadHelper.setAvatarGuardianPendant(url, view.getRingAvatar());

    }

    /**
     * A boolean return of true means the listener handled the event, and the item's default is
     * then skipped.
     */
    public interface OnRowChatItemClickListener {

        /**
         * Called only after the checkbox and the message ext already hold the new state.
         */
        void onItemCheck(View itemView, ImMessage data, int position, boolean isChecked);

        /**
         * 气泡单击事件回调，默认实现
         *
         * @param v        点击的View
         * @param data     对应的im消息信息
         * @param position
         */
        boolean onBubbleClick(View v, ImMessage data, int position);

        /**
         * 气泡长按事件回调，默认实现
         *
         * @param v        点击的View
         * @param data     对应的im消息信息
         * @param position
         * @return
         */
        boolean onBubbleLongClick(View v, ImMessage data, int position);

        /**
         * 用户头像点击事件回调，默认实现
         *
         * @param v             点击的View
         * @param userId        点击的用户的userId
         * @param requestCodeId
         * @return
         */
        boolean onUserAvatarClick(View v, String userId, int requestCodeId);

        /**
         * 重新发送
         *
         * @param data 数据，对应正在绑定的 item 数据；
         * @return true下面不需要执行
         */
        boolean onResendClick(View v, ImMessage data, int position);

        void onVoiceCallClick();

        void onVideoCallClick();

        /**
         * The caller in this class ignores the return value and always consumes the long press.
         */
        boolean onUserAvatarLongClick(View v, String userId, int position);

        /**
         * isSend is true only for the send-side avatarAnimation; isAnim separates the ongoing
         * animation callback from the start callback.
         */
        void onAvatarTouchAnimation(long userId, boolean isSend, boolean isAnim);
    }

    /**
     * 左边接收方的viewholder
     */
    public static class ReceiveViewHolder extends ViewHolder {

        public boolean isInflated;
        public View mInflateView;
        /**
         * These initializers run after super(itemView), so obtainView can already look up views in
         * the item view.
         */
        public ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView = obtainView(R.id.chat_avatar);
        public ViewStub mAvatarAnimPromt = obtainView(R.id.layout_head_promt);
        TextView mNikeName = obtainView(R.id.tv_nikename);
        TextView mNikeNameFlag = obtainView(R.id.tv_nikename_flag);
        public FrameLayout mContainer = obtainView(R.id.container);
        public LottieAnimationView mLottieView;
        MateImageView aiFeedBack = obtainView(R.id.ai_gou_dan_feedback);

        public MateImageView
                hisAvatar = obtainView(R.id.hisAvatar);

        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 右边发送方的viewholder
     */
    public static class SendViewHolder extends ViewHolder {
        View
                progress = obtainView(R.id.progress_bar);
        ImageView
                messageStatus = obtainView(R.id.msg_status);
        /**
         * Public and possibly absent from a layout; bindView1 null-checks it before toggling
         * visibility.
         */
        public View messageRead = obtainView(R.id.message_read);
        public MateImageView
                myAvatar = obtainView(R.id.myAvatar);
        public ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView = obtainView(R.id.chat_avatar);

        public SendViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 通用viewholder
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        public TextView timeStamp = obtainView(R.id.timestamp);
        public ViewGroup container = obtainView(R.id.container);// 内容区域
        public RelativeLayout topContainer;
        public CheckBox checkBox;
        TextView promptText;
        public ViewGroup layoutContent;
        View bottomMargin;

        public ViewHolder(@NonNull View view) {
            super(view);

            topContainer = obtainView(R.id.top_container);
            // The top container is hidden when the holder is created, and nothing in this class
            // shows it again.
            topContainer.setVisibility(View.GONE);

            checkBox = obtainView(R.id.checkbox);
            // The prompt text is bound to the free_call_count view; showPromptText toggles it
            // against bottomMargin.
            promptText = obtainView(R.id.free_call_count);
            layoutContent = obtainView(R.id.layout_content);
            bottomMargin = obtainView(R.id.bottom_margin);
        }
    }

    /**
     * CLASS retention keeps the annotation for static checks only; it restricts the constructor
     * argument and mLayoutType to RECEIVE or SEND.
     */
    @IntDef({RECEIVE, SEND})
    @Retention(RetentionPolicy.CLASS)
    public @interface Constraint {
    }
}
