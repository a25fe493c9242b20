/*
 * Shows the recent conversations of the message screen, both single users and groups, so that each
 * one can be invited into a voice room. `newInstance` packs the room details into the arguments.
 * `initViewsAndEvents` reads them back, builds the adapter and copies the conversation list from
 * the message fragment's presenter, dropping anyone whose id is in `mCurrentSet`. Pressing a row's
 * invite button adds its key to `mInviteList` and sends a user a private message or a group a
 * voice-party message. A `RoomInviteEvent` of type 2 also marks a user as invited, and the row is
 * redrawn through a payload bind that only changes the button.
 */
package cn.syvefen.android.component.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.event.RoomInviteEvent;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.helper.SendClickHelper;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.platform.view.RingIntimacyView;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fields `mRecyclerView`, `mInviteList`, `mCurrentSet`, `mRoomId`, `mRoomName`, `mUrl` and
 * `mAtomsId` are not declared here, so they come from `BaseInviteSelectFragment`.
 */
@Router(path = "/fragment/roomInvite")
@RegisterEventBus
public class RoomInviteRecentFragment extends BaseInviteSelectFragment {

    /**
     * Stays null until `initViewsAndEvents` runs, which is why the invite helpers check it before
     * refreshing rows.
     */
    private BaseViewHolderAdapter<UserConversation> mAdapter;
    /**
     * Replaced in `initViewsAndEvents` by the "room_ucode" argument, so it becomes null when the
     * bundle lacks that key.
     */
    private String uCode ="";
    private String ownerId;

