/*
 * Renders one followed user in a list. onCreateViewHolder inflates item_user_follow_new and
 * PowerVH looks up its views once per holder. onBindViewHolder then fills the name, avatar,
 * pendant, badges, message and follow button, and wires the clicks. Row and avatar taps report
 * action code 0 and follow-button taps report code 1, all through the optional ItemClick listener.
 * An avatar tap on a user whose inWerewolf flag is set instead launches an H5 game with the room
 * id and the value from setWolfSource, using the Context kept from the constructor.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.utils.UserInfoUtil;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.vanniktech.emoji.EmojiTextView;

import com.belnonor.lightadapter.multiType.ItemProvider;

import pl.droidsonroids.gif.GifImageView;

public class UserFollowProvider extends ItemProvider<UserBean, UserFollowProvider.PowerVH> {
    private ItemClick onItemClick;
    private Context mContext;
    /**
     * Copied into the game parameters on a werewolf-room avatar tap. It stays 0 until
     * setWolfSource is called.
     */
    private int wolfSource;
    /**
     * Pendant size in pixels is 54dp scaled by 1.2 and truncated. For example, if 54dp converts to
     * 162 px, then 162 × 1.2 = 194.4, which becomes 194.
     */
    private int mPendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);

    public UserFollowProvider(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Every branch sets the text, the color and the background, so a recycled holder never keeps
     * the previous user's button look. A null item leaves the button untouched.
     */
    private void bindUserBtnState(PowerVH vh, UserBean item) {
        if (item == null) return;
        switch (item.followState) {
            case 1:
                vh.ivChat.setText("已关注");
                vh.ivChat.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_06));
                vh.ivChat.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            // A switch matches case 2 even though default is written above it. Only values other
            // than 1 and 2 reach this branch.
            default:
                vh.ivChat.setText("+ 关注");
                vh.ivChat.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_01));
                vh.ivChat.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
                break;
            case 2:
                vh.ivChat.setText("密友");
                vh.ivChat.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_06));
                vh.ivChat.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
        }
    }

    private void bindUserState(PowerVH vh, UserBean item) {
        if (item == null) return;

        vh.avatar.setTag(R.id.tag_key_im_user_id, item.userIdEcpt);

        HeadKtHelper.loadAvatarPendant(item.defendUrl, vh.avatar, mPendantSize, null);

        // The name falls back to the signature when the alias is empty. Both branches set VISIBLE,
        // so a reused holder cannot stay hidden.
        if (StringUtils.isEmpty(item.alias)) {
            vh.tvName.setText(item.signature);
            vh.tvName.setVisibility(View.VISIBLE);
        } else {
            vh.tvName.setVisibility(View.VISIBLE);
            vh.tvName.setText(item.alias);
        }

        vh.ivVip.setVisibility(item.superStarVip ? View.VISIBLE : View.GONE);
        // The online flag is set explicitly both ways because holders are reused across users.
        if (item.onlineState == 1) {
            vh.avatar.setShowOnlineStatus(true);
        } else {
            vh.avatar.setShowOnlineStatus(false);
        }
        UserInfoUtil.setUserActiveLabel(vh.chatText, item);
        vh.ivBirth.setVisibility(item.todayBirth ? View.VISIBLE : View.GONE);
        HeadHelper.setNewAvatar(vh.avatar, item.avatarName, item.avatarColor);

        setRingmateState(item, vh);
    }

    /**
     * The data argument is ignored, and the ring-mate image is always hidden.
     */
    private void setRingmateState(UserBean data, PowerVH vh) {
        vh.imgRingMate.setVisibility(View.GONE);
    }

    public void setOnItemClick(ItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setWolfSource(int wolfSource) {
        this.wolfSource = wolfSource;
    }

    @Override
    public void onBindViewHolder(Context context, UserBean data, PowerVH vh, int page) {
        //名字，头像
        bindUserState(vh, data);
        // INVISIBLE rather than GONE keeps the message's space in the layout when there is no
        // content, so row heights stay alike.
        if (TextUtils.isEmpty(data.interactiveContent)) {
            vh.emojiTextView.setVisibility(View.INVISIBLE);
        } else {
            vh.emojiTextView.setVisibility(View.VISIBLE);
            vh.emojiTextView.setText(data.interactiveContent);
        }
        //关注状态
        bindUserBtnState(vh, data);

        vh.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(data, page, 0);
            }
        });

        if (data.hasDust) {
            vh.ivDustMask.setVisibility(View.VISIBLE);
        } else {
            vh.ivDustMask.setVisibility(View.GONE);
        }

        vh.ivChat.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(data, page, 1);
            }
        });

        // The werewolf checks run in order. The tap is dropped silently when checkInChatOnly is
        // true. It is dropped with a toast when a running audio holder of type ChatRoom exists.
        // Otherwise the game launches. Each path returns null, as the singleClick callback
        // expects.
        ViewExtKt.singleClick(vh.avatar,v -> {
            if (data.inWerewolf) {
                if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                    return null;
                }
                IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.you_have_already_in_room3));
                    return null;
                }
                // The parameters are serialized with GsonUtils and passed to launchH5Game. The
                // game name is looked up from the same fixed game id.
                GameParamsBean mGameParamsBean = new GameParamsBean();
                mGameParamsBean.roomId = data.werewolfRoomId;
                mGameParamsBean.source = wolfSource;
                IWebService webService = RingRouter.instance().service(IWebService.class);
                String gameId = Integer.toString(1000001);
                webService.launchH5Game(mContext,
                        gameId,
                        webService.gameName(gameId),
                        GsonUtils.entityToJson(mGameParamsBean),
                        null);

            } else {
                if (onItemClick != null) {
                    onItemClick.onItemClick(data, page, 0);
                }
            }
            return null;
        });

        // Set on every bind, both ways, so a reused holder does not keep the previous user's
        // badge.
        vh.ivSsr.setVisibility(data.isSsr() ? View.VISIBLE : View.GONE);
    }


    @Override
    public PowerVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PowerVH(inflater.inflate(R.layout.item_user_follow_new, parent, false));
    }


    class PowerVH extends RecyclerView.ViewHolder {
        RingAvatarView avatar;
        ImageView ivBirth;
        GifImageView imgRingMate;
        TextView ivChat;
        TextView tvName;
        TextView chatText;
        ImageView ivVip;
        ImageView ivSsr;
        EmojiTextView emojiTextView;
        ImageView ivDustMask;


        public PowerVH(@NonNull View itemView) {
            super(itemView);
            emojiTextView = itemView.findViewById(R.id.message);
            ivChat = itemView.findViewById(R.id.ivChat);
            avatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.name);
            chatText = itemView.findViewById(R.id.chat_text);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivBirth = itemView.findViewById(R.id.iv_birth);
            ivDustMask = itemView.findViewById(R.id.iv_dust_mask);
            imgRingMate = itemView.findViewById(R.id.conversation_ringmate);
            ivSsr = itemView.findViewById(R.id.ivSsr);
        }
    }
}
