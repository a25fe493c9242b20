/*
 * Feeds user beans to a list, creating an invite row holder for each item that reports invite
 * clicks to the given callback.
 */
package cn.syvefen.cpnt_voiceparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.cpnt_voiceparty.callback.ItemClickInterface;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RoomInviteFriendsViewAdapter extends RecyclerArrayAdapter<UserBean> {

    private ItemClickInterface itemClickInterface;
    public RoomInviteFriendsViewAdapter(Context context, ItemClickInterface itemClickInterface) {
        super(context);
        this.itemClickInterface = itemClickInterface;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The invited-id set is null, so every row's invite button is shown enabled.
        return new RoomInviteFriendsViewHolder(parent, itemClickInterface, null);
    }
}
