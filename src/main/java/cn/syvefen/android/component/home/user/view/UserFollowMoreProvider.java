/*
 * Builds the trailing "more" row of a follow list. onCreateViewHolder inflates
 * item_user_follow_more, and onBindViewHolder makes the title report clicks to the optional
 * ItemClick listener set through setOnItemClick. Until a listener is set, clicks do nothing.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.UserFollowMoreBean;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class UserFollowMoreProvider extends ItemProvider<UserFollowMoreBean, UserFollowMoreProvider.PowerVH> {

    private ItemClick onItemClick;

    public void setOnItemClick(ItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(Context context, UserFollowMoreBean data, PowerVH vh, int page) {
        vh.tv_title.setOnClickListener(v -> {
            if (onItemClick != null) {
                // The row carries no user, so null is passed as the item. Action code 3 is what
                // marks the click as coming from this row rather than from a user row.
                onItemClick.onItemClick(null, page, 3);
            }
        });
    }

    @Override
    public PowerVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PowerVH(inflater.inflate(R.layout.item_user_follow_more, parent, false));
    }

    class PowerVH extends RecyclerView.ViewHolder {
        TextView tv_title;

        public PowerVH(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
