/*
 * Fills a grid of group members on a settings page, each cell 64dp wide, where entries with
 * groupId -2 and -1 are the add and remove buttons. bindView sets outer margins on the first and
 * last cell of each row, then draws the avatar and picks the name text. The name comes from the
 * alias, or from setUserNameInfo, which uses the group nickname or signature and styles VIP users
 * from the newest avatar record in the local database.
 */
package cn.syvefen.android.component.group.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.db.GroupChatDbManager;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.utils.ext.StringExtKt;

import java.util.List;


public class SettingUserHeadAdapter extends BaseAdapter<ImGroupUserRelationBean, SettingUserHeadAdapter.UserViewHolder> {
    private int spaceWidth;

    public SettingUserHeadAdapter(Context context) {
        super(context);
        // Screen width minus five 64dp cells, split into six gaps; e.g. 1080px at 3x density:
        // (1080 - 5 * 192) / 6 = 20px.
        spaceWidth = (ScreenUtils.getScreenWidth() - MateScreenUtil.INSTANCE.dp2px(64) * 5) / 6;
    }

    @Override
    public void bindView(@NonNull UserViewHolder holder, ImGroupUserRelationBean item, int position, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MateScreenUtil.INSTANCE.dp2px(64), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cells per row: 5 by default, or the driver's manager count plus 2. With 5, positions 0
        // and 5 get the left margin, and 4 and 9 get the right margin.
        int round = 5;
        if (GroupChatDriver.Companion.getInstance() != null) {
            round = GroupChatDriver.Companion.getInstance().getMaxMangerCount() + 2;
        }
        if (position % round == 0) {
            params.rightMargin = 0;
            params.leftMargin = spaceWidth;
        } else if ((position + 1) % round == 0) {
            params.rightMargin = spaceWidth;
            params.leftMargin = 0;
        } else {
            params.rightMargin = 0;
            params.leftMargin = 0;
        }
        holder.flItem.setLayoutParams(params);
        holder.tvName.setVisibility(View.GONE);
        // Button cells hide the name and show a fixed icon; the pendant call gets no URL.
        if (item.groupId == -2L) { //增加按钮
            holder.avatar.clearState();
            holder.avatar.setShowOctagonPendantBitmap(false);
            holder.avatar.setImageResource(R.drawable.c_ct_im_group_setting_plus);
            HeadKtHelper.loadAvatarPendant(null, holder.avatar, (int) ScreenUtils.dpToPx(64), null);
        } else if (item.groupId == -1L) { //减少按钮
            holder.avatar.clearState();
            holder.avatar.setShowOctagonPendantBitmap(false);
            holder.avatar.setImageResource(R.drawable.c_ct_im_group_setting_reduce);
            HeadKtHelper.loadAvatarPendant(null, holder.avatar, (int) ScreenUtils.dpToPx(64), null);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.avatar.clearState();
            // A recycled row may still carry a VIP name's colour, icon and width limit, so the name
            // starts from the layout's own look.
            holder.tvName.setTextColor(holder.defaultTextColors);
            holder.tvName.setCompoundDrawables(null, null, null, null);
            if (holder.defaultMaxEms >= 0) {
                holder.tvName.setMaxEms(holder.defaultMaxEms);
            } else {
                holder.tvName.setMaxWidth(holder.defaultMaxWidth);
            }

            // With no imUserBean the name stays visible and is cleared, so a recycled row does
            // not show an older name.
            if (item.imUserBean != null) {
                HeadHelper.setNewAvatar(holder.avatar, item.imUserBean.avatarName, item.imUserBean.avatarColor);
                HeadKtHelper.loadAvatarPendant(item.imUserBean.commodityUrl, holder.avatar, (int) ScreenUtils.dpToPx(64), null);
                // The user's own row always uses setUserNameInfo; for other users a non-empty
                // alias wins.
                if (String.valueOf(item.userId).equals(DataCenter.getUserId())) {
                    setUserNameInfo(holder, item);
                } else {
                    if (!TextUtils.isEmpty(item.imUserBean.alias)) {
                        holder.tvName.setText(item.imUserBean.alias);
                    } else {
                        setUserNameInfo(holder, item);
                    }
                }
            } else {
                holder.tvName.setText("");
            }
        }
    }

    /**
     * VIP ("1"): at most 5 ems, gold text, a 20dp VIP icon on the right, and the signature cut to
     * 3 or the nickname to 4 by formatLength. Non-VIP: both cut to 4 in color_s_15. With no record
     * the full text is shown unstyled. item.imUserBean is read, so callers must pass a non-null
     * one.
     */
    private void setUserNameInfo(UserViewHolder holder, ImGroupUserRelationBean item) {
        AvatarBean avatarBean = GroupChatDbManager.getUserNewestAvatar(item.userId + "");
        if (avatarBean != null) {
            if ("1".equals(avatarBean.getVipShow())) {
                holder.tvName.setMaxEms(5);
                if (TextUtils.isEmpty(item.groupNickName)) {
                    holder.tvName.setText(StringExtKt.formatLength(item.imUserBean.signature, 3));
                } else {
                    holder.tvName.setText(StringExtKt.formatLength(item.groupNickName, 4));
                }
                holder.tvName.setTextColor(Color.parseColor("#ECAD2A"));
                Drawable drawable = ContextCompat.getDrawable(holder.tvName.getContext(), R.drawable.lib_vp_icon_vip);
                drawable.setBounds(0, 0, MateScreenUtil.INSTANCE.dp2px(20), MateScreenUtil.INSTANCE.dp2px(20));
                holder.tvName.setCompoundDrawables(null, null, drawable, null);
            } else {
                if (TextUtils.isEmpty(item.groupNickName)) {
                    holder.tvName.setText(StringExtKt.formatLength(item.imUserBean.signature, 4));
                } else {
                    holder.tvName.setText(StringExtKt.formatLength(item.groupNickName, 4));
                }
                holder.tvName.setTextColor(holder.tvName.getContext().getResources().getColor(R.color.color_s_15));
            }
        } else {
            if (TextUtils.isEmpty(item.groupNickName)) {
                holder.tvName.setText(item.imUserBean.signature);
            } else {
                holder.tvName.setText(item.groupNickName);
            }
        }
    }

    @Override
    @NonNull
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_conversationgroup_setting_user, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * Keeps the name view's starting colour and width limits at creation, so bindView can undo the
     * VIP styling on recycled rows; getMaxEms is -1 when the limit is a pixel width.
     */
    static class UserViewHolder extends EasyViewHolder {
        RingAvatarView avatar;
        TextView tvName;
        FrameLayout flItem;
        ColorStateList defaultTextColors;
        int defaultMaxEms;
        int defaultMaxWidth;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.tvName);
            defaultTextColors = tvName.getTextColors();
            defaultMaxEms = tvName.getMaxEms();
            defaultMaxWidth = tvName.getMaxWidth();
            flItem = itemView.findViewById(R.id.fl_item);
        }
    }
}
