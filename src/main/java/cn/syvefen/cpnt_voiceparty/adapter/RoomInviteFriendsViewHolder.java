/*
 * Binds one user to an invite row. The name prefers the alias and falls back to the signature. The
 * avatar shows the online mark only for onlineState 1. The invite button is disabled with the
 * finished text when the user's id is in mInviteList. Clicks go to the callback with the button
 * and the bound user.
 */
package cn.syvefen.cpnt_voiceparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.platform.view.RingIntimacyView;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.callback.ItemClickInterface;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Set;

public class RoomInviteFriendsViewHolder extends BaseViewHolder<UserBean> {

    public ArrayList<UserBean> invitedUserList = new ArrayList<>();
    private RingIntimacyView intimacyView;
    private TextView friendName;
    public TextView btnInvite;
    private ItemClickInterface itemClickInterface;
    private RingAvatarView avatarView;

    /**
     * May be null, in which case no user counts as invited; it is checked against userIdEcpt on
     * every bind, so changes show on the next rebind.
     */
    public Set<String> mInviteList;
    public RoomInviteFriendsViewHolder(ViewGroup parent, ItemClickInterface itemClickInterface, Set<String> mInviteList) {
        super(parent, R.layout.c_vp_item_room_invite_member);
        intimacyView = $(R.id.intimacy);
        friendName = $(R.id.friend_name);
        avatarView = $(R.id.avatar);
        btnInvite = $(R.id.btn_invite);
        this.itemClickInterface = itemClickInterface;
        this.mInviteList = mInviteList;
    }

    @Override
    public void setData(UserBean data) {
        // Hidden for every user.
        intimacyView.setVisibility(View.GONE);
        // An empty or null alias falls back to the signature.
        if (!TextUtils.isEmpty(data.alias)) {
            friendName.setText(data.alias);
        } else {
            friendName.setText(data.signature);
        }
        HeadHelper.setNewAvatar(avatarView, data.avatarName, data.avatarColor);
        // Any state other than 1, including 0, hides the online mark.
        if (data.onlineState == 1) {
            avatarView.setShowOnlineStatus(true);
        } else {
            avatarView.setShowOnlineStatus(false);
        }

        // Both branches set the text and the enabled state, so a recycled row never keeps the
        // previous user's button state.
        if(mInviteList != null && mInviteList.contains(data.userIdEcpt)) {
            btnInvite.setText(R.string.c_vp_invited_open_mic_finish);
            btnInvite.setEnabled(false);
        } else {
            btnInvite.setText(R.string.invite_only);
            btnInvite.setEnabled(true);
        }
        // Rebound each time to capture the current user; the button itself is passed so the
        // callback can change it.
        btnInvite.setOnClickListener(v -> {
            itemClickInterface.onInviteBtnClick(btnInvite, data);
        });
    }
}
