/*
 * Binds `User` rows in a RecyclerView list: avatar, alias or signature, registration days with
 * post count, and a follow or unfollow icon. The provider is also the single click listener for
 * every row's follow icon. Each bind stores the row's `User` as the icon's tag, and `onClick`
 * reads it back. A click shows a loading dialog and sends the follow or unfollow request through
 * `FollowUserNet`. In the callback it closes the dialog, writes the new state into that same
 * `User`, swaps the icon and posts `EventFollowRefresh` with the user.
 */
package cn.syvefen.android.h5.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.FollowUserNet;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.quarolor.component.componentlib.service.user.bean.User;

import com.belnonor.lightadapter.multiType.ItemProvider;
import logging.Logger2;


public class FollowedUserProvider extends ItemProvider<User, FollowedUserProvider.FollowedVH> implements View.OnClickListener {

    private void dismissLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    private void showLoading(String msg) {
        LoadingDialog.getInstance().show(msg);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        Logger2.log("onClick() called with: user = [" + tag + "]");
        User user;
        // Clicks on a view whose tag is missing or not a `User` are ignored.
        if (tag != null && tag instanceof User) {
            user = (User) tag;
        } else {
            user = null;
        }
        if (user == null) {
            return;
        }
        if (view.getId() == R.id.icon_follow) {
            ImageView imageView = (ImageView) view;
            // If the user is already followed, this click unfollows, so the loading text names the
            // cancel action. Otherwise it names the follow action.
            if (user.followed) {
                showLoading(CornerStone.getContext().getString(R.string.c_h5_cancle_follow) +"……");
            } else {
                showLoading(CornerStone.getContext().getString(R.string.follow_msg) +"……");
            }

            String relationship = CornerStone.getContext().getString(R.string.square_relationship);
            if (user.mutualFollow){
                relationship = CornerStone.getContext().getString(R.string.c_h5_best_friends);
            }else if (user.follow){
                relationship = CornerStone.getContext().getString(R.string.square_followed);
            }else if (user.followed){
                relationship = CornerStone.getContext().getString(R.string.square_follow_other);
            }

            // The current `followed` value is passed as the request direction. The callback's
            // result is written back into the tagged `User`, so the next click and any rebind of
            // this row see the new state.
            new FollowUserNet().followUser(user.followed, user.userIdEcpt, followed -> {
                dismissLoading();
                user.followed = followed;
                // Same mapping as `onBindViewHolder`: followed users show the unfollow icon.
                imageView.setImageResource(followed ? R.drawable.c_h5_icon_un_follow : R.drawable.c_h5_icon_follow);
                MartianEvent.post(new EventFollowRefresh(user));
            });
        }
    }

    @Override
    public void onBindViewHolder(Context context, User item, FollowedVH holder, int position) {
        // The tag is reset on every bind, so a recycled holder's icon always refers to the item it
        // now shows.
        holder.iconFollow.setTag(item);
        if (item.followed) {
            holder.iconFollow.setImageResource(R.drawable.c_h5_icon_un_follow);
        } else {
            holder.iconFollow.setImageResource(R.drawable.c_h5_icon_follow);
        }
        HeadHelper.setUserAvatar(item.avatarName, item.avatarBgColor, holder.headView);
        // The signature is shown only when the alias is empty.
        holder.signView.setText(StringUtils.isEmpty(item.alias) ? item.signature : item.alias);
        // `registerDay` arrives as a string and is parsed here. For example, "12" with 30 posts
        // gives 12 + day label + "，" + 30 + moment label.
        int day = NumberUtils.string2Int(item.registerDay);
        holder.dataView.setText(day + context.getString(R.string.day_me) + "，"
                + item.postCount + context.getString(R.string.count_moment));
    }

    @NonNull
    @Override
    public FollowedVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parentView) {
        return new FollowedVH(inflater.inflate(R.layout.c_h5_item_follow, parentView, false));
    }

    class FollowedVH extends RecyclerView.ViewHolder {
        ImageView headView;
        TextView signView;
        TextView dataView;
        ImageView iconFollow;

        FollowedVH(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.follow_head);
            signView = itemView.findViewById(R.id.follow_sign);
            dataView = itemView.findViewById(R.id.follow_data);
            iconFollow = itemView.findViewById(R.id.icon_follow);
            // Every holder shares the outer provider as its listener, so all follow clicks go
            // through `onClick` above.
            iconFollow.setOnClickListener(FollowedUserProvider.this);
        }
    }
}
