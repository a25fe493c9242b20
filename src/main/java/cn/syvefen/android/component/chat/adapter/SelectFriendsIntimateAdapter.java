/*
 * Friend-picker adapter that tracks chosen users in selectedMembers, a map from userIdEcpt to the
 * adapter position where that user was last seen, or -1 when not yet found. Row taps toggle a
 * user, checking the optional gender rule and the maximum count; in single-select mode a new pick
 * evicts the previous one. updateData applies the same changes from outside. bindCheckBox redraws
 * the check mark from the map on full and payload rebinds, and fills in a -1 position once that
 * user's row is bound. The view type comes from each UserBean.type, and -1 inflates a header
 * layout.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 选择好友
 */
public class SelectFriendsIntimateAdapter extends BaseAdapter<UserBean, EasyViewHolder> {
    /**
     * The default of 1 is replaced by the constructor argument; 1 switches on the evict-previous
     * single-select behaviour.
     */
    private int maxCanSelected = 1;   // 最大可选数
    private SelectItemClick<UserBean> selectItemClick;
    /**
     * Keys are userIdEcpt and values are adapter positions, used to refresh the right row when a
     * user is removed or evicted.
     */
    private HashMap<String, Integer> selectedMembers = new HashMap<>();
    private boolean strictGender;
    /**
     * Only read when strictGender is true: 1 allows only gender 0, 2 allows only gender 1, any
     * other value allows everyone.
     */
    private int selectGenderType;

