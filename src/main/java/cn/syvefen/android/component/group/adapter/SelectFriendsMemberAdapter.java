/*
 * Backs a RecyclerView of users to pick for a new group chat or for an invite: rows of type -1 are
 * a header stating invite limits, and every other row shows an avatar, a name and a check box. A
 * tap runs a fixed chain of checks (teenager, per-user invites left, total invite cap, already in
 * the group, a cap of 15 picks, already added) before it toggles the pick. A pick is kept in two
 * places together, selectedMembers and selectedMemberList, and reported through selectItemClick. A
 * separate string list, changed through addSelect and removeSelect, moves a shared total in
 * GroupUtil. setAddedData and the limit setters should be called before rows are bound, because
 * bindCheckBox reads their state.
 */
package cn.syvefen.android.component.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.ConversationGroupSelectFriendsActivity;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.interfaces.SearchtemClick;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SelectFriendsMemberAdapter extends BaseAdapter<UserBean, EasyViewHolder> {
    /**
     * mCurrentModel holds one of these and is read only in the click handler's over-limit branch.
     */
    public static final int CREATE_MODEL = 0, INVITE_MODEL = 1;
    private static final int MAX_CAN_SELECT_MEMBER_COUNT = 14;
    public int mCurrentModel = CREATE_MODEL;
    private int maxCanSelected = MAX_CAN_SELECT_MEMBER_COUNT;
    /**
     * 当前被选中的数据
     */
    private ArrayList<UserBean> selectedMemberList = new ArrayList<>();
    /***
     * 选择单次的回调
     */
    private SelectItemClick<UserBean> selectItemClick;
    private SearchtemClick searchItemClick;

    /**
     * 当前已添加的人员数据
     */
    private HashSet<String> added;
    /***
     * 使用者，该适配器的使用者
     */
    private int functionType;
    /**
     * Value 1 turns on both unfriendly checks; the default of -1 leaves them off.
     */
    private int friendlyType = -1;
    /***
     * 当前搜索的状态
     */
    private boolean searchState;

    public void setSearchItemClick(SearchtemClick searchItemClick) {
        this.searchItemClick = searchItemClick;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setFriendlyType(int friendlyType) {
        this.friendlyType = friendlyType;
    }

    public void setSearchState(boolean searchState) {
        this.searchState = searchState;
    }

    /**
     * Creates the three collections here, so getters and clicks never meet null ones.
     */
    public SelectFriendsMemberAdapter(Context context) {
        super(context);
        added = new HashSet<>();
        selectedMembers = new HashMap<>();
        selecteds = new ArrayList<>();
    }

    private boolean judgeUnFriendlyTotalLimit() {
        // Total cap: with unFriendlyLeftCount 3 and three picked, this returns true. The click
        // handler applies it only to rows not yet picked, so an already picked row can still be
        // unpicked by tapping.
        return friendlyType == 1 && selectedMembers.size() >= unFriendlyLeftCount;
    }

    /**
     * True when friendlyType is 1 and the user has no invitations left (0 or below); such rows get
     * the blocked icon and a tap only shows a toast.
     */
    private boolean judgeUnFriendlyTodayLimit(UserBean item) {
        return friendlyType == 1 && item.residualInvitationCount <= 0;
    }

    private UnFriendlyTabConfig unFriendlyTabConfig;
    /**
     * Defaults to 0, so with friendlyType 1 and no setter call the total check is true from the
     * start (0 >= 0) and every row not yet picked is refused.
     */
    private int unFriendlyLeftCount;

    public void setUnFriendlyLeftCount(int unFriendlyLeftCount) {
        this.unFriendlyLeftCount = unFriendlyLeftCount;
    }

    public void setUnFriendlyTabConfig(UnFriendlyTabConfig unFriendlyTabConfig) {
        this.unFriendlyTabConfig = unFriendlyTabConfig;
    }

    public void setModel(int model) {
        mCurrentModel = model;
    }

    public void setMaxCanSelected(int selected) {
        this.maxCanSelected = selected;
    }

    public void setSelectItemClick(SelectItemClick<UserBean> onItemClick) {
        this.selectItemClick = onItemClick;
    }

    /**
     * Maps userIdEcpt to the adapter position at pick time; its size is the pick count tested
     * against 15 and unFriendlyLeftCount.
     */
    private HashMap<String, Integer> selectedMembers;
    /**
     * Changed only through addSelect and removeSelect, never by row taps.
     */
    private ArrayList<String> selecteds;

    public HashMap<String, Integer> getSelectedMembers() {
        return selectedMembers;
    }

    public ArrayList<String> getSelecteds() {
        return selecteds;
    }

    /**
     * Read, adjust by one, then write back the shared total in GroupUtil, e.g. a total of 4
     * becomes 5 after addSelect and 4 again after removeSelect.
     */
    private void updateOneMember(boolean isPlus) {

        int totalNumber = GroupUtil.INSTANCE.getSelectMemberTotal();
        if (isPlus) {
            totalNumber = totalNumber + 1;
            GroupUtil.INSTANCE.setSelectMemberTotal(totalNumber);
        } else {
            totalNumber = totalNumber - 1;
            GroupUtil.INSTANCE.setSelectMemberTotal(totalNumber);
        }
    }

    public void addSelect(String bean) {
        selecteds.add(bean);
        updateOneMember(true);
    }

    public void removeSelect(String bean) {
        selecteds.remove(bean);
        updateOneMember(false);
    }

    public ArrayList<UserBean> getSelectedList() {
        return selectedMemberList;
    }


    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, UserBean item, int position) {
        // The checks run in order: header rows, teenager and invites-left come before the total
        // cap, so the most specific toast is shown, and rows already in the group are ignored
        // silently.
        holder.itemView.setOnClickListener(v -> {
            if (item.type == -1) {
                return;
            }
            if (item.teenager) {
                ToastUtils.show(R.string.c_ct_group_teenager_toast);
                return;
            }
            if (judgeUnFriendlyTodayLimit(item)) {
                ToastUtils.show(R.string.c_ct_unfriendly_can_not_invite_tip);
                return;
            }
            if (judgeUnFriendlyTotalLimit() && !selectedMembers.containsKey(item.userIdEcpt)) {
                ToastUtils.show(R.string.c_ct_unfriendly_can_not_invite_tip2);
                return;
            }
            if (item.userInGroupStatus == 1) {
                return;
            }
            // A 16th new pick is refused with a toast, while any picked id still passes so it can
            // be unpicked.
            if (selectedMembers.size() == 15 && !selectedMembers.containsKey(item.userIdEcpt)) {
                MateToast.showToast(mContext.getResources().getString(R.string.c_ct_max_select_member));
                return;
            }
            // Already added rows: in search mode the tap goes to searchItemClick, otherwise the
            // check box is redrawn as picked and disabled.
            if (added.contains(item.userIdEcpt)) {
                if (searchState && searchItemClick != null) {
                    searchItemClick.onItemClick();
                } else {
                    holder.obtainView(R.id.check_box).setEnabled(false);
                    holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
                }
                return;
            }
            // Unpick: the callback gets the row position and flag 1.
            if (selectedMembers.get(item.userIdEcpt) != null) {
                selectedMembers.remove(item.userIdEcpt);
                selectedMemberList.remove(item);
                holder.obtainView(R.id.check_box).setSelected(false);
                holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
                if (selectItemClick != null) {
                    selectItemClick.onItemClick(item, position, 1);
                }
            } else {
                // A pick is allowed for functionType 2 or 3, or while getLeftCount is positive;
                // the callback gets the pick's index in the selection and flag 0, e.g. the third
                // pick reports 2.
                if (functionType == 2 || functionType == 3 || getLeftCount() > 0) {
                    selectedMembers.put(item.userIdEcpt, position);
                    selectedMemberList.add(item);
                    holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
                    holder.obtainView(R.id.check_box).setSelected(true);
                    if (selectItemClick != null) {
                        selectItemClick.onItemClick(item, selectedMembers.size() - 1, 0);
                    }
                    return;
                } else {
                    // Otherwise only a toast is shown, and only if the global driver and its
                    // GroupConfigLimitModel exist; both modes show the same message.
                    if (GroupChatGlobalDriver.Companion.getInstance() != null
                            && GroupChatGlobalDriver.Companion.getInstance().get(GroupConfigLimitModel.class) != null) {
                        if (mCurrentModel == CREATE_MODEL) {
                            GroupConfigLimitModel limitConfigModel = GroupChatGlobalDriver.Companion.getInstance()
                                    .get(GroupConfigLimitModel.class);
                            int limitNum = limitConfigModel.getLimitSize();
                            MateToast.showToast(CornerStone.getContext().getResources().getString(R.string.c_ct_group_max_over));
                        } else {
                            GroupConfigLimitModel limitConfigModel = GroupChatGlobalDriver.Companion.getInstance()
                                    .get(GroupConfigLimitModel.class);
                            if (limitConfigModel != null) {
                                GroupChatDriver groupChatDriver = GroupChatDriver.Companion.getInstance();
                                int level = groupChatDriver.get(ImGroupBean.class).curAcquiredRightLevel;
                                int maxLimit = limitConfigModel.getLimitSize(level);
                            }
                            MateToast.showToast(CornerStone.getContext().getResources().getString(R.string.c_ct_group_max_over));
                        }
                    }
                    return;
                }
            }
        });
    }

    /**
     * Reads a shared count from ConversationGroupSelectFriendsActivity; this adapter never changes
     * it.
     */
    private int getLeftCount() {
        return ConversationGroupSelectFriendsActivity.Companion.getCanSelectMaxCount();
    }

    /**
     * The item's type field is the view type: -1 gets the header layout in onCreateViewHolder, all
     * other values share the member layout.
     */
    @Override
    public int getItemViewType(int position) {
        return getDataList().get(position).type;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, UserBean item, int position, @NonNull List<Object> payloads) {
        // Header rows fill the tip with the two limits from unFriendlyTabConfig; with no config
        // the layout's own text stays.
        if (item.type == -1) {
            if (unFriendlyTabConfig != null) {
                ((TextView) holder.obtainView(R.id.tv_head)).setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_unfriendly_tip), unFriendlyTabConfig.getInvitationNoticeLimit(), unFriendlyTabConfig.getInvitedLimit()));
            }
            return;
        }
        // Any payload means only the pick state changed, so the check box is redrawn and the
        // avatar is not reloaded.
        if (payloads.size() > 0) {
            bindCheckBox(holder, item);
            return;
        }
        bindUserState(holder, item);
        bindCheckBox(holder, item);
        if (functionType == 2) {
            holder.obtainImageView(R.id.ivEnter).setVisibility(View.VISIBLE);
            holder.obtainImageView(R.id.ivEnter).setOnClickListener(v -> {
                //进去人员主页
                if (!DataCenter.getUserId().equals(item.userIdEcpt)) {
                    // Routes only when the row is not the signed-in user's own id.
                    RingRouter.instance().route("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", item.userIdEcpt)
                            .withString("KEY_SOURCE", "GroupChat")
                            .navigate();

                }
            });
        } else {
            holder.obtainImageView(R.id.ivEnter).setVisibility(View.GONE);
        }
    }

    /**
     * Order sets priority: added or in-group rows win over picked ones, and those over blocked
     * ones; the last branch resets enabled, selected and icon, because a recycled holder may carry
     * any earlier state.
     */
    private void bindCheckBox(@NonNull EasyViewHolder holder, UserBean item) {
        if (added.contains(item.userIdEcpt) || item.userInGroupStatus == 1) {
            holder.obtainView(R.id.check_box).setEnabled(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.item_all).setSelected(true);
        } else if (selectedMembers.containsKey(item.userIdEcpt)) {
            holder.obtainView(R.id.check_box).setSelected(true);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.item_all).setSelected(false);

        } else if (item.teenager || judgeUnFriendlyTodayLimit(item)) {
            holder.obtainView(R.id.check_box).setEnabled(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.c_ch_icon_spam_tip_close);
            holder.obtainView(R.id.item_all).setSelected(true);
        } else {
            holder.obtainView(R.id.item_all).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            holder.obtainView(R.id.check_box).setSelected(false);
            holder.obtainView(R.id.check_box).setEnabled(true);

        }
    }

    /**
     * The name shows alias when it is not empty, else signature; the avatar view is tagged with
     * the user id.
     */
    private void bindUserState(EasyViewHolder holder, UserBean user) {
        if (user == null) {
            return;
        }
        holder.obtainView(R.id.avatar).setTag(R.id.tag_key_im_user_id, user.userIdEcpt);
        HeadKtHelper.loadAvatarPendant(user.defendUrl, ((RingAvatarView) holder.obtainView(R.id.avatar)), (int) ScreenUtils.dpToPx(64), null);
        holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(user.alias)) {
            ((TextView) holder.obtainView(R.id.name)).setText(user.signature);
        } else {
            ((TextView) holder.obtainView(R.id.name)).setText(user.alias);
        }
        HeadHelper.setNewAvatar(((RingAvatarView) holder.obtainView(R.id.avatar)), user.avatarName, user.avatarColor);
    }

    @Override
    @NonNull
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_unfriend_user_head, parent, false);
            return new EasyViewHolder(view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_friend_member, parent, false);
            return new EasyViewHolder(view);
        }
    }

    /**
     * Adds ids to those already held without clearing them; a null or empty list changes nothing,
     * and rows already bound keep their look until they are bound again.
     */
    public void setAddedData(ArrayList<UserBean> addedData) {
        if (ListUtils.isEmpty(addedData)) {
            return;
        }
        for (UserBean user : addedData) {
            added.add(user.userIdEcpt);
        }
    }
}
