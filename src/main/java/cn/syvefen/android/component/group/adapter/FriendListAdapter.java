/*
 * Adapter for a row of user avatars in which the last item can switch to a delete overlay. The
 * avatarType given at construction picks one of two item layouts, deleteStatus together with a
 * non-empty payload bind decides whether the last row shows the overlay, and taps on an avatar go
 * to the SelectItemClick callback.
 */
package cn.syvefen.android.component.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

public class FriendListAdapter extends BaseAdapter<UserBean, FriendListAdapter.HeadViewHolder> {

    private SelectItemClick<UserBean> selectItemClick;
    /**
     * Compared only with 1 in bindView; it takes effect on the next bind that carries a payload.
     */
    private int deleteStatus;

    /**
     * avatarType is fixed here because onCreateViewHolder reads it to choose the layout.
     */
    public FriendListAdapter(Context context, int avatarType) {
        super(context);
        this.avatarType = avatarType;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setSelectItemClick(SelectItemClick<UserBean> selectItemClick) {
        this.selectItemClick = selectItemClick;
    }

    private int avatarType;

    @Override
    protected void bindItemClickListener(@NonNull HeadViewHolder holder, UserBean userBean, int position) {
        super.bindItemClickListener(holder, userBean, position);
        // The position is the one captured at bind time, and the third argument is always 1.
        holder.imgHead.setOnClickListener(v -> {
            if (selectItemClick != null) {
                selectItemClick.onItemClick(userBean, position, 1);
            }
        });
    }

    @Override
    public void bindView(@NonNull HeadViewHolder holder, UserBean userBean, int position, @NonNull List<Object> payloads) {
        // Shows the overlay only for a partial bind (non-empty payloads) of the last item while
        // deleteStatus is 1, e.g. position 4 of 5 items; in that branch the avatar is not
        // reloaded.
        if (payloads != null && payloads.size() > 0 && deleteStatus == 1 && (position + 1) == getItemCount()) {
            holder.bgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.bgDelete.setVisibility(View.INVISIBLE);
            HeadHelper.setNewAvatar(holder.imgHead, userBean.avatarName, userBean.avatarColor);
            // The pendant is sized for a 45 dp avatar.
            HeadKtHelper.loadAvatarPendant(userBean.defendUrl, holder.imgHead, (int) ScreenUtils.dpToPx(45), null);
        }
    }

    @NonNull
    @Override
    public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 uses the delete-mode layout; any other value uses the plain list layout.
        if (avatarType == 1) {
            return new HeadViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_friend_list_del_mode, parent, false));
        } else {
            return new HeadViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_friend_list, parent, false));
        }
    }

    static class HeadViewHolder extends EasyViewHolder {

        RingAvatarView imgHead;
        View bgDelete;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            bgDelete = itemView.findViewById(R.id.bg_delete);
        }
    }
}
