/*
 * Renders a followed-users list where each UserBean's type selects a row: 0 is a user row, 3 is a
 * "more" row, and any other value is a section title whose text depends on whether type is 1. The
 * user row binds the avatar, name, badges, interaction text and follow-state button, and hides the
 * conversation_ringmate GIF on every bind. Taps go to one OnItemClick listener with code 0 for a
 * row or avatar, 1 for the button and 3 for the more row's title. An avatar tap on a user marked
 * inWerewolf launches an H5 game instead of calling the listener.
 */
package cn.syvefen.android.user.adapter;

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
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.platform.usr.R;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.utils.UserInfoUtil;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.vanniktech.emoji.EmojiTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UserFollowNewAdapter extends BaseTypeAdapter<UserBean> {
    /**
     * Type codes matched against UserBean.type. ITEM_GIFT is also the click code sent from the
     * more row.
     */
    private final int ITEM = 0;
    private final int ITEM_GIFT = 3;
    /**
     * Every click handler reads this at tap time, so it can be set after binding. When it is null,
     * every tap does nothing except the avatar game launch.
     */
    private OnItemClick onItemClick;

    public UserFollowNewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int index) {
        // Returns the bean's type unchanged. There is no title constant here, so any type other
        // than 0 and 3 (for example 1 or 2) reaches the title binder.
        return mDataList.get(index).type;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Codes passed as type: 0 for a row or avatar tap, 1 for the follow button, and ITEM_GIFT (3)
     * for the more row's title.
     */
    public interface OnItemClick {
        void onItemClick(UserBean data, int pos, int type);
    }

    /**
     * followState 2 and 1 get gray styling with two different labels; any other value gets the
     * blue follow style. Each branch sets label, color and background, so a reused row is fully
     * restyled.
     */
    private void bindUserBtnState(EasyViewHolder helper, UserBean data) {
        if (data == null) {
            return;
        }
        final TextView btn = (TextView) helper.obtainView(R.id.ivChat);
        switch (data.followState) {
            case 2:
                btn.setText("密友");
                btn.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                btn.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 1:
                btn.setText("已关注");
                btn.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                btn.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            default:
                btn.setText("+ 关注");
                btn.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                btn.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
                break;
        }
    }

    /**
     * A single VIP branch sets both the iv_vip badge and the name color. The name shows the alias
     * if it is non-empty and the signature otherwise. The method ends with setRingmateState, so
     * every bound user row has its ringmate GIF hidden. It returns early on null data.
     */
    private void bindUserState(EasyViewHolder helper, UserBean data) {
        if (data == null) {
            return;
        }
        RingAvatarView avatar = helper.obtainView(R.id.avatar);
        // Keeps the encrypted user id on the avatar view under tag_key_im_user_id.
        avatar.setTag(R.id.tag_key_im_user_id, data.userIdEcpt);
        HeadHelper.setAvatarGuardianPendant(data.defendUrl, avatar);
        TextView name = helper.obtainView(R.id.name);
        if (data.superStarVip) {
            helper.obtainView(R.id.iv_vip).setVisibility(View.VISIBLE);
            name.setTextColor(ResUtils.getColor(R.color.c_usr_vip_signature));
        } else {
            helper.obtainView(R.id.iv_vip).setVisibility(View.GONE);
            name.setTextColor(ResUtils.getColor(R.color.color_s_02));
        }
        if (StringUtils.isEmpty(data.alias)) {
            helper.setText(R.id.name, data.signature);
            helper.obtainView(R.id.name).setVisibility(View.VISIBLE);
        } else {
            helper.obtainView(R.id.name).setVisibility(View.VISIBLE);
            helper.setText(R.id.name, data.alias);
        }
        helper.obtainView(R.id.ivSsr).setVisibility(data.isSsr() ? View.VISIBLE : View.GONE);
        // The online indicator shows only for onlineState == 1; 0 and any other code hide it.
        if (data.onlineState == 1) {
            avatar.setShowOnlineStatus(true);
        } else {
            avatar.setShowOnlineStatus(false);
        }
        UserInfoUtil.setUserActiveLabel(helper.obtainView(R.id.chat_text), data);
        helper.obtainView(R.id.iv_birth).setVisibility(data.todayBirth ? View.VISIBLE : View.GONE);
        HeadHelper.setNewAvatar(avatar, data.avatarName, data.avatarColor);
        setRingmateState(data, helper);
    }

    private void setRingmateState(UserBean data, EasyViewHolder helper) {
        // Sets the GIF to GONE regardless of data, so a reused row never shows it.
        GifImageView conversation_ringmate = helper.obtainView(R.id.conversation_ringmate);
        conversation_ringmate.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public AdapterBinder<UserBean, ? extends EasyViewHolder> onCreateAdapterBinder(UserBean data, int itemType) {
        // The default branch here is the title row, so a bean with an unexpected type renders as a
        // title, not as a user.
        AdapterBinder binder;
        switch (itemType) {
            case ITEM:
                binder = new UserFollowBinder();
                break;
            case ITEM_GIFT:
                binder = new UserFollowMore();
                break;
            default:
                binder = new UserFollowTitle();
                break;
        }
        return binder;
    }

    /**
     * Binder for type 0, using the item_user_follow_new layout.
     */
    private class UserFollowBinder extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.item_user_follow_new;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View view) {
            return new EasyViewHolder(view);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull UserBean data, int position, @NonNull List<Object> list) {
            bindUserState(viewHolder, data);
            EmojiTextView message = viewHolder.obtainView(R.id.message);
            // Empty interaction text hides the message but keeps its space, because INVISIBLE
            // still takes part in layout.
            if (TextUtils.isEmpty(data.interactiveContent)) {
                message.setVisibility(View.INVISIBLE);
            } else {
                message.setVisibility(View.VISIBLE);
                message.setText(data.interactiveContent);
            }
            bindUserBtnState(viewHolder, data);
        }

        @Override
        public void bindItemClickListener(EasyViewHolder helper, UserBean data, int position) {
            // The row listener set next replaces whatever the base call put on itemView. Each
            // lambda keeps the position from this bind.
            super.bindItemClickListener(helper, data, position);
            helper.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(data, position, 0);
                }
            });
            // Code 1 separates a follow-button tap from a row tap.
            helper.obtainView(R.id.ivChat)
                    .setOnClickListener(v -> {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position, 1);
                        }
                    });
            // A user marked inWerewolf opens their room as an H5 game; others fall through to the
            // listener with code 0.
            ViewExtKt.singleClick(helper.obtainView(R.id.avatar), v -> {
                if (data.inWerewolf) {
                    // Chat-only mode silently cancels the launch.
                    if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                        return null;
                    }
                    IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                    // A running ChatRoom audio holder blocks the launch and shows a toast; any
                    // other holder state proceeds.
                    if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                        ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.you_have_already_in_room3));
                        return null;
                    }
                    // The JSON sent to the game carries only the room id. The game id is a fixed
                    // number, and its name is resolved by the web service.
                    GameParamsBean gameParamsBean = new GameParamsBean();
                    gameParamsBean.roomId = data.werewolfRoomId;
                    IWebService webService = RingRouter.instance().service(IWebService.class);
                    String gameId = Integer.toString(1000001);
                    webService.launchH5Game(mContext, gameId, webService.gameName(gameId),
                            GsonUtils.entityToJson(gameParamsBean), null);
                } else if (onItemClick != null) {
                    onItemClick.onItemClick(data, position, 0);
                }
                return null;
            });
        }
    }

    /**
     * Row for type 3 with the item_user_follow_more layout. It binds no data and only wires the
     * title click.
     */
    private class UserFollowMore extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.item_user_follow_more;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View view) {
            return new EasyViewHolder(view);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull UserBean data, int position, @NonNull List<Object> list) {

        }

        @Override
        public void bindItemClickListener(EasyViewHolder helper, UserBean data, int position) {
            super.bindItemClickListener(helper, data, position);
            // Only the tv_title view is clickable, not the whole row. It reports ITEM_GIFT so the
            // listener can tell this tap apart.
            TextView textView = helper.obtainView(R.id.tv_title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(data, position, ITEM_GIFT);
                    }
                }
            });
        }
    }

    /**
     * Title row for every type other than 0 and 3.
     */
    private class UserFollowTitle extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.item_user_follow_title;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View view) {
            return new EasyViewHolder(view);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull UserBean data, int position, @NonNull List<Object> list) {
            TextView textView = viewHolder.obtainView(R.id.tv_title);
            // type 1 gets one heading; any other type reaching this binder, for example 2, gets
            // the other.
            if (data.type == 1) {
                textView.setText("资深关注");
            } else {
                textView.setText("全部关注");
            }
        }
    }
}
