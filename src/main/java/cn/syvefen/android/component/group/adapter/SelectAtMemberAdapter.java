/*
 * Adapter for choosing group members to mention, in single or multiple selection mode. In single
 * mode a tap goes straight to the OnItemClick callback, and an entry with atType 1 is drawn as the
 * all-members item. In multiple mode a tap toggles the member in selectedMembers, keyed by
 * userIdEcpt, and updates the check box at once, up to maxSelected. bindView redraws each row from
 * that map, choosing the display name from alias, group nickname or signature, and optionally
 * highlights it through TextHighLightUtil.
 */
package cn.syvefen.android.component.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.TextHighLightUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SelectAtMemberAdapter extends BaseAdapter<ImGroupUserRelationBean, EasyViewHolder> {

    public static final int SINGLE_MODE = 0;
    public static final int MULTITY_MODE = 1;

    private int selectMode = SINGLE_MODE;
    /**
     * -1 means no limit; any other value caps the number of entries in selectedMembers.
     */
    private int maxSelected = -1;

    /**
     * Maps userIdEcpt to the member relation; it is the single source for check box state in both
     * click handling and binding.
     */
    private HashMap<String, ImGroupUserRelationBean> selectedMembers = new HashMap<>();

    private OnItemClick onItemClick;

    private TextHighLightUtil.Matcher matcher;
    private TextHighLightUtil textHighLightUtil;

    public SelectAtMemberAdapter(Context context) {
        super(context);
    }

    /**
     * 设置名字高亮所用的工具和匹配规则
     */
    public void setMatchRelation(TextHighLightUtil textHighLightUtil, TextHighLightUtil.Matcher matcher) {
        this.textHighLightUtil = textHighLightUtil;
        this.matcher = matcher;
    }


    public int getMaxSelected() {
        return maxSelected;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Returns the live map, so changes made by the caller show on the next bind.
     */
    public HashMap<String, ImGroupUserRelationBean> getSelectedMembers() {
        return selectedMembers;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedMembers(HashMap<String, ImGroupUserRelationBean> selectedMembers) {
        // Stores the given map itself, so it is shared with the caller from then on.
        this.selectedMembers = selectedMembers;
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, ImGroupUserRelationBean item, int position) {
        holder.itemView.setOnClickListener(v -> {
            // With no callback set, taps do nothing at all, including no toggling in multiple
            // mode.
            if (onItemClick == null) return;
            if (selectMode == MULTITY_MODE) {
                dealMultityClick(holder, item, position, onItemClick);
            } else {
                onItemClick.itemClick(item, position, SINGLE_MODE);
            }
        });
    }

    private void dealMultityClick(EasyViewHolder holder, ImGroupUserRelationBean item, int position, OnItemClick onItemClick) {
        // Tapping a selected member deselects it; the check box is updated in the holder directly,
        // without notifying the adapter.
        if (selectedMembers.get(item.imUserBean.userIdEcpt) != null) {
            selectedMembers.remove(item.imUserBean.userIdEcpt);
            holder.obtainView(R.id.check_box).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
        } else {
            // Example: with maxSelected 3 and three members chosen, a fourth tap shows the limit
            // toast and returns before the callback, so the map and check box stay unchanged.
            if (maxSelected == -1 || selectedMembers.size() < maxSelected) {
                selectedMembers.put(item.imUserBean.userIdEcpt, item);
                holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
                holder.obtainView(R.id.check_box).setSelected(true);
            } else {
                String manager = CornerStone.getContext().getResources().getString(R.string.c_ct_max_select_group_manager);
                ToastUtils.show(manager);
                return;
            }
        }
        if (onItemClick != null) {
            onItemClick.itemMultityClick(item, position);
        }
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, ImGroupUserRelationBean item, int position, @NonNull List<Object> payloads) {
        if (item.imUserBean == null) return;
        // The cast holds because onCreateViewHolder creates only SelectAtMemberViewHolder
        // instances; rows whose imUserBean is null are left as they were.
        SelectAtMemberViewHolder viewHolder = (SelectAtMemberViewHolder) holder;
        if (selectMode == MULTITY_MODE) {
            setMultityCheckState(viewHolder, item);
        } else {
            setSingleCheckState(viewHolder, item);
        }
    }

    private void setMultityCheckState(SelectAtMemberViewHolder holder, ImGroupUserRelationBean relation) {
        // The check box is shown only in multiple mode, and its image and selected state are
        // redrawn from the map on each bind so recycled rows do not keep old state.
        holder.checkBox.setVisibility(View.VISIBLE);
        setItemViewData(holder, relation);
        if (selectedMembers.containsKey(relation.imUserBean.userIdEcpt)) {
            holder.checkBox.setImageResource(R.drawable.ic_radio_selected);
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
            holder.checkBox.setImageResource(R.drawable.ic_radio_unselected);
        }
    }

    private void setSingleCheckState(SelectAtMemberViewHolder holder, ImGroupUserRelationBean relation) {
        holder.checkBox.setVisibility(View.GONE);
        // An atType of 1 marks the all-members entry: it shows the alias, uses a fixed background
        // in place of the member avatar and skips name highlighting.
        if (relation.imUserBean.atType == 1) {
            holder.tvName.setText(relation.imUserBean.alias);
            holder.avatar.setBackgroundResource(R.drawable.c_ct_ic_at_all);
        } else {
            setItemViewData(holder, relation);
        }
    }

    private void setItemViewData(SelectAtMemberViewHolder holder, ImGroupUserRelationBean relation) {
        // Name priority is alias first, then group nickname, then signature, which is set even
        // when empty.
        if (!TextUtils.isEmpty(relation.imUserBean.alias)) {
            holder.tvName.setText(relation.imUserBean.alias);
        } else if (!TextUtils.isEmpty(relation.groupNickName)) {
            holder.tvName.setText(relation.groupNickName);
        } else {
            holder.tvName.setText(relation.imUserBean.signature);
        }
        HeadHelper.setNewAvatar(holder.avatar, relation.imUserBean.avatarName, relation.imUserBean.avatarColor);
        //组件所需逻辑，仅支持名字的高亮处理
        if (matcher != null && textHighLightUtil != null) {
            // The name view is registered as a target before the matcher is applied, so each newly
            // bound name gets highlighted.
            textHighLightUtil.addTarget(holder.tvName);
            textHighLightUtil.invalidate(matcher);
        }
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectAtMemberAdapter.SelectAtMemberViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_chat_group_at_member, parent, false));

    }

    static class SelectAtMemberViewHolder extends EasyViewHolder {
        RingAvatarView avatar;
        TextView tvName;
        ImageView checkBox;

        public SelectAtMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.tv_signature_name);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Callbacks for taps; in multiple mode itemMultityClick fires only after the selection
     * actually changed.
     */
    public interface OnItemClick {
        /**
         * 单选模式下，点击回调
         *
         * @param item     被点击数据
         * @param position 被点击item
         * @param selectMode    模式
         */
        void itemClick(ImGroupUserRelationBean item, int position, int selectMode);

        /**
         * 多选模式下，点击回调
         *
         * @param item     被点击数据
         * @param position 被点击item
         */
        void itemMultityClick(ImGroupUserRelationBean item, int position);
    }
}
