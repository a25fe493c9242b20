/*
 * Renders one room model per row in a multi-type list. Each row shows an avatar and signature, a
 * more button that opens an edit-reminder dialog for that model, and a row tap that routes to a
 * user home page. The provider creates holders that cache the three child views. Each bind refills
 * those views and installs fresh click listeners.
 */
package cn.syvefen.cpnt_voiceparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.fragment.EditRemindDialogFragment;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class CreateRoomRemindEditItemProvider extends ItemProvider<SimpleRoomModel,
        CreateRoomRemindEditItemProvider.ChatRoomVH> {
    /**
     * Must be an AppCompatActivity: the more button casts it to reach the support fragment
     * manager.
     */
    protected Context context;

    public CreateRoomRemindEditItemProvider(Context context) {
        super();
        this.context = context;
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder acts on the model it currently
     * shows, not an earlier one.
     */
    private void setDatas(ChatRoomVH vh, SimpleRoomModel SimpleRoomModel) {
        //头像
        HeadHelper.setNewAvatar(vh.ivAvatar, SimpleRoomModel.getAvatarName(), SimpleRoomModel.getAvatarColor());
        vh.tvName.setText(SimpleRoomModel.getSignature());

        vh.ivMore.setOnClickListener(v -> {
            // The dialog is shown with an empty tag.
            EditRemindDialogFragment.newInstance(SimpleRoomModel).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        });

        vh.itemView.setOnClickListener(v -> {
            // Passes the model's user id under KEY_USER_ID_ECPT and the fixed source MINE_PAGE.
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", SimpleRoomModel.getUserIdEcpt())
                    .withString("KEY_SOURCE", "MINE_PAGE").navigate();
        });
    }

    @Override
    public void onBindViewHolder(Context context, SimpleRoomModel SimpleRoomModel, ChatRoomVH vh, int position) {
        // A null model returns early, leaving whatever the recycled holder showed before.
        if (SimpleRoomModel == null) {
            return;
        }
        vh.setData(SimpleRoomModel);
        setDatas(vh, SimpleRoomModel);
    }

    @Override
    public ChatRoomVH onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {

        // Inflated with attachToRoot false so that the list attaches the view itself.
        return new ChatRoomVH(inflater.inflate(R.layout.c_vp_item_create_room_remind_edit, parent, false));
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its provider; the view lookups
     * run once here instead of on each bind.
     */
    public class ChatRoomVH extends MartianAdapterViewHolder<SimpleRoomModel> {

        RingAvatarView ivAvatar;
        TextView tvName;
        ImageView ivMore;
        ChatRoomVH(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            ivMore = itemView.findViewById(R.id.iv_more);

        }
    }
}
