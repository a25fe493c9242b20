package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.msg.ImMessage;

/**
 * The conversations of SelectConversationActivity (share to a chat): one row per private or group
 * chat in the select-member row layout (avatar, name, last message). In edit mode (several
 * targets) each row shows its check box, checked when the presenter's check list holds the
 * conversation's session id.
 */
public class ConversationAdapter extends RecyclerArrayAdapter<UserConversation> {

    public boolean editMode;
    private final ConversationListPresenter presenter;

    public ConversationAdapter(Context context, ConversationListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public void enableEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * The presenter hands over its whole conversation list each time, so the rows are replaced
     * (refresh or not); positions stay those of the presenter's list.
     */
    public void setData(List<UserConversation> list, boolean isRefresh) {
        clear();
        if (list != null) {
            addAll(list);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(parent);
    }

    private class ConversationViewHolder extends BaseViewHolder<UserConversation> {

        ConversationViewHolder(ViewGroup parent) {
            super(parent, R.layout.c_ct_item_select_friend_member);
        }

        @Override
        public void setData(UserConversation item) {
            RingAvatarView avatar = getView(R.id.avatar);
            TextView name = getView(R.id.name);
            TextView message = getView(R.id.message);
            ImageView checkBox = getView(R.id.check_box);
            ImGroupBean group = item.imGroup;
            ImUserBean user = item.user;
            if (group != null) {
                name.setText(!TextUtils.isEmpty(group.groupName) ? group.groupName : group.defaultGroupName);
                Glide.with(avatar).load(group.groupAvatarUrl).into(avatar);
            } else if (user != null) {
                name.setText(!TextUtils.isEmpty(user.alias) ? user.alias : user.signature);
                HeadHelper.setNewAvatar(avatar, user.avatarName, user.avatarColor);
            }
            ImMessage lastMsg = item.conversation == null ? null : item.conversation.getShowLastMsg();
            message.setText(lastMsg == null ? "" : LastMsgUtils.getMessageDigest(lastMsg));
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            boolean checked = item.conversation != null
                    && presenter.getCheckList().containsKey(item.conversation.getSessionId());
            checkBox.setSelected(checked);
            checkBox.setImageResource(checked ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        }
    }
}
