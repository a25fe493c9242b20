/*
 * Base for left-aligned, single-message chat rows. The superclass inflates the shared row layout,
 * and this class adds the subclass's content view from getSingleItemLayout into the row's content
 * area. That inflation happens once per holder, while bindView1 runs on each bind and fills the
 * sender name, avatar and avatar click from the group message's user info map. setTimeStamp and
 * getSenderUserId are helpers that subclasses call while binding.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.ViewUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

public abstract class AbsChatAlignLeftSingleItem<VH extends AbsScreenshotItem.ViewHolder> extends AbsScreenshotItem<VH> {

    public TextView tvTip;

    @Override
    protected void bindView1(@NonNull VH holder, @NonNull ImMessage item, int position, @NonNull List<Object> payloads) {
        // Name, avatar and click are filled from the group message's user info map when present;
        // otherwise the name falls back, the avatar is cleared and the click is removed.
        if (item.getGroupMsg() != null && item.getGroupMsg().userInfoMap != null) {
            // Both values come from the same map, and the empty checks below treat a null value
            // the same as an empty string.
            String url = item.getGroupMsg().userInfoMap.get("avatarUrl");
            String userName = item.getGroupMsg().userInfoMap.get("signature");
            if (TextUtils.isEmpty(userName)) {
                // A missing signature gets the same fixed name used in the else branch, so a
                // recycled row never keeps the previous sender's name.
                userName = "群组小助手";
            }
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(userName);//用户名
            RingAvatarView avatarView = holder.itemView.findViewById(R.id.avatar);
            // With no avatar URL nothing is loaded and any previous avatar is cleared.
            if (!TextUtils.isEmpty(url)) {
                // Glide loads straight into the avatar view, so it follows that view's lifecycle
                // and replaces any earlier request on it.
                Glide.with(avatarView).load(url).into(avatarView);
            } else {
                Glide.with(avatarView).clear(avatarView);
            }

            // The lambda below needs an effectively final copy, because userName may be reassigned
            // above.
            String finalUserName = userName;
            // throttleClicks takes a Kotlin function, hence the Unit.INSTANCE return. The route
            // gets the name and URL captured in this bind, and that URL may be null or empty.
            ViewUtils.throttleClicks(avatarView, () -> {
                RingRouter.instance().build("/im/GroupAssistantInfo")
                        .withString("signature", finalUserName)
                        .withString("avatar", url)
                        .navigate();
                return Unit.INSTANCE;
            });
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setText("群组小助手");
            RingAvatarView avatarView = holder.itemView.findViewById(R.id.avatar);
            // Clearing the image and removing the listener undo whatever an earlier bind of this
            // recycled view set.
            Glide.with(avatarView).clear(avatarView);
            avatarView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_ct_item_chat_message_single_assistant_layout;
    }

    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View viewHolderItemView = super.inflateViewHolderItemView(inflater, parent, viewType);
        ConstraintLayout contentArea = viewHolderItemView.findViewById(R.id.contentArea);
        // tvTip is an instance field, so it holds the tip view of the most recently inflated row,
        // not of the row currently being bound.
        tvTip = viewHolderItemView.findViewById(R.id.tvTip);
        // Inflating with the row as parent but without attaching gives the view layout params of
        // the row's type. The cast below therefore needs the row's root to be a ConstraintLayout.
        View view = inflater.inflate(getSingleItemLayout(), (ViewGroup) viewHolderItemView, false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Only start and top are constrained, so the content sits at the top-start corner of
        // contentArea and keeps its own size.
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        contentArea.addView(view);
        return viewHolderItemView;
    }

    protected abstract int getSingleItemLayout();

    public void setTimeStamp(int position, ImMessage item, TextView timeTitle) {
        // The first row always shows its time.
        if (position == 0) {
            timeTitle.setText(DateUtils.getTimestampString(new Date(item.getServerTime())));
            timeTitle.setVisibility(View.VISIBLE);
        } else {
            // The comparison is with the previous entry in the adapter's data list.
            ImMessage lastItem = getDataList().get(position - 1);
            // When the previous message's type is not 10 and its chat message type is 27, the time
            // is shown no matter how small the gap is.
            if (lastItem != null && lastItem.getMsgType() != 10 && lastItem.getChatMessage().getMsgType() == 27) {
                timeTitle.setText(DateUtils.getTimestampString(new Date(item.getServerTime())));
                timeTitle.setVisibility(View.VISIBLE);
            } else if (lastItem != null && DateUtil.isCloseEnough(item.getServerTime(), lastItem.getServerTime())) {
                timeTitle.setVisibility(View.GONE);
            } else {
                timeTitle.setText(DateUtils.getTimestampString(new Date(item.getServerTime())));
                timeTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getSenderUserId(ImMessage item) {
        // Returns an empty string in place of null or empty, so callers never get null. GroupUtil
        // is queried a second time to return the value.
        if (TextUtils.isEmpty(GroupUtil.INSTANCE.getSenderUserId(item))) return "";
        else return GroupUtil.INSTANCE.getSenderUserId(item);
    }
}