    public SelectFriendsIntimateAdapter(Context mContext, int maxCanSelected, int selectGenderType, boolean strictGender) {
        super(mContext);
        this.maxCanSelected = maxCanSelected;
        this.selectGenderType = selectGenderType;
        this.strictGender = strictGender;
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder helper, UserBean item, int position) {
        helper.itemView.setOnClickListener(v -> {
            // A tap on a selected user removes it and reports status 1; the check mark is changed
            // on this holder directly instead of through a notify.
            if (selectedMembers.get(item.userIdEcpt) != null) {
                selectedMembers.remove(item.userIdEcpt);
                helper.obtainView(R.id.check_box).setSelected(false);
                helper.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
                if (selectItemClick != null) {
                    selectItemClick.onItemClick(item, position, 1);
                }
            } else {
                if (strictGender) {
                    if (selectGenderType == 1 && item.gender != 0) {
                        ToastUtils.show("不能选择女生哦～");
                        return;
                    } else if (selectGenderType == 2 && item.gender != 1) {
                        ToastUtils.show("不能选择男生哦～");
                        return;   //性别不一致时，返回
                    }
                }
                // 超过了 最大可选数是1  直接单选
                if (selectedMembers.size() >= maxCanSelected) {
                    if (maxCanSelected == 1) { //说明是单选，直接清理之前的选中状态即可
                        clearSingleAdapter();
                    } else {
                        return;
                    }
                }
                // The current position is stored so later deselects and evictions can refresh this
                // row.
                selectedMembers.put(item.userIdEcpt, position);
                helper.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
                helper.obtainView(R.id.check_box).setSelected(true);
                if (selectItemClick != null) {
                    // Status 0 means selected and 1 means deselected, the same codes updateData
                    // takes.
                    selectItemClick.onItemClick(item, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type field picks the layout in onCreateViewHolder.
        return getDataList().get(position).type;
    }

    /**
     * The pendant area is 1.2 times a 54dp avatar, truncated to whole pixels, e.g. 162px becomes
     * 194px.
     */
    private static final int pendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);

    @Override
    public void bindView(@NonNull EasyViewHolder helper, UserBean data, int position, @NonNull List<Object> payloads) {
        // A payload rebind only refreshes the check mark and skips reloading the avatar and name.
        if (payloads.size() > 0) {
            //执行局部刷新的时候设置选中状态
            bindCheckBox(helper, data, position);
        } else {
            bindUserState(helper, data);
            bindCheckBox(helper, data, position);
            helper.obtainImageView(R.id.ivEnter).setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //如果是-1的添加一个头部,否则添加一个正常的
        if (viewType == -1) {
            return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_unfriend_user_head, viewGroup, false));
        } else {
            return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_friend_member, viewGroup, false));
        }
    }

    public void setSelectItemClick(SelectItemClick<UserBean> selectItemClick) {
        this.selectItemClick = selectItemClick;
    }

    /**
     * Returns the live map, so changes made by callers change the adapter's selection state.
     */
    public HashMap<String, Integer> getSelectedMembers() {
        return selectedMembers;
    }

    /**
     * 从外部更新选中状态：clickStatus 为 1 时取消选中，否则选中
     */
    public void updateData(UserBean userBean, int clickStatus) {
        // Deselecting refreshes the row at the position stored for that user.
        if (clickStatus == 1) {
            //判断当前选中的user在队列中并且获取在队列的下表
            if (selectedMembers != null && selectedMembers.get(userBean.userIdEcpt) != null) {
                int p = selectedMembers.get(userBean.userIdEcpt);
                selectedMembers.remove(userBean.userIdEcpt);
                notifyItemChanged(p);
            }
        } else {
            //判断当前选中的user是否已在队列中
            if (selectedMembers != null && selectedMembers.get(userBean.userIdEcpt) != null) {
                return;            //已经是选中的状态，不需要操作
            }
            // In single-select mode an existing pick is evicted before the new one is added.
            if (maxCanSelected == 1 && selectedMembers.size() == 1) { //说明是单选，直接清理之前的选中状态即可
                clearSingleAdapter();
            }

            // Scans the loaded list for the user; a match stores its index and refreshes that row.
            // A user not in the list is stored with -1, and bindCheckBox fills in the position if
            // that row is bound later.
            for (int p = 0; p < getItemCount(); p++) {
                if (userBean.userIdEcpt.equals(getDataList().
                        get(p).userIdEcpt)) { //如果在

                    selectedMembers.put(userBean.userIdEcpt, p);
                    notifyItemChanged(p);
                    return;
                }
            }
            selectedMembers.put(userBean.userIdEcpt, -1);
        }
    }

    /**
     * 绑定用户头像与名称
     */
    private void bindUserState(EasyViewHolder helper, UserBean user) {
        if (user == null) return;
        helper.obtainView(R.id.avatar).setTag(R.id.tag_key_im_user_id, user.userIdEcpt);

        // The pendant is loaded before setNewAvatar draws the avatar into the same view.
        HeadKtHelper.loadAvatarPendant(user.defendUrl, (RingAvatarView) helper.obtainView(R.id.avatar), pendantSize, null);

        helper.obtainView(R.id.name).setVisibility(View.VISIBLE);
        // The name falls back to the signature when the alias is empty.
        if (StringUtils.isEmpty(user.alias)) {
            ((TextView) helper.obtainView(R.id.name)).setText(user.signature);
        } else {
            ((TextView) helper.obtainView(R.id.name)).setText(user.alias);
        }

        HeadHelper.setNewAvatar((RingAvatarView) helper.obtainView(R.id.avatar), user.avatarName, user.avatarColor);
    }

    /**
     * 绑定选中状态
     */
    private void bindCheckBox(@NonNull EasyViewHolder helper, UserBean data, int position) {
        //选择的时候状态绑定
        if (selectedMembers.containsKey(data.userIdEcpt)) {
            // A -1 placeholder from updateData is replaced by the first position this user is
            // bound at.
            if (-1 == selectedMembers.get(data.userIdEcpt)) {
                selectedMembers.put(data.userIdEcpt, position);
            }
            helper.obtainView(R.id.check_box).setSelected(true);
            helper.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);// checkBox状态绑定，防止复用问题
            helper.obtainView(R.id.item_all).setSelected(false);
        } else {
            helper.obtainView(R.id.item_all).setSelected(false);
            helper.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);// checkBox状态绑定，防止复用问题
            helper.obtainView(R.id.check_box).setSelected(false);
        }
    }

    /**
     * 单选的时候 在选择新的一项 清理掉上一个选中的item
     */
    private void clearSingleAdapter() {
        // The map must be non-empty here, or next() throws; both callers reach this only with at
        // least one entry, and in single-select that entry is the only one.
        Map.Entry<String, Integer> firstEntry = selectedMembers.entrySet().iterator().next();
        Integer firstEntryNum = firstEntry.getValue();
        selectedMembers.clear();
        // The old row is refreshed after the map is cleared, so its check mark redraws as
        // unselected.
        notifyItemChanged(firstEntryNum);
    }

    public interface OnItemClick {
        void itemClick(UserBean userBean);
    }
}
