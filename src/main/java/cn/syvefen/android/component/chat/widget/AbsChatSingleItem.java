/*
 * Base for single-message chat rows whose subclass content is laid out over the whole row. The
 * superclass inflates the shared row layout, and the view from getSingleItemLayout is added to it
 * with all four edges constrained to the row. The class also holds the time-header rule shared by
 * rows. It resolves a group message's sender id, swapping the robot id for the user id stored in
 * the message's info map.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.component.chat.common.R;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.Date;

public abstract class AbsChatSingleItem<VH extends AbsScreenshotItem.ViewHolder> extends AbsScreenshotItem<VH> {

    /**
     * A group message whose userId equals this value carries its real sender id in userInfoMap
     * under "userId".
     */
    private static final String ROBORT_USERID = "1";

    @Override
    public int getItemLayout() {
        return R.layout.c_ct_item_chat_message_single_layout;
    }

    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View viewHolderItemView = super.inflateViewHolderItemView(inflater, parent, viewType);
        // The content is inflated against the row so that it gets ConstraintLayout params, then
        // added to the row's root directly. That root must therefore be a ConstraintLayout.
        View view = inflater.inflate(getSingleItemLayout(), (ViewGroup) viewHolderItemView, false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // All four edges are tied to the parent, so the content is bounded by the row on every
        // side.
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ViewGroup) viewHolderItemView).addView(view);
        return viewHolderItemView;
    }

    protected abstract int getSingleItemLayout();

    public void setTimeStamp(int position, ImMessage item, TextView timeTitle) {
        // This uses the same rule as the left-aligned base. The first row shows its time, and a
        // previous entry with message type other than 10 and chat message type 27 forces the time.
        // Otherwise the time is hidden when DateUtil.isCloseEnough holds for the two server times.
        if (position == 0) {
            timeTitle.setText(DateUtils.getTimestampString(new Date(item.getServerTime())));
            timeTitle.setVisibility(View.VISIBLE);
        } else {
            ImMessage lastItem = getDataList().get(position - 1);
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

    public String getSenderGroupUserId(ImMessage item) {
        // getGroupMsg() and, in the robot case, userInfoMap are used without checks, so the
        // message passed in must be a group message.
        if (ROBORT_USERID.equals(item.getGroupMsg().userId)) {
            return item.getGroupMsg().userInfoMap.get("userId");
        } else {
            return item.getGroupMsg().userId;
        }
    }

    public String getSenderUserId(ImMessage item) {
        // Returns an empty string for a null or empty id. The lookup runs twice when an id is
        // present.
        if (TextUtils.isEmpty(getSenderGroupUserId(item))) return "";
        else return getSenderGroupUserId(item);
    }
}
