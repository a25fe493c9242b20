/*
 * Base binder for voice-party chat room message rows. It binds one ImMessage per list position
 * into a ViewHolder: shared row setup runs first, then each subclass's onSetUpView. The shared
 * setup fills the timestamp and avatar, and routes bubble, status icon and avatar taps into one
 * onClick. That onClick looks the message up by position and forwards it to the optional
 * BubbleClickListener. setMessageState, used by subclasses, switches the loading and status views
 * by message status and attaches a status callback that refreshes the row through the adapter.
 * Avatar taps the listener does not consume open the sender's home page.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import logging.Logger2;

/**
 * T ties each subclass to its own ViewHolder subtype, so onSetUpView gets the extra views without
 * casting.
 */
public abstract class RowChatRoom<T extends RowChatRoom.ViewHolder> extends BaseTypeAdapter.AdapterBinder<ImMessage, T> {

    /**
     * 回调监听器接口
     */
    public interface BubbleClickListener {
        /**
         * 点击重发按钮回调方法
         *
         * @param view     当前重发按钮
         * @param message  重发消息
         * @param position 消息属于列表中的位置
         * @return 是否已被消费, 如果为true，则不会继续传递
         */
        boolean onResendClick(View view, ImMessage message, int position);

        /**
         * 点击消息Bubble回调方法
         *
         * @param view     消息Bubble
         * @param message  被点击的消息
         * @param position 消息属于列表中的位置
         * @return 是否已被消费, 如果为true，则不会继续传递
         */
        boolean onBubbleClick(View view, ImMessage message, int position);

        /**
         * 长按消息Bubble回调方法
         *
         * @param view     消息Bubble
         * @param message  被长按的消息
         * @param position 消息属于列表中的位置
         * @return 是否已被消费, 如果为true，则不会继续传递
         */
        boolean onBubbleLongClick(View view, ImMessage message, int position);

        /**
         * 点击头像回调方法
         *
         * @param view    头像
         * @param fromId  属于消息发送方ID
         * @param position 消息属于列表中的位置
         * @return 是否已被消费, 如果为true，则不会继续传递
         */
        boolean onUserAvatarClick(View view, String fromId, int position);
    }

    public ImUserBean toUser;
    /**
     * Optional. The forwarding methods below return false when it is null, and the no-arg
     * constructor leaves it null.
     */
    protected BubbleClickListener bubbleClickListener;
    /**
     * Delay in milliseconds before a timestamp on a message whose showAnim extra is true gets
     * hidden.
     */
    private final int TIME_DELAY   = 500;

    public RowChatRoom(BubbleClickListener listener) {
        this.bubbleClickListener = listener;
    }

    public RowChatRoom() {
    }

    @Override
    public void bindView(@NotNull T holder, @NotNull ImMessage data, int position, List<Object> list) {
        // Base setup runs first so onSetUpView can overwrite its text, avatar or listeners, as the
        // follow row does for the avatar.
        setUpBaseView(holder, data, position);
        onSetUpView(data, holder, position);
    }

    /**
     * 必须实现的方法，进行具体消息内容的View操作
     *
     * @param message  消息内容
     * @param holder   消息内容布局中根View的ViewHolder
     * @param position 消息属于列表中的位置
     */
    protected abstract void onSetUpView(ImMessage message, T holder, int position);

