/*
 * Adapter that renders a list of users, with one binder per row. Each row shows an optional rank
 * badge, the avatar and pendant, the name with its state badges, the interactive message and a
 * follow-state button. Taps on the row, the avatar or the button all reach a single OnItemClick
 * listener as click type 0 or 1, together with the mType given at construction. The one exception
 * is an avatar tap on a user who is in a werewolf room: that opens the H5 game instead, unless a
 * voice or chat-room session blocks it.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.utils.UserInfoUtil;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.vanniktech.emoji.EmojiTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UserCenterFollowAdapter extends BaseTypeAdapter<UserBean> {

    /**
     * When true, the rank column is shown. This flag is passed to bindRankNumber on every bind.
     */
    private boolean mIsGift;
    /**
     * Only forwarded to the listener as its last argument. It stays 0 when the two-argument
     * constructor is used.
     */
    private int mType;

    public UserCenterFollowAdapter(Context context, boolean isGift) {
        super(context);

        mIsGift = isGift;
    }

    public UserCenterFollowAdapter(Context context, boolean isGift, int type) {
        super(context);

        mIsGift = isGift;
        mType = type;
    }

    @Override
    public int getItemType(int position) {
        // The view type comes from each UserBean's type field, yet onCreateAdapterBinder returns
        // the same binder kind for every item.
        return mDataList.get(position).type;
    }

    private class UserFollowBinder extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.c_usr_item_usercenter_follow;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindItemClickListener(EasyViewHolder holder, UserBean item, int position) {
            super.bindItemClickListener(holder, item, position);

            // A row tap reports click type 0. If no listener is set, the tap does nothing.
            holder.itemView.setOnClickListener(v -> {
                if(onItemClick != null){
                    onItemClick.onItemClick(item,position,0,mType);
                }
            });;

            // The follow/chat button reports click type 1, so the listener can tell it apart from
            // a row tap.
            holder.obtainView(R.id.ivChat).setOnClickListener(v -> {
                if(onItemClick != null){
                    onItemClick.onItemClick(item,position,1,mType);
                }
            });

            ViewExtKt.singleClick(holder.obtainView(R.id.avatar), v -> {
                // A user in a werewolf room opens the game, after two checks that can abort. Any
                // other user is handled like a row tap, with click type 0.
                if (item.inWerewolf) {
                    if(VoiceRtcEngine.getInstance().checkInChatOnly()){
                        return null;
                    }
                    IAudioService service = AudioServiceManager.findRunningAudioHolder();
                    // If a chat-room audio holder is already running, a toast is shown and the
                    // game is not opened, so the two sessions never run together.
                    if (service != null && service.isRunning() && service.getHolderType() == HolderType.ChatRoom) {
                        ToastUtils.show(CornerStone.getContext().getResources()
                                .getString(R.string.you_have_already_in_room3));
                        return null;
                    }
                    GameParamsBean bean = new GameParamsBean();
                    bean.roomId = item.werewolfRoomId;
                    IWebService webService = RingRouter.instance().service(IWebService.class);
                    String gameId = Integer.toString(1000001);
                    String gameUrl = webService.gameName(gameId);
                    // The room id reaches the game as the JSON form of GameParamsBean. The same id
                    // string is used both to look up the game URL and to launch it.
                    webService.launchH5Game(mContext,gameId,gameUrl,GsonUtils.entityToJson(bean),null);
                }else{
                    if(onItemClick != null){
                        onItemClick.onItemClick(item,position,0,mType);
                    }
                }
                return null;
            });;
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull UserBean item, int position, @NonNull List<Object> payloads) {
            // Rank, user state, message and button are bound in this order on every bind. Recycled
            // views are therefore always fully rewritten.
            bindRankNumber(holder, position, mIsGift);
            bindUserState(holder, item);
            EmojiTextView messageView = (EmojiTextView) holder.obtainView(R.id.message);
            if (TextUtils.isEmpty(item.interactiveContent)) {
                // INVISIBLE rather than GONE, so the message keeps its space and rows with and
                // without content stay the same height.
                messageView.setVisibility(View.INVISIBLE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(item.interactiveContent);
            }
            bindUserBtnState(holder, item);
        }
    }

    @NonNull
    @Override
    public AdapterBinder<UserBean, ? extends EasyViewHolder> onCreateAdapterBinder(UserBean item, int position) {
        // A new binder is created for every item and position.
        return new UserFollowBinder();
    }

    /**
     * 显示排行编号
     *
     * @param holder
     * @param position
     */
    private void bindRankNumber(EasyViewHolder holder, int position, boolean isGift) {
        TextView rankText = (TextView) holder.obtainView(R.id.rank_number);
        if (isGift) {
            rankText.setVisibility(View.VISIBLE);
            // The first three places show a badge drawable with no text. For example, position 1
            // gets the second-place badge, and position 5 shows the text "6".
            if (position < 3) {
                // The text is cleared because a recycled view may still hold a number from a lower
                // row.
                rankText.setText("");
                switch (position) {
                    case 0:
                        rankText.setBackgroundResource(R.drawable.c_usr_giftlist_no_one);
                        break;
                    case 1:
                        rankText.setBackgroundResource(R.drawable.c_usr_giftlist_no_two);
                        break;
                    case 2:
                        rankText.setBackgroundResource(R.drawable.c_usr_giftlist_no_three);
                        break;
                }
            } else {
                rankText.setText(String.valueOf(position + 1));
                // Background 0 removes any badge left by a recycled top-three row.
                rankText.setBackgroundResource(0);
            }
        } else {
            // In non-gift lists the rank column is removed from the layout entirely.
            rankText.setVisibility(View.GONE);
        }
    }

    private void bindUserBtnState(EasyViewHolder holder, UserBean item) {
        // A null item returns early and leaves the button as it was last bound.
        if (item == null) {
            return;
        }
        TextView chatView = (TextView) holder.obtainView(R.id.ivChat);

        // followState 2 gets one gray label, 1 gets another gray label, and any other value, such
        // as 0, gets the blue follow button.
        if (item.followState != 1
                && item.followState != 2) {
            chatView.setText("+ 关注");
            chatView.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
            chatView.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
        } else if (item.followState == 2) {
            chatView.setText("密友");
            chatView.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
            chatView.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
        } else {
            chatView.setText("已关注");
            chatView.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
            chatView.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * clickType is 0 for a row or avatar tap and 1 for the button. type carries the adapter's
     * mType.
     */
    public interface OnItemClick {
        void onItemClick(UserBean item, int position, int clickType, int type);
    }

    /**
     * Stays null until setOnItemClick is called. Every click path checks it before calling.
     */
    private OnItemClick onItemClick;

    private void bindUserState(EasyViewHolder holder, UserBean user) {
        if (user == null) {
            return;
        }
        RingAvatarView avatar = (RingAvatarView) holder.obtainView(R.id.avatar);
        // The avatar is tagged with the encrypted user id under its own key, so other code can
        // read it back from the view.
        avatar.setTag(R.id.tag_key_im_user_id, user.userIdEcpt);
        HeadKtHelper.loadAvatarPendant(user.defendUrl,avatar,mPendantSize,null);
        TextView nameView = (TextView) holder.obtainView(R.id.name);
        // Super star VIP users get the VIP icon and the VIP name color. Both branches set the
        // color, so recycled rows never keep the wrong one.
        if (user.superStarVip) {
            holder.obtainView(R.id.iv_vip).setVisibility(View.VISIBLE);
            nameView.setTextColor(ResUtils.getColor(cn.syvefen.android.platform.usr.R.color.c_usr_vip_signature));
        } else {
            holder.obtainView(R.id.iv_vip).setVisibility(View.GONE);
            nameView.setTextColor(ResUtils.getColor(cn.syvefen.android.platform.usr.R.color.color_s_02));
        }
        nameView.setVisibility(View.VISIBLE);

        // The alias is shown when it is present. When the alias is empty, the signature is shown
        // instead.
        if (StringUtils.isEmpty(user.alias)) {
            nameView.setText(user.signature);
        } else {
            nameView.setText(user.alias);
        }

        //沙尘城市标签
        if (user.hasDust) {
            holder.obtainView(R.id.iv_dust_mask).setVisibility(View.VISIBLE);
        } else {
            holder.obtainView(R.id.iv_dust_mask).setVisibility(View.GONE);
        }

        TextView tagTv = (TextView) holder.obtainView(R.id.chat_text);
        UserInfoUtil.setUserActiveLabel(tagTv, user);
        // The online dot is shown only for onlineState 1. Every other value hides it.
        if (user.onlineState == 1) {
            avatar.setShowOnlineStatus(true);
        } else {
            avatar.setShowOnlineStatus(false);
        }

        //今日生日
        holder.obtainView(R.id.iv_birth).setVisibility(user.todayBirth ? View.VISIBLE : View.GONE);

        HeadHelper.setNewAvatar(avatar, user.avatarName, user.avatarColor);
        setRingmateState(user, holder);
        holder.obtainView(R.id.ivSsr).setVisibility(user.isSsr() ? View.VISIBLE : View.GONE);
    }

    /**
     * Always hides the ringmate gif view. The user's data is not consulted.
     */
    private void setRingmateState(UserBean user, EasyViewHolder holder) {
        ((GifImageView) holder.obtainView(R.id.conversation_ringmate)).setVisibility(View.GONE);
    }

    /**
     * The pendant is 1.2 times a 54dp avatar. For example, if dpToPx returns 162 px, the result is
     * 194.4, and the int cast truncates it to 194.
     */
    private int mPendantSize = (int)(1.2f * ScreenUtils.dpToPx(54));
}
