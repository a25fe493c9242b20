/*
 * Gives typed access to the views of the c_ct_act_conversationgroup_setting_detail layout, whose
 * root is a NestedScrollView. Both inflate methods build the view tree from that layout and pass
 * its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * up twenty-one required child views by id and only hands them to the private constructor once
 * every one is found; otherwise it throws a NullPointerException naming the first id it could not
 * find. All fields are final and set once, so a binding keeps pointing at the views of the tree it
 * was built from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.cg.view.GroupSettingHeadView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSettingItemView;
import cn.syvefen.android.component.group.view.GroupSettingSwitchView;
import cn.syvefen.android.component.group.view.GroupSettingWithSubItemView;

import androidx.viewbinding.ViewBindings;

public final class CCtActConversationgroupSettingDetailBinding implements ViewBinding {
    /**
     * The root given to bind, narrowed to NestedScrollView; it is reachable only through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView flMoreMember;

    /**
     * Fields typed to GroupSettingItemView, GroupSettingSwitchView, GroupSettingWithSubItemView or
     * GroupSettingHeadView require the view with that id to be of that class or a subclass;
     * otherwise the assignment in bind throws a ClassCastException rather than a missing-view
     * error.
     */
    @NonNull
    public final GroupSettingItemView groupLevel;

    @NonNull
    public final TextView groupLevelTitle;

    @NonNull
    public final TextView groupManagerTitle;

    @NonNull
    public final GroupSettingHeadView groupSettingHeadView;

    @NonNull
    public final GroupSettingItemView settingFindHistory;

    @NonNull
    public final GroupSettingWithSubItemView settingGroupAnnouncement;

    @NonNull
    public final GroupSettingItemView settingGroupBg;

    @NonNull
    public final TextView settingGroupClear;

    @NonNull
    public final GroupSettingItemView settingGroupComplaint;

    @NonNull
    public final TextView settingGroupDelete;

    @NonNull
    public final GroupSettingItemView settingGroupManage;

    @NonNull
    public final GroupSettingItemView settingGroupName;

    @NonNull
    public final GroupSettingItemView settingGroupNikename;

    @NonNull
    public final GroupSettingSwitchView settingGroupOffline;

    @NonNull
    public final GroupSettingSwitchView settingGroupOpen;

    @NonNull
    public final GroupSettingItemView settingGroupRemark;

    @NonNull
    public final GroupSettingSwitchView settingGroupTop;

    @NonNull
    public final RecyclerView settingGroupUsers;

    @NonNull
    public final GroupSettingSwitchView settingSubscribeTopic;

    @NonNull
    public final GroupSettingSwitchView showVpOpen;

    private CCtActConversationgroupSettingDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView flMoreMember, @NonNull GroupSettingItemView groupLevel,
            @NonNull TextView groupLevelTitle, @NonNull TextView groupManagerTitle,
            @NonNull GroupSettingHeadView groupSettingHeadView,
            @NonNull GroupSettingItemView settingFindHistory,
            @NonNull GroupSettingWithSubItemView settingGroupAnnouncement,
            @NonNull GroupSettingItemView settingGroupBg, @NonNull TextView settingGroupClear,
            @NonNull GroupSettingItemView settingGroupComplaint, @NonNull TextView settingGroupDelete,
            @NonNull GroupSettingItemView settingGroupManage,
            @NonNull GroupSettingItemView settingGroupName,
            @NonNull GroupSettingItemView settingGroupNikename,
            @NonNull GroupSettingSwitchView settingGroupOffline,
            @NonNull GroupSettingSwitchView settingGroupOpen,
            @NonNull GroupSettingItemView settingGroupRemark,
            @NonNull GroupSettingSwitchView settingGroupTop,
            @NonNull RecyclerView settingGroupUsers,
            @NonNull GroupSettingSwitchView settingSubscribeTopic,
            @NonNull GroupSettingSwitchView showVpOpen) {
        this.rootView = rootView;
        this.flMoreMember = flMoreMember;
        this.groupLevel = groupLevel;
        this.groupLevelTitle = groupLevelTitle;
        this.groupManagerTitle = groupManagerTitle;
        this.groupSettingHeadView = groupSettingHeadView;
        this.settingFindHistory = settingFindHistory;
        this.settingGroupAnnouncement = settingGroupAnnouncement;
        this.settingGroupBg = settingGroupBg;
        this.settingGroupClear = settingGroupClear;
        this.settingGroupComplaint = settingGroupComplaint;
        this.settingGroupDelete = settingGroupDelete;
        this.settingGroupManage = settingGroupManage;
        this.settingGroupName = settingGroupName;
        this.settingGroupNikename = settingGroupNikename;
        this.settingGroupOffline = settingGroupOffline;
        this.settingGroupOpen = settingGroupOpen;
        this.settingGroupRemark = settingGroupRemark;
        this.settingGroupTop = settingGroupTop;
        this.settingGroupUsers = settingGroupUsers;
        this.settingSubscribeTopic = settingSubscribeTopic;
        this.showVpOpen = showVpOpen;
    }

    /**
     * Returns the object bind received, with a return type narrowed from ViewBinding's View to
     * NestedScrollView, so callers need no cast to use it as a scroll view.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root's
     * own layout_ attributes are not applied; use the three-argument form when the target
     * container is known.
     */
    @NonNull
    public static CCtActConversationgroupSettingDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActConversationgroupSettingDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets layout params from it; attachToRoot is always
        // false because a true value would make inflate return parent, and bind would then be run
        // on the wrong view.
        View root = inflater.inflate(R.layout.c_ct_act_conversationgroup_setting_detail, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly and
        // a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing the exception comes after root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a NestedScrollView with all twenty-one ids somewhere under
     * it. The cast of the root happens only in the final constructor call, so a wrong root type
     * throws a ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static CCtActConversationgroupSettingDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a break reports the view that is missing.
        int id;
        // Any break jumps past the block to the error code with id holding the failing lookup's
        // id; the return at the end of the block is the only normal exit.
        missingId: {
            // Lookups run in field order and stop at the first miss, so when several ids are
            // absent only the first is reported: if both group_level and show_vp_open are missing,
            // the message names group_level.
            id = R.id.fl_more_member;
            TextView flMoreMember = ViewBindings.findChildViewById(rootView, id);
            if (flMoreMember == null) {
                break missingId;
            }

            id = R.id.group_level;
            GroupSettingItemView groupLevel = ViewBindings.findChildViewById(rootView, id);
            if (groupLevel == null) {
                break missingId;
            }

            id = R.id.group_level_title;
            TextView groupLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupLevelTitle == null) {
                break missingId;
            }

            id = R.id.group_manager_title;
            TextView groupManagerTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupManagerTitle == null) {
                break missingId;
            }

            id = R.id.group_setting_head_view;
            GroupSettingHeadView groupSettingHeadView = ViewBindings.findChildViewById(rootView, id);
            if (groupSettingHeadView == null) {
                break missingId;
            }

            id = R.id.setting_find_history;
            GroupSettingItemView settingFindHistory = ViewBindings.findChildViewById(rootView, id);
            if (settingFindHistory == null) {
                break missingId;
            }

            id = R.id.setting_group_announcement;
            GroupSettingWithSubItemView settingGroupAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupAnnouncement == null) {
                break missingId;
            }

            id = R.id.setting_group_bg;
            GroupSettingItemView settingGroupBg = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupBg == null) {
                break missingId;
            }

            id = R.id.setting_group_clear;
            TextView settingGroupClear = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupClear == null) {
                break missingId;
            }

            id = R.id.setting_group_complaint;
            GroupSettingItemView settingGroupComplaint = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupComplaint == null) {
                break missingId;
            }

            id = R.id.setting_group_delete;
            TextView settingGroupDelete = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupDelete == null) {
                break missingId;
            }

            id = R.id.setting_group_manage;
            GroupSettingItemView settingGroupManage = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupManage == null) {
                break missingId;
            }

            id = R.id.setting_group_name;
            GroupSettingItemView settingGroupName = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupName == null) {
                break missingId;
            }

            id = R.id.setting_group_nikename;
            GroupSettingItemView settingGroupNikename = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupNikename == null) {
                break missingId;
            }

            id = R.id.setting_group_offline;
            GroupSettingSwitchView settingGroupOffline = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupOffline == null) {
                break missingId;
            }

            id = R.id.setting_group_open;
            GroupSettingSwitchView settingGroupOpen = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupOpen == null) {
                break missingId;
            }

            id = R.id.setting_group_remark;
            GroupSettingItemView settingGroupRemark = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupRemark == null) {
                break missingId;
            }

            id = R.id.setting_group_top;
            GroupSettingSwitchView settingGroupTop = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupTop == null) {
                break missingId;
            }

            id = R.id.setting_group_users;
            RecyclerView settingGroupUsers = ViewBindings.findChildViewById(rootView, id);
            if (settingGroupUsers == null) {
                break missingId;
            }

            id = R.id.setting_subscribe_topic;
            GroupSettingSwitchView settingSubscribeTopic = ViewBindings.findChildViewById(rootView, id);
            if (settingSubscribeTopic == null) {
                break missingId;
            }

            id = R.id.show_vp_open;
            GroupSettingSwitchView showVpOpen = ViewBindings.findChildViewById(rootView, id);
            if (showVpOpen == null) {
                break missingId;
            }

            // Every local here was checked non-null above, so the constructor receives no null
            // view.
            return new CCtActConversationgroupSettingDetailBinding((NestedScrollView) rootView,
                    flMoreMember, groupLevel, groupLevelTitle, groupManagerTitle,
                    groupSettingHeadView, settingFindHistory, settingGroupAnnouncement,
                    settingGroupBg, settingGroupClear, settingGroupComplaint, settingGroupDelete,
                    settingGroupManage, settingGroupName, settingGroupNikename, settingGroupOffline,
                    settingGroupOpen, settingGroupRemark, settingGroupTop, settingGroupUsers,
                    settingSubscribeTopic, showVpOpen);
        }
        // getResourceName gives the full package:type/entry form of the id, so a missing
        // fl_more_member yields a name ending in id/fl_more_member.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
