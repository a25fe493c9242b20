/*
 * Binds the section header of the follow list. onCreateViewHolder inflates item_user_follow_title,
 * and onBindViewHolder picks the heading from the bean's type.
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
import cn.syvefen.android.component.home.api.bean.UserFollowTitleBean;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class UserFollowTitleProvider extends ItemProvider<UserFollowTitleBean, UserFollowTitleProvider.PowerVH> {

    @Override
    public void onBindViewHolder(Context context, UserFollowTitleBean data, PowerVH vh, int page) {
        // Only type 1 gets the senior-follows heading. Every other value, including 0, shows the
        // all-follows heading.
        if (data.type == 1) {
            vh.tv_title.setText("资深关注");
        } else {
            vh.tv_title.setText("全部关注");
        }
    }

    @Override
    public PowerVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PowerVH(inflater.inflate(R.layout.item_user_follow_title, parent, false));
    }

    class PowerVH extends RecyclerView.ViewHolder {
        TextView tv_title;

        public PowerVH(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
