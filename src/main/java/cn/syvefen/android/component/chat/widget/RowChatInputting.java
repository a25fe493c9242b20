/*
 * Renders the receive-side typing indicator row; there is no send layout, and bindSendView does
 * nothing. Each bind shows the row, hides its timestamp, plays a Lottie loading animation and
 * applies a bubble from bubbleUri. In online mode (onlineMsgType 1) a flag text is shown for the
 * first three binds, counted per current user in SPUtils storage. Otherwise the flag is hidden and
 * a day or night animation is loaded. setOnlineMsgType must run before bind to load the counter.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class RowChatInputting extends SimpleRowChatDualLayoutItem {
    /**
     * Read once at construction, so a later night-mode change is not seen by this item.
     */
    private boolean isNight  ;
    private int onlineMsgType;
    private String bubbleUri;
    /**
     * Times the online flag has been shown, loaded from storage by setOnlineMsgType; it stays 0 if
     * that is never called.
     */
    private int chatSeeNum;

    public RowChatInputting(int viewType, ImUserBean toUser, OnRowChatItemClickListener listener) {
        super(viewType, toUser, listener);
        isNight = SPUtils.getBoolean(R.string.sp_night_mode);
    }

    @Override
    protected int getSendContentLayout() {
        return 0;
    }


    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_ease_row_inputing;
    }


    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage data, int position, List<Object> payloads) {

    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage data, int position, List<Object> payloads) {
        // A new holder wraps the base holder on each bind, repeating the view lookups.
        bind(new ViewHolder(holder), data);
    }

    private void bind(ViewHolder holder, ImMessage data) {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.timeStamp.setVisibility(View.GONE);
        //在线状态时的消息气泡
        if(onlineMsgType == 1 ){
            if(chatSeeNum >= 3 ){
                holder.tvLoadingFlag.setVisibility(View.GONE);
            }else{
                holder.tvLoadingFlag.setVisibility(View.VISIBLE);
                // The pre-increment updates the field and stores the new count: a loaded 2 shows
                // the flag and saves 3, and every later bind hides it.
                SPUtils.put("CHAT_ONLINESTATE_USER_HOME" + DataCenter.getUserId() , ++ chatSeeNum);
            }
        }else {
            holder.tvLoadingFlag.setVisibility(View.GONE);
            holder.loadingView.setImageAssetsFolder(isNight ? "input_chat_loading_night/" : "input_chat_loading/");
            holder.loadingView.setAnimation(R.raw.c_ct_input_chat_loading);
        }
        // In online mode no animation is set above, so whatever the view already holds is played.
        holder.loadingView.playAnimation();
        // 设置气泡
        BubbleHelper.setBubble(holder.bgLottie,bubbleUri,false,isNight);
    }

    /**
     * 点击用户头像后的回调
     * @param userView 头像控件
     * @param userId 用户ID
     * @param recyclerViewPosition 列表位置下标
     * @param received 是否接受的用户消息
     */
    @Override
    protected void onUserAvatarClick(View userView, String userId, int recyclerViewPosition, boolean received) {
        // Avatar clicks for the admin id are ignored.
        if ("admin".equals(userId)){
            return;
        }
        RingRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", userId)
                .withString("KEY_SOURCE", "CHAT_DETAIL")
                .navigate();
    }


    public int getOnlineMsgType() {
        return onlineMsgType;
    }

    public void setOnlineMsgType(int msgType , String bubbleUri) {
        // Reloads the stored counter on each call, keyed by the current user's id.
        chatSeeNum = SPUtils.getInt("CHAT_ONLINESTATE_USER_HOME" + DataCenter.getUserId());
        this.onlineMsgType = msgType;
        this.bubbleUri = bubbleUri;
    }

    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        LottieAnimationView loadingView = obtainView(R.id.loading);
        TextView tvLoadingFlag = obtainView(R.id.tv_loading_flag);
        FrameLayout bgLottie = obtainView(R.id.bg_lottie);


        ViewHolder(@NonNull EasyViewHolder itemView) {
            super(itemView.itemView);
        }
    }
}
