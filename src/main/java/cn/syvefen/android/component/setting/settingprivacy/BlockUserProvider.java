/*
 * Binds one blocked-user row per User in a multi-type RecyclerView list: avatar, days since
 * registration with post count, name or alias, and signature. The holder inflates the blacklist
 * item layout and wires its remove button to the provider itself. Each bind stores the row
 * position as that button's tag. A click reads the tag back and posts an unblock event carrying
 * the index on the default EventBus.
 */
package cn.syvefen.android.component.setting.settingprivacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.utils.HeadHelper;

import com.quarolor.component.componentlib.service.user.bean.User;

import com.belnonor.lightadapter.multiType.ItemProvider;

import org.greenrobot.eventbus.EventBus;
import logging.Logger2;


public class BlockUserProvider extends ItemProvider<User, BlockUserProvider.BlockVH> implements View.OnClickListener {

    @Override
    public void onBindViewHolder(Context context, User user, BlockVH vh, int position) {

        // The tag is set before the null check, so a placeholder row also reports its position
        // when unblocked.
        vh.removeView.setTag(position);
        // A null user only gets the placeholder text in the name view, with name and signature
        // shown.
        if (user == null) {
            vh.nameView.setText(context.getString(R.string.c_st_msg_alert1));
            vh.nameView.setVisibility(View.VISIBLE);
            vh.signView.setVisibility(View.VISIBLE);
        } else {
            HeadHelper.setUserAvatar(user.avatarName, user.avatarBgColor, vh.avatarView);
            // Adds one so the registration day counts as day 1: if daysBetween gives 0 for today,
            // the row shows 1.
            int day = DateUtil.daysBetween(user.registerTime, System.currentTimeMillis())+1;
            // Text is the day count, the day label, a full-width comma, then the post count and
            // its label, e.g. 5 and 12 give "5" + day string + "，12" + moment string.
            vh.timeView.setText(day + context.getString(R.string.c_st_main_day)+ "，" +user.postCount + context.getString(R.string.count_moment));
            //            如果是自己
            if (DataCenter.getUserIdEcpt().equals(user.userIdEcpt)) {
                vh.nameView.setVisibility(View.VISIBLE);
                vh.nameView.setText(context.getString(R.string.me_only));
            } else if (user.alias == null || user.alias.trim().length() == 0) {
                vh.nameView.setVisibility(View.GONE);
                vh.signView.setVisibility(View.VISIBLE);
            } else {
                //                不是自己
                vh.nameView.setVisibility(View.VISIBLE);
                vh.signView.setVisibility(View.GONE);
                vh.nameView.setText(user.alias);
            }
            // The signature view ends visible in every branch; a null or blank signature shows the
            // placeholder string.
            if (user.signature == null || user.signature.trim().length() == 0) {
                vh.signView.setVisibility(View.VISIBLE);
                vh.signView.setText(context.getString(R.string.c_st_msg_alert1));

            } else {
                vh.signView.setText(user.signature);
                vh.signView.setVisibility(View.VISIBLE);
            }

            // Tapping the avatar opens that user's home page with an empty source.
            vh.avatarView.setOnClickListener(v -> RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", user.userIdEcpt).withString("KEY_SOURCE", "")
                    .navigate()
            );

        }


    }

    @Override
    @NonNull
    public BlockUserProvider.BlockVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BlockUserProvider.BlockVH(inflater.inflate(R.layout.c_st_item_setting_blacklist, parent, false));
    }

    @Override
    public void onClick(View v) {
        // The tag is the int position set in onBindViewHolder, so the view must have been bound
        // before it is clicked.
        int index = (int) v.getTag();
        Logger2.log("position = " + index);
        // The payload is null and only the index is sent, so the subscriber gets a position, not
        // the User.
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_CLICK_UNBLOCK, null, index));
    }

    /**
     * Non-static inner class, so the constructor can pass the enclosing provider as the remove
     * button's listener.
     */
    class BlockVH extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView signView;
        TextView timeView;
        ImageView avatarView;
        View removeView;

        public BlockVH(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            nameView = itemView.findViewById(R.id.item_blacklist_name);
            signView = itemView.findViewById(R.id.item_blacklist_sign);
            timeView = itemView.findViewById(R.id.item_blacklist_time);
            removeView = itemView.findViewById(R.id.item_blacklist_remove);

            removeView.setOnClickListener(BlockUserProvider.this);
        }

    }

}
