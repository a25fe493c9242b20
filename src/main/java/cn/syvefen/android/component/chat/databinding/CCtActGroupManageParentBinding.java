/*
 * Binds the group management layout, R.layout.c_ct_act_group_manage_parent, to typed fields: six
 * GroupSettingSwitchView toggles, three GroupSettingItemView rows, a divider line and a nested
 * title bar binding, all under a LinearLayout root. Either inflate overload builds the view tree
 * and passes it to bind. bind resolves the eleven ids one at a time in a fixed order, and each
 * lookup runs only if the previous one succeeded. The first id that cannot be found stops the
 * chain with a NullPointerException carrying that id's resource name. The binding holds references
 * only and sets no state or listeners.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSettingItemView;
import cn.syvefen.android.component.group.view.GroupSettingSwitchView;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupManageParentBinding implements ViewBinding {
    @NonNull
    public final GroupSettingSwitchView allowHistoryMessage;
    @NonNull
    public final GroupSettingSwitchView atAllLimit;
    @NonNull
    public final GroupSettingItemView groupManageTransfer;
    @NonNull
    public final GroupSettingItemView groupManager;
    @NonNull
    public final GroupSettingSwitchView gssAllCreateRoom;
    @NonNull
    public final GroupSettingSwitchView inviteFriendLimit;
    @NonNull
    public final GroupSettingItemView joinGroupApply;
    @NonNull
    public final GroupSettingSwitchView joinGroupNeedVerify;
    @NonNull
    public final GroupSettingSwitchView kickNoSayMember;
    /**
     * Typed as a plain View, so bind casts nothing for it.
     */
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout rootView;
    /**
     * Child binding built from the top_bar view; its own fields are filled by
     * CCtLayoutTitlebarSelectFriendBinding.bind.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * returned a view.
     */
    private CCtActGroupManageParentBinding(@NonNull LinearLayout rootView, @NonNull GroupSettingSwitchView allowHistoryMessage, @NonNull GroupSettingSwitchView atAllLimit, @NonNull GroupSettingItemView groupManageTransfer, @NonNull GroupSettingItemView groupManager, @NonNull GroupSettingSwitchView gssAllCreateRoom, @NonNull GroupSettingSwitchView inviteFriendLimit, @NonNull GroupSettingItemView joinGroupApply, @NonNull GroupSettingSwitchView joinGroupNeedVerify, @NonNull GroupSettingSwitchView kickNoSayMember, @NonNull View line, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.allowHistoryMessage = allowHistoryMessage;
        this.atAllLimit = atAllLimit;
        this.groupManageTransfer = groupManageTransfer;
        this.groupManager = groupManager;
        this.gssAllCreateRoom = gssAllCreateRoom;
        this.inviteFriendLimit = inviteFriendLimit;
        this.joinGroupApply = joinGroupApply;
        this.joinGroupNeedVerify = joinGroupNeedVerify;
        this.kickNoSayMember = kickNoSayMember;
        this.line = line;
        this.topBar = topBar;
    }

    @NonNull
    public static CCtActGroupManageParentBinding bind(@NonNull View view) {
        // The order is allow_history_message, at_all_limit, group_manage_transfer, group_manager,
        // gss_all_create_room, invite_friend_limit, join_group_apply, join_group_need_verify,
        // kick_no_say_member, line, top_bar. id is overwritten before each lookup, so a layout
        // missing both at_all_limit and line reports only R.id.at_all_limit.
        int id = R.id.allow_history_message;
        // Every result is cast to its expected class, so a view with the right id but the wrong
        // type fails with a ClassCastException instead of the missing-view message.
        GroupSettingSwitchView groupSettingSwitchView = (GroupSettingSwitchView) ViewBindings.findChildViewById(view, id);
        if (groupSettingSwitchView != null) {
            id = R.id.at_all_limit;
            GroupSettingSwitchView groupSettingSwitchView2 = (GroupSettingSwitchView) ViewBindings.findChildViewById(view, id);
            if (groupSettingSwitchView2 != null) {
                id = R.id.group_manage_transfer;
                GroupSettingItemView groupSettingItemView = (GroupSettingItemView) ViewBindings.findChildViewById(view, id);
                if (groupSettingItemView != null) {
                    id = R.id.group_manager;
                    GroupSettingItemView groupSettingItemView2 = (GroupSettingItemView) ViewBindings.findChildViewById(view, id);
                    if (groupSettingItemView2 != null) {
                        id = R.id.gss_all_create_room;
                        GroupSettingSwitchView groupSettingSwitchView3 = (GroupSettingSwitchView) ViewBindings.findChildViewById(view, id);
                        if (groupSettingSwitchView3 != null) {
                            id = R.id.invite_friend_limit;
                            GroupSettingSwitchView groupSettingSwitchView4 = (GroupSettingSwitchView) ViewBindings.findChildViewById(view, id);
                            if (groupSettingSwitchView4 != null) {
                                id = R.id.join_group_apply;
                                GroupSettingItemView groupSettingItemView3 = (GroupSettingItemView) ViewBindings.findChildViewById(view, id);
                                if (groupSettingItemView3 != null) {
                                    id = R.id.join_group_need_verify;
                                    GroupSettingSwitchView groupSettingSwitchView5 = (GroupSettingSwitchView) ViewBindings.findChildViewById(view, id);
                                    if (groupSettingSwitchView5 != null) {
                                        id = R.id.kick_no_say_member;
                                        GroupSettingSwitchView groupSettingSwitchView6 = (GroupSettingSwitchView) ViewBindings.findChildViewById(view, id);
                                        if (groupSettingSwitchView6 != null) {
                                            id = R.id.line;
                                            View findView = ViewBindings.findChildViewById(view, id);
                                            View topBarView;
                                            // id becomes R.id.top_bar only after line was found,
                                            // so a missing divider is still reported as R.id.line.
                                            if (findView != null && (topBarView = ViewBindings.findChildViewById(view, (id = R.id.top_bar))) != null) {
                                                // The top bar is bound inside the constructor call,
                                                // so its inner lookups run last, after all eleven
                                                // ids here have resolved. The root is cast to
                                                // LinearLayout with no lookup.
                                                return new CCtActGroupManageParentBinding((LinearLayout) view, groupSettingSwitchView, groupSettingSwitchView2, groupSettingItemView, groupSettingItemView2, groupSettingSwitchView3, groupSettingSwitchView4, groupSettingItemView3, groupSettingSwitchView5, groupSettingSwitchView6, findView, CCtLayoutTitlebarSelectFriendBinding.bind(topBarView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupManageParentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent, so the root is not attached and gets no layout params from
        // a container.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActGroupManageParentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the inflater build the root's layout params from that parent.
        // attachToRoot stays false, so inflate returns the layout's own root rather than the
        // parent, and that root is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_group_manage_parent, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must not be null, because addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
