/*
 * Backs a friend-picking list of user conversations, each row showing avatar, online dot, name and
 * a radio-style check box. Selection lives in selectedMembers, which maps userIdEcpt to a row
 * position, and it changes through row taps in bindItemClickListener or through outside calls to
 * updateData. bindCheckBox reads that map on every bind, so rows redraw to match it. Taps report
 * each change to SelectItemClick as action 0 for select and 1 for unselect. A limit of 1 makes a
 * new pick replace the old one, a larger limit ignores picks past it, and optional gender rules
 * can block a tap first.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.HashMap;
import java.util.List;

public class SelectFriendsUserConversationAdapter extends BaseAdapter<UserConversation, EasyViewHolder> {
    /**
     * Gets a converted UserBean, the row position and an action (0 selected, 1 unselected) after
     * each tap that changes the selection; while null, taps still change the map without
     * reporting.
     */
    private SelectItemClick<UserBean> selectItemClick;
    /**
     * Cap on selected entries for taps; the constructor always overwrites the default of 1, and a
     * value of 0 makes every selecting tap return early.
     */
    private int maxCanSelected = 1;
    /**
     * 记录选中的用户以及它所在的位置
     */
    private HashMap<String, Integer> selectedMembers = new HashMap<>();

    private boolean strictGender;

    // 1：不能选择女生，2：不能选择男生（仅在 strictGender 时生效）
    private int selectGenderType;

    public SelectFriendsUserConversationAdapter(Context context, int maxCanSelected, int selectGenderType, boolean strictGender) {
        super(context);
        this.maxCanSelected = maxCanSelected;
        this.selectGenderType = selectGenderType;
        this.strictGender = strictGender;
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, UserConversation item, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (item.user == null) {
                return;
            }
            // A non-null entry means the user is already picked, so this tap unselects; the stored
            // value may be a real position or -1 from updateData.
            if (selectedMembers.get(item.user.userIdEcpt) != null) {
                selectedMembers.remove(item.user.userIdEcpt);
                holder.obtainView(R.id.check_box).setSelected(false);
                holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
                if (selectItemClick != null) {
                    selectItemClick.onItemClick(getUserBeanByImUserBean(item.user), position, 1);
                }
            } else {
                if (strictGender) {
                    // genderelation is checked together with the current user's gender: type 1
                    // blocks the pairs MALE/1 and FEMALE/0, which are exactly the pairs
                    // getImUserGender turns into 1, and type 2 blocks the other two pairs, which
                    // it turns into 0.
                    if (selectGenderType == 1 && DataCenter.getUser().gender == Gender.MALE && item.user.genderelation == 1) {
                        ToastUtils.show("不能选择女生哦～");
                        return;
                    }
                    if (selectGenderType == 1 && DataCenter.getUser().gender == Gender.FEMALE && item.user.genderelation == 0) {
                        ToastUtils.show("不能选择女生哦～");
                        return;
                    }
                    if (selectGenderType == 2 && DataCenter.getUser().gender == Gender.FEMALE && item.user.genderelation == 1) {
                        ToastUtils.show("不能选择男生哦～");
                        return;
                    }
                    if (selectGenderType == 2 && DataCenter.getUser().gender == Gender.MALE && item.user.genderelation == 0) {
                        ToastUtils.show("不能选择男生哦～");
                        return;
                    }
                }

                // 达到最大可选择的数量后，自动清空单选的已选项
                if (selectedMembers.size() >= maxCanSelected) {
                    if (1 == maxCanSelected) {
                        clearSingleAdapter();
                    } else {
                        //多选只有在可选数量为1的时候支持自动清空，其他时候只能取消已选再选择
                        return;
                    }
                }
                selectedMembers.put(item.user.userIdEcpt, position);
                holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
                holder.obtainView(R.id.check_box).setSelected(true);
                if (selectItemClick != null) {
                    selectItemClick.onItemClick(getUserBeanByImUserBean(item.user), position, 0);
                }
            }
        });
    }

    /**
     * 单选的情况下有可能需要清空之前的选择项，便于计数和标记
     */
    private void clearSingleAdapter() {
        // Takes the position of the first entry, which is the only one on both call paths; the map
        // must not be empty or next() throws NoSuchElementException.
        int curSelectedPosition = selectedMembers.entrySet().iterator().next().getValue();
        selectedMembers.clear();
        // Rebinding that row without a payload runs bindView fully, and with the map now empty
        // bindCheckBox draws it unselected.
        notifyItemChanged(curSelectedPosition);
    }

    private void updateOneMember(boolean add) {
        GroupUtil util = GroupUtil.INSTANCE;
        int selectMemberTotal = util.getSelectMemberTotal();
        if (add) {
            selectMemberTotal++;
            util.setSelectMemberTotal(selectMemberTotal);
        } else {
            selectMemberTotal--;
            util.setSelectMemberTotal(selectMemberTotal);
        }
    }

    public HashMap<String, Integer> getSelectedMembers() {
        return selectedMembers;
    }

    /**
     * Builds a new UserBean from the IM user for callbacks, carrying commodityUrl over as
     * defendUrl and turning genderelation into a gender code through getImUserGender.
     */
    public UserBean getUserBeanByImUserBean(ImUserBean user) {
        UserBean userBean = new UserBean();
        userBean.userIdEcpt = user.userIdEcpt;
        userBean.avatarColor = user.avatarColor;
        userBean.avatarName = user.avatarName;
        userBean.alias = user.alias;
        userBean.defendUrl = user.commodityUrl;
        userBean.signature = user.signature;
        userBean.teenager = user.isTeenager;
        userBean.todayBirth = user.isBirthday;
        userBean.gender = getImUserGender(user.genderelation);
        return userBean;
    }

    /**
     * Combines the relation flag with the current user's gender: relation 0 gives 0 for MALE and 1
     * for FEMALE, relation 1 the opposite, so a FEMALE user with relation 1 yields 0; anything
     * else yields -1.
     */
    private int getImUserGender(int genderRelation) {
        Gender gender;
        if (DataCenter.getUser() == null) {
            gender = null;
        } else {
            gender = DataCenter.getUser().gender;
        }
        if (gender != null) {
            if (genderRelation == 0) {
                if (gender == Gender.MALE) {
                    return 0;
                } else if (gender == Gender.FEMALE) {
                    return 1;
                }
            } else if (genderRelation == 1) {
                if (gender == Gender.MALE) {
                    return 1;
                } else if (gender == Gender.FEMALE) {
                    return 0;
                }
            }
        }
        return -1;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, UserConversation item, int position, @NonNull List<Object> payloads) {
        // Any payload means only the selection changed, so avatar and name are kept and just the
        // check box is redrawn.
        if (payloads.size() > 0) {
            bindCheckBox(holder, item, position);
            return;
        }
        bindUserState(holder, item.user);
        bindCheckBox(holder, item, position);
    }

    /**
     * 更新checkBox状态
     */
    private void bindCheckBox(@NonNull EasyViewHolder holder, UserConversation item, int position) {

        // Both branches set item_all, the check box's selected state and its image together, so
        // recycled views never keep a previous row's look.
        if (item.user != null && selectedMembers.containsKey(item.user.userIdEcpt)) {
            //外部选中时未找到位置会记为-1，这里补上实际位置
            if (-1 == selectedMembers.get(item.user.userIdEcpt)) {
                // Example: updateData stored -1 for a user not yet listed; when that user's row
                // binds at position 5, the entry becomes 5 so later unselects can redraw it.
                selectedMembers.put(item.user.userIdEcpt, position);
            }
            holder.obtainView(R.id.check_box).setSelected(true);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.item_all).setSelected(false);
        } else {
            holder.obtainView(R.id.item_all).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            holder.obtainView(R.id.check_box).setSelected(false);
        }
    }

    private void bindUserState(EasyViewHolder holder, ImUserBean user) {
        if (user == null) {
            return;
        }
        setUserData(user, holder);
    }

    private void setUserData(ImUserBean user, EasyViewHolder holder) {
        RingAvatarView avatar = (RingAvatarView) holder.obtainView(R.id.avatar);
        // The online dot shows only when the router supplies a ChatService that reports the user
        // online; otherwise it is hidden.
        cn.syvefen.android.component.square.service.ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            avatar.setShowOnlineStatus(chatService.isChatAuthorOnline(user.userIdEcpt));
        } else {
            avatar.setShowOnlineStatus(false);
        }
        HeadHelper.setNewAvatar(avatar, user.avatarName, user.avatarColor);

        if (!TextUtils.isEmpty(user.alias)) {
            holder.setText(R.id.name, user.alias);
        } else {
            holder.setText(R.id.name, user.signature);
        }
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_friend_member, parent, false));
    }

    public void setSelectItemClick(SelectItemClick<UserBean> selectItemClick) {
        this.selectItemClick = selectItemClick;
    }

    /**
     * 同步外部的选中状态，action 为 1 时取消选择，否则选择
     */
    public void updateData(UserBean clickUser, int action) {
        // Keeps the map in step with selections made elsewhere; affected rows are redrawn but
        // selectItemClick is not called.
        if (action == 1) {
            //取消选择
            if (selectedMembers != null && selectedMembers.get(clickUser.userIdEcpt) != null) {
                int position = selectedMembers.get(clickUser.userIdEcpt);
                selectedMembers.remove(clickUser.userIdEcpt);
                notifyItemChanged(position);
            }
        } else {
            //选择
            if (selectedMembers != null && selectedMembers.get(clickUser.userIdEcpt) != null) {
                return;
            }

            //外部新选中时，如果最多只能选一个，那么先清空
            if (1 == maxCanSelected && selectedMembers.size() == 1) {
                clearSingleAdapter();
            }

            // Linear search by user id; the first matching row gets its position stored and is
            // redrawn.
            for (int i = 0; i < getItemCount(); i++) {
                UserConversation con = getDataList().get(i);
                if (con != null && con.user != null && clickUser.userIdEcpt.equals(con.user.userIdEcpt)) {
                    selectedMembers.put(clickUser.userIdEcpt, i);
                    notifyItemChanged(i);
                    return;
                }
            }
            // The user is not in the current list, so -1 marks the pick until bindCheckBox fills
            // in a real position.
            selectedMembers.put(clickUser.userIdEcpt, -1);
        }
    }

    public interface OnItemClick {
        void itemClick(UserBean user, int action);
    }
}