    /**
     * Linear scan that returns the first row whose user has this encrypted id, or -1. Group rows
     * have no user and are skipped, and a null id would throw, so callers filter empty ids first.
     */
    private int getInvitePos(String userIdEcpt) {
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            if (mAdapter.getDataList().get(i).user != null && userIdEcpt.equals(mAdapter.getDataList().get(i).user.userIdEcpt)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares string forms, so a row with `groupId` 1024 matches the argument "1024". That is the
     * same key `saveClickGroupInvite` stores.
     */
    private int getInvitePosForGroup(String groupId) {
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            if (mAdapter.getDataList().get(i).imGroup != null && groupId.equals(String.valueOf(mAdapter.getDataList().get(i).imGroup.groupId))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * `mCurrentSet` holds plain user ids, so the encrypted id is converted through `DataCenter`
     * before the lookup. A null set means nobody counts as already in the room.
     */
    private boolean isInRoomNow(String userIdEcpt) {
        if (mCurrentSet == null) {
            return false;
        }
        return mCurrentSet.contains(DataCenter.genUserIdFromEcpt(userIdEcpt));
    }
    /**
     * Group ids are kept in the same set as user ids, unconverted, in their string form.
     */
    private boolean isInRoomNowForGroup(String groupId) {
        if (mCurrentSet == null) {
            return false;
        }
        return mCurrentSet.contains(groupId);
    }

    /**
     * The current members travel as a serializable `ArrayList`, which `getStringArrayList` reads
     * back in `initViewsAndEvents`.
     */
    public static RoomInviteRecentFragment newInstance(String roomId, String roomName, String roomUrl, String atoms, ArrayList<String> currentList) {
        Bundle bundle = new Bundle();
        RoomInviteRecentFragment fragment = new RoomInviteRecentFragment();
        bundle.putString("room_id", roomId);
        bundle.putString("room_name", roomName);
        bundle.putString("room_url", roomUrl);
        bundle.putString("room_atoms", atoms);
        bundle.putSerializable("current_list", currentList);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * An empty id is ignored. Otherwise the id is recorded and the row is refreshed with payload
     * 1, so `bindView` only flips the button instead of rebinding the whole row.
     */
    private void saveClickGroupInvite(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            mInviteList.add(groupId);
            if (mAdapter != null) {
                int perIndex = getInvitePosForGroup(groupId);
                if (perIndex != -1) {
                    mAdapter.notifyItemChanged(perIndex, 1);
                }
            }
        }
    }
    /**
     * Binds a group row. Unlike user rows, it hides the online dot and the attribute tag outright.
     */
    private void setGroupUserData(ImGroupBean groupBean, EasyViewHolder easyViewHolder) {
        TextView textView = easyViewHolder.obtainView(R.id.btn_invite);

        RingIntimacyView intimacyView = (RingIntimacyView) easyViewHolder.obtainView(R.id.intimacy);

        RingAvatarView avatar = easyViewHolder.obtainView(R.id.avatar);
        // Group avatars are drawn square, while user rows set the circle shape back in setUserData.
        avatar.setIsCircle(false);
        intimacyView.setVisibility(View.GONE);
        // The name falls back in order: remark, then `preGroupName`, then `groupName`, then
        // `defaultGroupName`. A group with an empty remark and `preGroupName` "Team" shows "Team".
        if (!StringUtils.isEmpty(groupBean.groupRemark)) {
            easyViewHolder.setText(R.id.friend_name, groupBean.groupRemark);
        } else {
            if (!TextUtils.isEmpty(groupBean.preGroupName)) {
                easyViewHolder.setText(R.id.friend_name, groupBean.preGroupName);
            } else {
                easyViewHolder.setText(R.id.friend_name, TextUtils.isEmpty(groupBean.groupName) ? groupBean.defaultGroupName : groupBean.groupName);
            }
        }
        avatar.setShowOnlineStatus(false);
        avatar.clearState();
        easyViewHolder.setVisibility(R.id.tv_attributeTags, View.GONE);

        // Values containing "http" are loaded by Glide with the default message avatar as
        // placeholder and error image. Null or other values go through `HeadHelper` with an empty
        // color.
        if (groupBean.groupAvatarUrl == null || !(groupBean.groupAvatarUrl.contains("http") || groupBean.groupAvatarUrl.contains("https"))) {
            HeadHelper.setNewAvatar(avatar, groupBean.groupAvatarUrl, "");
        } else {
            Glide.with(avatar).load(groupBean.groupAvatarUrl).placeholder(R.drawable.c_ct_default_msg_avatar).error(R.drawable.c_ct_default_msg_avatar).into(avatar);
        }

        // The button state must be set on every full bind, because recycled holders keep the
        // previous row's text and enabled flag.
        if (mInviteList.contains(String.valueOf(groupBean.groupId))) {
            textView.setText(R.string.c_ct_invited_open_mic_finish);
            textView.setEnabled(false);
        } else {
            textView.setText(R.string.invite_only);
            textView.setEnabled(true);
        }
    }

    /**
     * Borrowed from `MsgFragment` in `initViewsAndEvents`. It stays null when that fragment is
     * unavailable, and then every online dot stays hidden.
     */
    private ConversationListPresenter presenter ;
    /**
     * Binds a single-user row. The name is the alias when present, otherwise the signature.
     */
    private void setUserData(ImUserBean user, EasyViewHolder easyViewHolder) {
        TextView textView = easyViewHolder.obtainView(R.id.btn_invite);
        RingIntimacyView intimacyView = (RingIntimacyView) easyViewHolder.obtainView(R.id.intimacy);
        RingAvatarView avatar = easyViewHolder.obtainView(R.id.avatar);
        avatar.setIsCircle(true);
        avatar.clearState();
        intimacyView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(user.alias)) {
            easyViewHolder.setText(R.id.friend_name, user.alias);
        } else {
            easyViewHolder.setText(R.id.friend_name, user.signature);
        }

        // Online state comes from the presenter's map keyed by encrypted user id. A missing map, a
        // missing entry or `authorOnline` false all hide the dot.
        if (presenter != null && presenter.userExtInfoHelper != null && presenter.userExtInfoHelper.userOnlineMap != null) {
            UserExtInfoBean userExtInfoBean = presenter.userExtInfoHelper.userOnlineMap.get(user.userIdEcpt);
            if (userExtInfoBean != null && userExtInfoBean.authorOnline) {
                avatar.setShowOnlineStatus(true);
            } else {
                avatar.setShowOnlineStatus(false);
            }
        } else {
            avatar.setShowOnlineStatus(false);
        }
        TextView friend_label = easyViewHolder.obtainView(R.id.tv_attributeTags);
        // The tag is shown only when `comeFrom` is set. A mutual follow overrides the source label
        // with the friend label and friend colors.
        if (TextUtils.isEmpty(user.comeFrom)) {
            easyViewHolder.setVisibility(R.id.tv_attributeTags, View.GONE);
        } else {
            easyViewHolder.setVisibility(R.id.tv_attributeTags, View.VISIBLE);
            //默认
            friend_label.setBackgroundResource(R.drawable.bg_f7_corner_6);
            friend_label.setTextColor(getResources().getColor(R.color.color_s_06));
            if (user.mutualFollow) {
                friend_label.setBackgroundResource(R.drawable.c_ct_ease_chat_msg_friend_bg);
                friend_label.setTextColor(getResources().getColor(R.color.color_s_17));
                easyViewHolder.setText(R.id.tv_attributeTags, getContext().getResources().getString(R.string.c_ct_friend_str));
            } else {
                // `comeFrom` is compared with enum constant names. Any unmatched value falls
                // through to the planet label.
                if (user.comeFrom.equals(ComeFrom.MATCHING.name())) {
                    easyViewHolder.setText(R.id.tv_attributeTags, getContext().getResources().getString(R.string.c_ct_match_str));
                } else if (user.comeFrom.equals(ComeFrom.LOVEBELL.name())) {
                    easyViewHolder.setText(R.id.tv_attributeTags, getContext().getResources().getString(R.string.avatar_love_bell));
                } else if (user.comeFrom.equals(ComeFrom.NAWA_POP.name())) {
                    easyViewHolder.setText(R.id.tv_attributeTags, "NAWA POP");
                } else {
                    easyViewHolder.setText(R.id.tv_attributeTags, getContext().getResources().getString(R.string.c_ct_planet_str));
                }
            }
        }

        HeadHelper.setNewAvatar(avatar, user.avatarName, user.avatarColor);
        // Users are keyed in `mInviteList` by encrypted id, the same value the click handler and
        // `handleInviteEvent` add.
        if (mInviteList.contains(user.userIdEcpt)) {
            textView.setText(R.string.c_ct_invited_open_mic_finish);
            textView.setEnabled(false);
        } else {
            textView.setText(R.string.invite_only);
            textView.setEnabled(true);
        }
    }

    /**
     * Only type 2 events are acted on. The type 1 events this fragment posts on its own clicks are
     * ignored here.
     */
    @Subscribe
    public void handleInviteEvent(RoomInviteEvent event) {
        if (event == null || TextUtils.isEmpty(event.userIdEcpt)) {
            return;
        }
        if (event.type == 2) {
            mInviteList.add(event.userIdEcpt);
            if (mAdapter != null) {
                int perIndex = getInvitePos(event.userIdEcpt);
                if (perIndex != -1) {
                    mAdapter.notifyItemChanged(perIndex, 1);
                }
            }
        }
    }

    /**
     * Returns no presenter of its own. The conversation presenter is taken from the message
     * fragment instead.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Left empty; loading happens at the end of `initViewsAndEvents`.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // When there are no arguments, the room fields and `uCode` keep their previous values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomId = bundle.getString("room_id");
            mRoomName = bundle.getString("room_name");
            mUrl = bundle.getString("room_url");
            mAtomsId = bundle.getString("room_atoms");
            uCode = bundle.getString("room_ucode");
            ArrayList<String> currentList = bundle.getStringArrayList("current_list");
            // Without "current_list", `mCurrentSet` is left as it was, and a null set filters
            // nothing.
            if (currentList != null) {
                mCurrentSet = new HashSet<>(currentList);
            }
        }
        // A fresh set on each view creation, so invited marks do not outlive the view.
        mInviteList = new HashSet<>();
        // Starts with null data; the filtered conversations are supplied through `updateDataSet`
        // below.
        mAdapter = new BaseViewHolderAdapter<UserConversation>(getActivity(), R.layout.c_ct_item_room_invite_member, null) {
            @Override
            public void bindItemClickListener(@NonNull EasyViewHolder holder, UserConversation item, int pos) {
                TextView textView = holder.obtainView(R.id.btn_invite);
                textView.setOnClickListener((v) -> {
                    // The button is disabled before any network call, so repeated taps cannot send
                    // a second invite.
                    textView.setEnabled(false);
                    textView.setText(R.string.c_ct_invited_open_mic_finish);
                    // For a user, the invite is recorded and a type 1 event is posted. The private
                    // message is sent only after the target's app version request succeeds; the
                    // returned version itself is not inspected.
                    if (item.user != null) {
                        mInviteList.add(item.user.userIdEcpt);
                        MartianEvent.post(new RoomInviteEvent(item.user.userIdEcpt, 1));
                        UserApiService.getTargetAppVersion(item.user.userIdEcpt, new SimpleHttpCallback<UserAppVersion>() {
                            @Override
                            public void onNext(UserAppVersion result) {
                                ToastUtils.show(R.string.c_ct_room_invite_toast);
                                RoomChatEventUtilsV2.trackInviteUserButton("2");
                                Map<String, Object> param = new HashMap<>();
                                param.put("roomId", mRoomId);
                                param.put("roomName", mRoomName);
                                param.put("title", mRoomName);
                                param.put("roomAtmosphere", mAtomsId);
                                param.put("ucode", uCode);
                                param.put("roomBg", mUrl);
                                param.put("shareSource", 1);
                                param.put("ownerId", ownerId);
                                // The message goes to the plain `userId`, while local bookkeeping
                                // uses the encrypted id.
                                SendClickHelper.sendPrivateMsg(item.user.userId + "", param);
                            }
                        });
                    } else if (item.imGroup != null) {
                        // For a group, the voice-party message is sent at once with the same room
                        // fields, without any version lookup.
                        saveClickGroupInvite(String.valueOf(item.imGroup.groupId));
                        GroupMsgSender.sendVoicePartyMessage(1, String.valueOf(item.imGroup.groupId), mRoomId, mRoomName, mUrl, mAtomsId, uCode, ownerId);
                    }
                });
            }

            @Override
            public void bindView(@NonNull EasyViewHolder easyViewHolder, UserConversation conversation, int pos, @NonNull List<Object> payloads) {
                // The binders call `getResources` and `getContext`, so binding is skipped while
                // the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                // An empty payload list means a full bind. Any payload comes from
                // `notifyItemChanged(pos, 1)` and marks the row invited.
                if (payloads.size() == 0) {
                    if (conversation.user != null) {
                        setUserData(conversation.user, easyViewHolder);
                    } else if (conversation.imGroup != null) {
                        setGroupUserData(conversation.imGroup, easyViewHolder);
                    }
                } else {
                    // A payload means the item was just invited; only the button changes
                    TextView textView = easyViewHolder.obtainView(R.id.btn_invite);
                    textView.setText(R.string.c_ct_invited_open_mic_finish);
                    textView.setEnabled(false);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list comes from the message fragment held by `MsgFragHelper`. If it is absent, the
        // adapter stays empty and the refresh state is not cleared.
        MsgFragment msgFragment = MsgFragHelper.getInstance().getMsgFragment();
        if (msgFragment != null) {
            presenter = msgFragment.getPresenter();
            List<UserConversation> userConversationList = presenter.getConversations();
            List<UserConversation> userConversations = new ArrayList<>();
            // Users already in the room and groups already in the room are dropped. A conversation
            // with neither a user nor a group is kept but binds nothing.
            for (UserConversation itemUser : userConversationList) {
                if (itemUser.user != null && isInRoomNow(itemUser.user.userIdEcpt)) {
                    continue;
                }
                if (itemUser.imGroup != null && isInRoomNowForGroup(String.valueOf(itemUser.imGroup.groupId))) {
                    continue;
                }
                userConversations.add(itemUser);
            }
            // Shows the filtered list and stops the refresh indicator.
            mAdapter.updateDataSet(userConversations);
            mRecyclerView.setRefreshing(false);
        }
    }
}
