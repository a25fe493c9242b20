/*
 * Avatar-and-name cell for one recent conversation, with a selection overlay. setRingerInfo checks
 * the user first and falls back to the group. An entry with both is shown as a user, and one with
 * neither leaves the previous content in place. Child views are found once, right after inflation
 * in the constructor, and every setter relies on that.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.bean.IImGroupBean;
import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.android.utils.HeadHelper;

import com.bumptech.glide.Glide;
import com.syvefen.android.share.R;

public class ShareRingerItemView extends LinearLayout {
    private RingAvatarView ivAvatar;
    private TextView tvName;
    private ImageView ivSelect;

    public ShareRingerItemView(Context context) {
        this(context, null);
    }

    private void initView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        ivSelect = findViewById(R.id.ivSelect);
    }

    private void setGroupUserData(IImGroupBean data) {
        ivAvatar.clearState();
        // Groups get a non-circular avatar with no online indicator.
        ivAvatar.setIsCircle(false);
        ivAvatar.setShowOnlineStatus(false);
        // Only a URL containing "http" is loaded remotely, with the default message avatar as
        // placeholder and error image. A null URL or any other value falls back to HeadHelper with
        // an empty name and color.
        if (data.groupAvatarUrl() != null && (data.groupAvatarUrl().contains("http") || data.groupAvatarUrl().contains("https"))) {
            Glide.with(ivAvatar).load(data.groupAvatarUrl())
                    .placeholder(R.drawable.c_ct_default_msg_avatar)
                    .error(R.drawable.c_ct_default_msg_avatar)
                    .into(ivAvatar);
        } else {
            HeadHelper.setNewAvatar(ivAvatar, "", "");
        }
        // Name priority: the remark, then the previous group name, then the group name, then the
        // bean's default name when that is empty too.
        if (!StringUtils.isEmpty(data.getGroupRemark())) {
            tvName.setText(data.getGroupRemark());
        } else if (!TextUtils.isEmpty(data.getPreGroupName())) {
            tvName.setText(data.getPreGroupName());
        } else {
            tvName.setText(TextUtils.isEmpty(data.getGroupName()) ? data.defaultGroupName() : data.getGroupName());
        }
    }

    private void setUserData(ImUserBean data) {
        ivAvatar.setIsCircle(true);
        ivAvatar.clearState();
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            // The online indicator needs the chat service from the router; without it the
            // indicator is hidden.
            ivAvatar.setShowOnlineStatus(chatService.isChatAuthorOnline(data.userIdEcpt));
        } else {
            ivAvatar.setShowOnlineStatus(false);
        }
        HeadHelper.setNewAvatar(ivAvatar, data.avatarName, data.avatarColor);
        // The alias wins over the signature whenever it is non-empty.
        if (!TextUtils.isEmpty(data.alias)) {
            tvName.setText(data.alias);
        } else {
            tvName.setText(data.signature);
        }
    }

    public void setRingerInfo(IUserConversation data) {
        ImUserBean user = data.getUser();
        if (user != null) {
            setUserData(user);
        } else {
            IImGroupBean imGroup = data.getImGroup();
            if (imGroup != null) {
                setGroupUserData(imGroup);
            }
        }
    }

    /**
     * Both branches set alpha and visibility so that a recycled cell never keeps the previous
     * entry's selection look.
     */
    public void setSelect(boolean select) {
        if (select) {
            ivAvatar.setAlpha(0.5f);
            ivSelect.setVisibility(VISIBLE);
        } else {
            ivAvatar.setAlpha(1f);
            ivSelect.setVisibility(GONE);
        }
    }


    public ShareRingerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRingerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // initView must run after this inflation; before it, findViewById would return null for
        // the children.
        inflate(context, R.layout.layout_share_ringer_item_view, this);
        initView();
    }
}
