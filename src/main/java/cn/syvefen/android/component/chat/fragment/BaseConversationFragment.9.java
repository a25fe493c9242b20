package cn.syvefen.android.component.chat.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chat.utils.ServerMessageSender;
import cn.syvefen.android.chatroom.event.ResendMediaEvent;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.RefreshCommodityUrlEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.api.IBuzzApi;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatSceneReachUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.home.user.view.LeftScrollViewPager;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.track.ChatEventUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.square.photopicker.utils.ImageLoader;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.LogWithLine;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.request.callback.CallbackAdapter;
import cn.syvefen.lib.widget.toast.MateToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog;
import com.syvefen.ringgift.track.GiftTrack;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 会话基类
 */
@RegisterEventBus
@ClassExposed
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements MsgListener,
        IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {

    public static ImUserBean toUser;
    public String toChatUserId;
    public SwitchRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public EaseNavigateBar navigateBar;
    public BaseConversationPersenter persenter;
    public PasteEditText etEdit;
    public SingleChatMediaMenu chatMediaMenu;
    public MessageSender sender;

    /**
     * 缓存中有新消息时刷新列表
     */
    public void refreshNewMsg() {
        if(adapter == null|| getActivity() == null || conversation ==null){
            return;
        }
        List<ImMessage>  list = conversation.getCacheMsgs();
        boolean  isNewData = false;
        // With nothing shown yet, any non-empty cache counts as new.
        if(ListUtils.isEmpty(emMessages)){
            isNewData = !ListUtils.isEmpty(list);
        }else{
            // A shown list with an empty cache counts as new data, so clearing the conversation
            // also clears the view.
            if(ListUtils.isEmpty(list)){
                isNewData = true;
            }else{
                // New data is detected only by comparing the last message id in the cache with the
                // last one shown. A change earlier in the list with the same tail does not trigger
                // a refresh here.
                isNewData = !list.get(list.size()-1).getMsgId().equals(emMessages.get(emMessages.size()-1).getMsgId());
            }
        }
        if(isNewData) {
            emMessages.clear();
            emMessages.addAll(conversation.getCacheMsgs());
            adapter.updateDataSet(emMessages);
            // While the user is reading history the list is refreshed but not moved, so their
            // scroll position is kept.
            if(!isLookHistory &&adapter.getItemCount() >0){
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    public void scrollToBottomOnBottom(boolean isForce) {
        if (recyclerView == null) return;
        if (isNeedScrollToBottom(isForce)) {
            // Scrolls to getItemCount(), one past the last index, to land at the very end of the
            // list.
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Subscribe
    public void refreshToUserCommodityUrl(RefreshCommodityUrlEvent event) {
        // toUser is static and shared across instances, so the commodity url is updated only for
        // the user whose encrypted id matches the event.
        if (TextUtils.equals(toUser.userIdEcpt, event.userIdEcpt)) {
            toUser.commodityUrl = event.commodityUrl;
        }
    }


    /**
     * 移除窗口遮罩
     */
    public void removeMask() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1.0f;
            getActivity().getWindow().setAttributes(lp);
        }
    }


    public void setInitHeight() {
        if (chatMediaMenu != null) {
            // The current menu state is re-applied before the height is set, so the layout uses
            // the new height from its current state.
            this.onStateChanged(true, 0, chatMediaMenu.getCurrentState(),true);
            int offset = ScreenUtils.getActionBarSize();
            // Keyboard height is estimated as screen height minus root view height minus the
            // action bar size.
            int keyboardHeight = KeyboardUtil.getScreenHeight(getActivity()) - getRootViewHeight() - offset;
            chatMediaMenu.setHeight(true, keyboardHeight);
        }
    }


    /**
     * 重发消息确认弹窗
     */
    public void showResentDialog(final ImMessage em, final int position) {
        if (getContext() == null) {
            return;
        }
        DialogUtils.z(getContext(), getContext().getResources().getString(R.string.c_ct_repeat_send_pic), new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                // 更改时间
                em.setLocalTime(System.currentTimeMillis());
                em.setServerTime(ImManager.getInstance().getServerTime());
                ChatMessage message = em.getChatMessage();
                // Resend path depends on message type. Types 1 to 5 go through ResendMediaEvent,
                // which leaves media resending to its subscriber. Types 12 and 13 remove the
                // failed message and send a fresh one. All others are resent as they are.
                switch (message.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        MartianEvent.post(new ResendMediaEvent(em));
                        break;
                    case 13:
                        // The old message is removed first so the freshly generated message
                        // replaces it instead of appearing next to it.
                        conversation.removeMessage(em.msgId);
                        sender.sendDiceMessage();
                        break;
                    case 12:
                        conversation.removeMessage(em.msgId);
                        sender.sendMaskFingerMessage();
                        break;
                    default:
                        // The status is set to 1 before sending so the list shows the message in
                        // its resent state.
                        em.setMsgStatus(1);
                        ServerMessageSender.sendMsg(em);
                        if (message.getMsgContent() != null && message.getMsgContent() instanceof JsonMsg) {
                            int type = EmojLightInteractionBean.getLightEmojiType(((JsonMsg) message.getMsgContent()).messageType);
                            if (type > -1) {
                                // The light-emoji description is sent 300 ms after the message
                                // itself, and only for JsonMsg content whose type maps to a
                                // non-negative light-emoji type.
                                LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
                                    @Override
                                    public void execute() {
                                        ChatApiService.sendPoktItDesc(toChatUserIdEcpt, type, null);
                                    }
                                }, 300);
                            }
                        }
                        break;
                }
                // Runs after every branch, so the list reflects the removal or status change at
                // once.
                updateEmMessageListView();
            }

            @Override
            public void cancel() {

            }
        });
    }




    protected Post post;
    protected int newMsgCount;
    public Conversation conversation;
    public String toChatUserIdEcpt;
    protected LeftScrollViewPager mViewpager;
    ImageView bgIv;
    public void setMViewpager(LeftScrollViewPager viewpager) {
        mViewpager = viewpager;
    }



    public void setChatMediaMenu(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            chatMediaMenu.setText(msg);
        }
    }

    public void showEmptyForbidden() {
        DialogUtils.x(getActivity(), "", getString(R.string.c_ct_no_empty_msg));
    }


    public void sendTextEmMessageListView() {
        if(adapter == null|| getActivity() == null){
            return;
        }
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        // The recommendation message is added only when the conversation is empty and the chat was
        // opened from the RECOMMEND_WANT_CHAT source.
        if( ListUtils.isEmpty(emMessages) ){ //会话为空时展示推荐词
            if("RECOMMEND_WANT_CHAT".equals(ChatEventUtils.source)) {
                emMessages.add(sender.sendRecommendMessage(toChatUserId,conversation));
            }
        }
        // When the newest cached message has type 1, only that one item is appended, avoiding a
        // full rebind. Any other type replaces the whole data set.
        if(emMessages.size() != 0 && emMessages.get(emMessages.size() - 1).getChatMessage().getMsgType()== 1){
            adapter.addSingleData(emMessages.get(emMessages.size() - 1));
        }else{
            adapter.updateDataSet(emMessages);
        }
        if(adapter.getItemCount() >0){
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private boolean isLookHistory = false;
    public CopyOnWriteArrayList<ImMessage> emMessages;

    /**
     * 更新会话
     */
    @Override
    public void updateEmMessageListView() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        // The list is rebuilt on the UI thread because this can be called from IM callbacks on
        // other threads. emMessages is a CopyOnWriteArrayList so readers never see it half
        // cleared.
        getActivity().runOnUiThread(() -> {
            emMessages.clear();
            emMessages.addAll(conversation.getCacheMsgs());
            adapter.updateDataSet(emMessages);
            if (!isLookHistory && adapter.getItemCount() > 0){
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    public void sendTextScrollToLast(){
        RxUtils.runOnUiThread(b -> {
            if (recyclerView != null && adapter != null){
                // Scrolls to the last index, so an empty adapter passes -1.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
    public void updateListViewScrollToLast(){
        RxUtils.runOnUiThread(b -> {
            // Counts as at the bottom when fewer than 10 items lie below the last visible one. For
            // example, with 50 items and the last visible at 40, 50 - 40 - 1 = 9, which scrolls.
            // This reads adapter and recyclerView before the null check on the next line.
            boolean isBottom = adapter.getItemCount() - ((LinearLayoutManager) recyclerView
                    .getLayoutManager()).findLastVisibleItemPosition() - 1 < 10;
            if (isBottom && recyclerView != null && adapter != null){
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    public void textRecallListView(String msgId ,String text){
        if (adapter == null || getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            ChatMessage chatMessage = ChatMessage.buildSystemMessage(text);
            // The recall notice takes the last message's local time so it keeps its place in time
            // order.
            if (conversation.getLastMsg() != null) {
                chatMessage.msgTime = conversation.getLastMsg().getLocalTime();
            }
            // The recalled message is replaced in the conversation cache. emMessages is then
            // rebound as it is, so the change shows only if emMessages holds that same cached
            // message object.
            conversation.updateCacheMsg(msgId,chatMessage);
            adapter.updateDataSet(emMessages);
            if (!isLookHistory && adapter.getItemCount() > 0){
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    protected void setTitleText() {
        AsyncHelper.runOnUiThread(() -> {
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * 设置聊天背景
     */
    public void setChatBackground(final String uri, boolean saveLocal) {
        if(DataCenter.getUser() == null){
            return;
        }
        if (StringUtils.isEmpty(uri)) {
            if(bgIv!=null) {
                bgIv.setImageDrawable(null);
            }
        } else {
            // Remote backgrounds are downloaded as files through Glide. Any other uri is treated
            // as a local path.
            if (uri.contains("http://") || uri.contains("https://")) {
                // Copied into an effectively final local because the anonymous target reads it
                // later.
                boolean finalSaveLocal = saveLocal;
                Glide.with(CornerStone.getContext()).asFile()
                        .load(uri)
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if(finalSaveLocal){
                                    String filename = FileHelper.getImageFileName(null);
                                    Storage.storeImgExtAppDir(CornerStone.getContext(),resource,filename, Environment.DIRECTORY_PICTURES,new CallbackAdapter(){
                                        @Override
                                        public void onSuccess(@NotNull Context context, @NotNull StorageResult result) {
                                            // The saved path is stored per current user and per
                                            // chat partner, so each conversation keeps its own
                                            // background.
                                            SPFUtil.putChatBackgroudByUser(DataCenter.getUserIdEcpt(),toChatUserIdEcpt,result.getPath());
                                        }
                                    });
                                }
                                ImageLoader.displayImageCentreCrop(bgIv.getContext(),"file://"+resource.getAbsolutePath(),bgIv);
                            }
                        });
            } else {
                //Activity should be active before request permission. Or the app will crash
                if (!GlideUtils.isActivityFinished(getActivity()) && (uri.contains(getContext().getPackageName()) || new RxPermissions(getActivity()).g(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    // A missing file leaves the current background unchanged.
                    if(!FileHelper.isFileExists(CornerStone.getContext(),uri)){
                        return;
                    }
                    if (MediaHelper.checkAndroid_Q()) {
                        ImageLoader.displayImageCentreCrop(bgIv.getContext(),uri,bgIv);
                    } else {
                        ImageLoader.displayImageCentreCrop(bgIv.getContext(),"file://"+uri,bgIv);
                    }
                }
            }
        }
    }

    public void setTitleBar() {
        if (navigateBar == null) {
            return;
        }
        navigateBar.setNewMsg(newMsgCount);
        navigateBar.setMoreClickListener(view -> {
            // With no post and no uri on the user, the single-chat "more" page opens. Otherwise
            // the page that also receives the post opens.
            if (post == null && StringUtils.isEmpty(toUser.uri)) {
                RingRouter.instance().route("/chat/singleMore").withParcelable("toUser", toUser).withString("toChatUserIdEcpt", toChatUserIdEcpt).navigate();
            } else {
                RingRouter.instance()
                        .route("/chat/more")
                        .withParcelable("post", post)
                        .withParcelable("toUser", toUser)
                        .navigate();
            }
        });
        navigateBar.setGoBackOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        navigateBar.setFollowClickListener(view -> setFollowStatus(toUser));
        navigateBar.setTitleOnClickListener(view -> {
            if (toUser != null) {
                // Buzz identities open their own info page instead of the user profile.
                if(toUser.isBuzzIdentity()) {
                    RingRouter.instance()
                            .route("/chat/buzzInfoPage")
                            .withString("targetUserId", toUser.userIdEcpt)
                            .withString("source", ChatEventUtils.PVRecorder.ChatAddr.CHAT)
                            .navigate();
                }else{
                    RingRouter.instance()
                            .route("/user/HisRingInfoActivity")
                            .withString("userIdEcpt", toUser.userIdEcpt)
                            .withString("source", ChatEventUtils.PVRecorder.ChatAddr.CHAT)
                            .navigate();
                }
            }

        });
        LogWithLine.d("IntimacyHandler","setTitleBar: " + toChatUserId);
        navigateBar.showIntimation(toUser);
    }

    private ValueAnimator valueAnimator;

    private void smoothScrollToHeight(int pxHeight, boolean needScrollToPos, Runnable onAnimationEnd) {
        // The animator is rebuilt for every non-zero target height. A target of 0 reuses the
        // previous animator when one exists, replaying its old start and end values rather than
        // animating from the current height.
        if (valueAnimator == null || pxHeight != 0) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
            // A height of -1 is MATCH_PARENT, which cannot be animated from, so the measured
            // height is used as the start value.
            valueAnimator = ValueAnimator.ofInt(params.height == -1 ? refreshLayout.getMeasuredHeight() : params.height, pxHeight);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.setDuration(150);
            valueAnimator.addUpdateListener(animation -> {
                if (refreshLayout != null && recyclerView != null) {
                    // The same params object is mutated on every frame and set again, so the
                    // layout is requested for each animated value.
                    params.height = (Integer) animation.getAnimatedValue();
                    refreshLayout.setLayoutParams(params);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The end callback runs only when scrolling was requested and the list still
                    // exists. With needScrollToPos false, onAnimationEnd is never called.
                    if (recyclerView != null && adapter != null && needScrollToPos) {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        if (onAnimationEnd != null) {
                            onAnimationEnd.run();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        valueAnimator.start();
    }

    /**
     * 礼物动效弹窗
     */
    private GiftDynamicEffectDialog giftDynamicEffectDialog;




    @Override
    public void sendGiftSuccess(GiftHeartfeltResult giftHeartfeltResult, BaseKotlinDialogFragment giftDialogFragment, int chatId, boolean isAnim) {
        // The broadcast is posted before anything else, so subscribers hear of the send even if a
        // later step here fails.
        MartianEvent.post(new EventMessage(1302, false));
        if (conversation != null) {
            // Marks that a limited gift was sent and drops the flag for limited conversation
            // deletion.
            conversation.putExtInfo("hasSendLimitGift", true);
            conversation.removeExtInfo("limitedDeleteConversation");
        }
        uploadSource();
        GiftTrack.sendGiftChatClick(giftHeartfeltResult.xdGift.itemIdentity, chatId);

        giftDynamicEffectDialog = GiftDynamicEffectDialog.newInstance(giftHeartfeltResult.xdGift);
        giftDynamicEffectDialog.show(getChildFragmentManager());

        // The gift picker closes only after the effect dialog is shown.
        giftDialogFragment.dismiss();
    }


    @Override
    public void sendGiftFailed(int code, String message, BaseKotlinDialogFragment giftDialogFragment) {
        // Code 80000 means the balance is too low, so the user is sent to the pay page with source
        // code 1811. All other codes just show the server message.
        if (code == 80000) {
            ToastUtils.show(getString(R.string.c_ct_ring_coin_not_enough));
            Map<String, String> map = new HashMap<>(2);
            map.put("sourceCode", "1811");
            map.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.NEW_PAY, map))
                    .withBoolean("isShare", false)
                    .withInt("payStatus", 5)
                    .navigate();
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void setGiftRedRemind(boolean showRedPointPoint) {
        if (chatMediaMenu == null) {
            return;
        }

        chatMediaMenu.setTabGiftRedRemind(showRedPointPoint);
    }


    @Override
    public void uploadSource() {
        // Nothing is uploaded without a target user or while mask mode is on.
        if (toUser == null || ChatMaskUtil.isMaskFlag(getContext())) {
            return;
        } else {
            ChatSceneReachUtils.uploadSource(toUser);
        }
    }

    public void setLikeStatus(ImMessage message,int msgType,String content){
        ChatMessage chatMessage = message.getChatMessage();
        // extMap is created lazily because messages may arrive without one.
        if ( chatMessage.extMap ==null ){
            chatMessage.extMap =new HashMap<>();
        }
        chatMessage.extMap.put("likeStatus",content);
        //更新数据库
        conversation.updateMessage(message);
        adapter.notifyDataSetChanged();
      // Only "isLike" counts as 1. Any other content is sent as 0.
      int score =  "isLike".equals(content) ? 1 : 0;
        //请求接口
        RingNet.request(RingNet.obtain(IBuzzApi.class).getAiGouDanFeedback(message.msgId, score), new RingNetListener<HttpResult<Boolean>>() {
            @Override
            public void onNext(HttpResult<Boolean> booleanHttpResult) {
                if(booleanHttpResult.success()){
                    MateToast.showToast("感谢您的反馈");
                }else{
                    MateToast.showToast(booleanHttpResult.getMsg());
                }
            }
        });
    }

    public void userRelationship(boolean isFollow) {
        setFollowStatus(toUser);
    }


    /**
     * 更新输入框提示文字
     */
    public void updateFreeChatChance(int freeMsgTimes) {
        if (freeMsgTimes > 0) {
            final String s = String.valueOf(freeMsgTimes);
            String text = "您还有" + s + "次免费发消息机会";
            SpannableString hintText = new SpannableString(text);
            // Red span covers only the count digits, from index 3 to 3 + its length: with 12
            // chances the text is "您还有12次免费发消息机会" and indices 3 to 5 turn red. The three-character
            // prefix is fixed, so the offsets stay valid only while that literal keeps it.
            hintText.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The prefix and the suffix after the count are both grey, so the whole hint is
            // coloured without overlapping the red span.
            hintText.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), 3 + s.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etEdit.setHint(new SpannableString(hintText));
        } else {
            etEdit.setHint("输入新消息");
            etEdit.setHintTextColor(Color.parseColor("#BABABA"));
        }
    }

    @Override
    protected BaseConversationPersenter createPresenter() {
        // Also kept in persenter so the public field and the base presenter point to the same
        // object.
        return persenter = new BaseConversationPersenter(this);
    }
}
