/*
 * Renders a mixed list of UserBean rows where each bean's type field picks one of three layouts: a
 * followed-user row, a recommendation title row or an empty placeholder row. onCreateAdapterBinder
 * maps the type to a binder. The user-row binder fills the avatar, name, badges, interaction text
 * and follow-state button, then wires clicks. Row, button and avatar taps go to one OnItemClick
 * listener with a type code. An avatar tap on a user marked inWerewolf launches an H5 game instead
 * of calling the listener.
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

public class MpFollowNewAdapter extends BaseTypeAdapter<UserBean> {
    /**
     * Row type codes compared against UserBean.type; callers must put these values in each bean,
     * since getItemType returns that field unchanged.
     */
    public static final int ITEM = 0;
    public static final int ITEM_REC_TITLE = 1;
    public static final int ITEM_MP_EMPTY = 2;
    /**
     * One listener shared by every row. Each click handler reads it at tap time and skips the call
     * when it is null.
     */
    private OnItemClick onItemClick;

    public MpFollowNewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int index) {
        // The bean's own type drives view selection, so a bean whose type is not 0, 1 or 2 still
        // renders as a user row through the default branch of onCreateAdapterBinder.
        return mDataList.get(index).type;
    }

    /**
     * May be called before or after rows are bound, because the click lambdas read the field when
     * tapped, not when bound.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * type is 0 for a row or avatar tap and 1 for a follow-button tap in this adapter.
     */
    public interface OnItemClick {
        void onItemClick(UserBean data, int pos, int type);
    }

    /**
     * Styles the ivChat button from followState: 2 and 1 get a gray background and color_s_06 text
     * with different labels, and any other value (for example 0) gets the blue follow style with
     * color_s_01. Label, color and background are set in every branch, so a reused row is fully
     * restyled.
     */
    private void bindUserBtnState(EasyViewHolder helper, UserBean data) {
        if (data == null) {
            return;
        }
        final TextView btn = helper.obtainView(R.id.ivChat);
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
     * Fills the user fields shared by the row: the name shows the alias when it is non-empty and
     * the signature otherwise, and VIP users get the c_usr_vip_signature color plus the iv_vip
     * badge. Returns without touching any view when data is null.
     */
    private void bindUserState(EasyViewHolder helper, UserBean data) {
        if (data == null) {
            return;
        }
        RingAvatarView avatar = helper.obtainView(R.id.avatar);
        // Stores data.userIdEcpt on the avatar under tag_key_im_user_id, so the id travels with
        // the view.
        avatar.setTag(R.id.tag_key_im_user_id, data.userIdEcpt);
        HeadHelper.setAvatarGuardianPendant(data.defendUrl, avatar);
        TextView name = helper.obtainView(R.id.name);

        if (data.superStarVip) {
            name.setTextColor(ResUtils.getColor(R.color.c_usr_vip_signature));
        } else {
            name.setTextColor(ResUtils.getColor(R.color.color_s_02));
        }
        helper.obtainView(R.id.name).setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(data.alias)) {
            name.setText(data.signature);
        } else {
            name.setText(data.alias);
        }
        // Both the VIP and SSR badges are set for the true and false cases, so a reused view never
        // keeps a badge from an earlier user.
        helper.obtainView(R.id.iv_vip).setVisibility(data.superStarVip ? View.VISIBLE : View.GONE);
        helper.obtainView(R.id.ivSsr).setVisibility(data.isSsr() ? View.VISIBLE : View.GONE);
        // The online dot shows only when onlineState is exactly 1; 0 or any other code hides it.
        if (data.onlineState == 1) {
            avatar.setShowOnlineStatus(true);
        } else {
            avatar.setShowOnlineStatus(false);
        }
        UserInfoUtil.setUserActiveLabel(helper.obtainView(R.id.chat_text), data);
        helper.obtainView(R.id.iv_birth).setVisibility(data.todayBirth ? View.VISIBLE : View.GONE);
        HeadHelper.setNewAvatar(avatar, data.avatarName, data.avatarColor);
    }

    @NonNull
    @Override
    public AdapterBinder<UserBean, ? extends EasyViewHolder> onCreateAdapterBinder(UserBean data, int itemType) {
        BaseTypeAdapter.AdapterBinder binder;
        switch (itemType) {
            case ITEM:
                binder = new UserFollowBinder();
                break;
            case ITEM_REC_TITLE:
                binder = new RecommandFollowTitle();
                break;
            case ITEM_MP_EMPTY:
                binder = new MpListEmpty();
                break;
            default:
                binder = new UserFollowBinder();
                break;
        }
        return binder;
    }

    /**
     * Binder for type 0 and for unknown types, using the item_user_follow_new layout.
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
            // INVISIBLE rather than GONE keeps the message's layout space, so rows with and
            // without interaction text line up alike.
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
            // The row lambda set next replaces any listener the base call put on itemView.
            // position is captured when the row is bound.
            super.bindItemClickListener(helper, data, position);
            helper.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(data, position, 0);
                }
            });
            // The button reports code 1, so the listener can tell a follow-button tap from a row
            // tap.
            helper.obtainView(R.id.ivChat)
                    .setOnClickListener(v -> {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position, 1);
                        }
                    });

            // A user in a werewolf room opens that room as an H5 game. Any other user is reported
            // like a row tap, with code 0.
            ViewExtKt.singleClick(helper.obtainView(R.id.avatar), v -> {
                if (data.inWerewolf) {
                    // In chat-only mode the tap does nothing and shows no toast.
                    if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                        return null;
                    }
                    IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                    // Only a running holder of type ChatRoom blocks the launch, with a toast. No
                    // holder, or another holder type, lets it continue.
                    if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                        ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.you_have_already_in_room3));
                        return null;
                    }
                    // Only roomId is filled. The bean is serialized to JSON as the game
                    // parameters, along with a fixed game id whose display name comes from the web
                    // service.
                    GameParamsBean gameParamsBean = new GameParamsBean();
                    gameParamsBean.roomId = data.werewolfRoomId;
                    IWebService webService = RingRouter.instance().service(IWebService.class);
                    String gameId = Integer.toString(1000001);
                    webService.launchH5Game(mContext, gameId, webService.gameName(gameId),
                            GsonUtils.entityToJson(gameParamsBean), null);
                } else if (onItemClick != null) {
                    onItemClick.onItemClick(data, position, 0);
                }
                // Every path of the callback returns null.
                return null;
            });
        }
    }


    /**
     * Title row for type 1; its text is fixed and does not read data.
     */
    private class RecommandFollowTitle extends AdapterBinder<UserBean, EasyViewHolder> {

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
            textView.setText("推荐官方号");
        }
    }

    /**
     * Placeholder row for type 2. The layout is static, so nothing is bound per item.
     */
    private class MpListEmpty extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.item_mp_empty;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View view) {
            return new EasyViewHolder(view);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull UserBean data, int position, @NonNull List<Object> list) {

        }
    }
}