    /**
     * 点击事件的统一处理方法
     *
     * @param view          发生点击事件的View
     * @param position      消息属于列表中的位置
     */
    private void onClick(View view, int position) {
        // The position is the value captured when the row was bound. A null view or a negative
        // position ends the click with nothing forwarded.
        if (view == null) {
            return;
        }

        if (position < 0) {
            return;
        }
        try {
            // The message is read again from the adapter's list at click time. Any exception here,
            // such as a position past the end of the list, ends the click with nothing forwarded.
            ImMessage msg = getDataList().get(position);

            int id = view.getId();
            if (id == R.id.bubble) {//click on content
                onBubbleClick(view, msg, position);
            } else if (id == R.id.msg_status) {//click on failed icon
                //redo send message
                onResendClick(view, msg, position);
            } else if (id == R.id.iv_userhead) {
                // Only the sender id is passed on, so onUserAvatarClick can route without the
                // message.
                onUserAvatarClick(view, msg.getFrom(), position);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重发按钮点击事件
     */
    private boolean onResendClick(View view, ImMessage message, int position) {
        return bubbleClickListener != null && bubbleClickListener.onResendClick(view, message, position);
    }

    /**
     * 设置发送消息回调
     *
     * @param message  消息内容
     * @param position 消息属于列表中的位置
     */
    private void setMessageSendCallback(ImMessage message, int position) {
        // The position is stored on the message instead of captured in the lambda. The single
        // callback registered below then notifies whichever index the latest bind wrote. For
        // example, a message rebound from index 3 to index 4 refreshes row 4.
        message.putExt("position", position);
        // The callback is registered once per message; later binds only update the stored
        // position.
        if (message.getMsgStatusCallBack() == null) {
            message.setMsgStatusCallBack((status, errorMsg) -> {
                switch (status) {
                    // Statuses 4 and 5 both redraw the row so setMessageState can switch its
                    // views, and status 5 also toasts the error text. Other statuses are ignored.
                    case 4:
                        getAdapter().notifyItemChanged((int) message.getExt("position"));
                        break;
                    case 5:
                        getAdapter().notifyItemChanged((int) message.getExt("position"));
                        showErrorMessage(errorMsg);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    private void showErrorMessage(String errorMsg){
        MateToast.showToast(errorMsg);
    }

    /**
     * 设置一些通用的View样式
     */
    private void setUpBaseView(@NonNull T holder, @NonNull ImMessage message, int position) {
        if (message == null) {
            return;
        }
        // Text is filled when the row is first, when it follows a type 27 message, or when its
        // server time is not close enough to the previous message's. In the close-enough case the
        // view is just hidden.
        TextView timeStampView = holder.timeStampView;
        if (timeStampView != null) {
            if (position == 0) {
                timeStampView.setText(DateUtils.getTimestampString(new Date(message.getServerTime())));
                try {
                    // With the showAnim extra true, the view is hidden after TIME_DELAY (500 ms)
                    // through RxUtils on the UI thread; otherwise it is hidden now. A non-Boolean
                    // extra throws ClassCastException, which is printed and leaves visibility
                    // unchanged.
                    if (message.getExt("showAnim") != null && (boolean) message.getExt("showAnim")) {
                        RxUtils.runOnUiThreadDelay(it -> holder.timeStampView.setVisibility(View.GONE), TIME_DELAY, TimeUnit.MILLISECONDS);
                    } else {
                        holder.timeStampView.setVisibility(View.GONE);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            } else {
                // Here position is at least 1, so position - 1 names the earlier row.
                ImMessage prevMessage = getDataList().get(position - 1);
                if (prevMessage != null && prevMessage.getRoomMsg().getType() == 27) {
                    timeStampView.setText(DateUtils.getTimestampString(new Date(message.getServerTime())));
                    try {
                        if (message.getExt("showAnim") != null && (boolean) message.getExt("showAnim")) {
                            RxUtils.runOnUiThreadDelay(it -> holder.timeStampView.setVisibility(View.GONE), TIME_DELAY, TimeUnit.MILLISECONDS);
                        } else {
                            holder.timeStampView.setVisibility(View.GONE);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                } else if (prevMessage != null && DateUtil.isCloseEnough(message.getServerTime(), prevMessage.getServerTime())) {
                    timeStampView.setVisibility(View.GONE);
                } else {
                    timeStampView.setText(DateUtils.getTimestampString(new Date(message.getServerTime())));
                    try {
                        if (message.getExt("showAnim") != null && (boolean) message.getExt("showAnim")) {
                            RxUtils.runOnUiThreadDelay(it -> holder.timeStampView.setVisibility(View.GONE), TIME_DELAY, TimeUnit.MILLISECONDS);
                        } else {
                            holder.timeStampView.setVisibility(View.GONE);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();

                    }
                }
            }
        }
        if (holder.userAvatarView != null) {
            // The base avatar comes from the room message's avatar and background colour.
            // Subclasses may draw over it.
            HeadHelper.setUserAvatar(message.getRoomMsg().avatar, message.getRoomMsg().bgColor, holder.userAvatarView);
        }
        if (holder.lotLoading != null) {
            holder.lotLoading.setSpeed(0.6f);
        }
        if (holder.bubbleLayout != null) {
            // The handler returns true whatever the listener answers, so a long press is always
            // consumed and no click follows it.
            holder.bubbleLayout.setOnLongClickListener(v -> {
                if (v == null) {
                    return false;
                }
                if (position < 0) {
                    return false;
                }
                // As in onClick, the message is read from the list by the position captured at
                // bind time.
                ImMessage msg = getDataList().get(position);
                Logger2.log("OnBubbleLongClick() called with: view = [" + v + "] message = " + msg + " position = " + position);

                onBubbleLongClick(v, msg, position);
                return true;
            });
        }

        if (holder.bubbleLayout != null) {
            // The bubble, status icon and avatar all share one onClick, which dispatches on the
            // view id.
            holder.bubbleLayout.setOnClickListener(v -> RowChatRoom.this.onClick(v, position));
        }
        if (holder.statusView != null) {
            holder.statusView.setOnClickListener(v -> RowChatRoom.this.onClick(v, position));
        }
        if (holder.userAvatarView != null) {
            holder.userAvatarView.setOnClickListener(v -> RowChatRoom.this.onClick(v, position));
        }
    }

    /**
     * 点击消息内容区域回调
     *
     * @param view      消息所在的Bubble View
     * @param message   被点击的消息
     * @param position  消息属于列表中的位置
     * @return          是否已被消费，如果消费则不会再继续传递
     */
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        return bubbleClickListener != null && bubbleClickListener.onBubbleClick(view, message, position);
    }

    /**
     * 长按消息内容区域回调
     *
     * @param view      消息所在的Bubble View
     * @param message   被点击的消息
     * @param position  消息属于列表中的位置
     * @return          是否已被消费，如果消费则不会再继续传递
     */
    public boolean onBubbleLongClick(View view, ImMessage message, int position) {
        return bubbleClickListener != null && bubbleClickListener.onBubbleLongClick(view, message, position);
    }

    public boolean onUserAvatarClick(View view, String userId, int position) {
        // A listener that returns true consumes the tap and skips the default navigation below.
        if (bubbleClickListener != null && bubbleClickListener.onUserAvatarClick(view, userId, position)) {
            return true;
        }
        // The sender id admin gets no profile page, and the tap is reported as not consumed.
        if ("admin".equals(userId)) {
            return false;
        }
        // Any other id is passed through DataCenter.genUserIdEcpt and sent with source CHAT_DETAIL
        // to the user home route, and the tap counts as consumed.
        RingRouter.instance().route("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId)).withString("KEY_SOURCE", "CHAT_DETAIL").navigate();
        return true;
    }

    /**
     * 消息具体状态变化View处理
     *
     * @param message        消息内容
     * @param needSendAction 是否需要发送已读回执
     * @param viewHolder     消息内容的根View的ViewHolder
     * @param position       消息属于列表的位置
     */
    void setMessageState(ImMessage message, boolean needSendAction, T viewHolder, int position) {
        // Status 2 may only send a read ack, and only when needSendAction is set and getIsAck() is
        // 0. It then returns without touching the progress or status views.
        if (message.getMsgStatus() == 2) {
            if (needSendAction && message.getIsAck() == 0 && message.getMsgStatus() == 2) {
                //发送已读回执
                ImManager.getInstance().getChatManager().ackMsgRead(message.getFrom(), message);
            }
            return;
        }
        // Statuses 3 and 4 get no send callback. Any other status registers one, so a later status
        // change refreshes this row.
        if (message.getMsgStatus() != 4 && message.getMsgStatus() != 3) {
            setMessageSendCallback(message, position);
        }
        switch (message.getMsgStatus()) {
            // Status 1 shows whichever loading views exist and hides the status icon.
            case 1:
                if (viewHolder.progressBar != null) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                if (viewHolder.lotLoading != null) {
                    viewHolder.lotLoading.setVisibility(View.VISIBLE);
                }
                viewHolder.statusView.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                if (viewHolder.progressBar != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
                if (viewHolder.lotLoading != null) {
                    viewHolder.lotLoading.setVisibility(View.GONE);
                }
                viewHolder.statusView.setVisibility(View.GONE);
                break;
            // Status 5 hides the loading views and shows the status icon, which onClick routes to
            // onResendClick.
            case 5:
                if (viewHolder.progressBar != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
                if (viewHolder.lotLoading != null) {
                    viewHolder.lotLoading.setVisibility(View.GONE);
                }
                viewHolder.statusView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the views shared by all row layouts, looked up once by id when the holder is created.
     * setUpBaseView checks each one for null before using it.
     */
    public static class ViewHolder extends EasyViewHolder {
        TextView      timeStampView;
        ImageView     userAvatarView;
        ImageView     ivBirth;
        View          bubbleLayout;
        TextView      usernickView;
        LottieAnimationView lotLoading;
        ProgressBar   progressBar;
        ImageView     statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeStampView = (TextView) obtainView(R.id.timestamp);
            userAvatarView = (ImageView) obtainView(R.id.iv_userhead);
            ivBirth = (ImageView) obtainView(R.id.iv_birth);
            bubbleLayout = obtainView(R.id.bubble);
            usernickView = (TextView) obtainView(R.id.tv_userid);
            lotLoading = (LottieAnimationView) obtainView(R.id.lot_loading);
            progressBar = (ProgressBar) obtainView(R.id.progress_bar);
            statusView = (ImageView) obtainView(R.id.msg_status);
        }
    }

}
