/*
 * Builds the header above the conversation list: a system-notice row with an unread dot, a
 * connection-error row, a hidden sort button and a strip of recommended users. Setup runs once per
 * constructor through init, which binds every child view, so the setters below only change
 * visibility, text and icons on those views. Sorting goes through showSortWindow, which opens a
 * three-item popup, passes the chosen sort key to the presenter and uses the callback to add a
 * window mask before the popup and remove it on dismiss. postMessage reads the unread dot's
 * visibility to decide what it reports on the EventBus.
 */
package cn.syvefen.android.component.chat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.presenter.FriendListPresenter;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.square.ui.PopupMenu;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib_input.util.DensityUtil;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 会话头布局 */
public class FriendListHeader extends LinearLayout {
    /** 系统广播 */
    private View headerNotice;
    private View headerSort;
    /**
     * Unread dot on the system-notice row; its visibility is what postMessage checks.
     */
    private RingRedDotView systemNoticeIcon;
    /**
     * Only set by the (Context, FriendListPresenter) constructor; the sort popup needs it to act
     * on a pick.
     */
    private FriendListPresenter presenter;
    private TextView latestSystemMessage;
    /** 显示时间 */
    private TextView timeText;
    private TextView errorText;
    private View headerError;
    /** 推荐的用户头像 */
    private ViewGroup headerRecommend;
    /**
     * Looked up in init but not read anywhere else in this class.
     */
    private View loadMore;
    /** 是否正在显示推荐 */
    private boolean recommendShowing;
    /**
     * Height animation for the recommend strip; showRecommendUserList replaces it with a new
     * animator on each call.
     */
    private ValueAnimator animator;
    private ImageView ivSortIcon;
    /**
     * Optional; every use null-checks it, so the sort popup still works without a window mask.
     */
    private ConversationListHeaderCallBack conversationListHeaderCallBack;

    /**
     * Code-built header that can run sorting because it receives the presenter.
     */
    public FriendListHeader(Context context, FriendListPresenter presenter) {
        super(context);
        this.presenter = presenter;
        init(context);
    }

    /**
     * Layout-inflated header; presenter stays null here, so sort picks are ignored.
     */
    public FriendListHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FriendListHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // Takes a view pre-inflated during startup, if one was prepared under this key, to skip
        // inflating again.
        View inflate = (View) StartupBooster.get("ConversationListHeaderInflate");
        if (inflate != null) {
            // A prepared view is not yet attached, so it is added as the only child and the
            // lookups below search inside it.
            addView(inflate);
        } else {
            // With a non-null root, LayoutInflater attaches the layout to this header and returns
            // the header itself, so the lookups below start from this.
            inflate = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_header, this);
        }
        headerError = inflate.findViewById(R.id.header_error);
        headerSort = inflate.findViewById(R.id.header_sort);
        ivSortIcon = inflate.findViewById(R.id.sortIcon);
        headerNotice = inflate.findViewById(R.id.header_system);
        headerRecommend = inflate.findViewById(R.id.header_recommend);
        timeText = inflate.findViewById(R.id.tv_time);
        // The listener reads systemNoticeIcon when clicked, after init has assigned it below, and
        // hides the dot once the notice screen is opened.
        headerNotice.setOnClickListener(
                v -> {
                    RingRouter.instance().route("/bell/SystemNoticeActivity").navigate(context);
                    systemNoticeIcon.setVisibility(GONE);
                }
        );
        // The sort button starts hidden; nothing in this class shows it again.
        headerSort.setVisibility(GONE);
        systemNoticeIcon = headerNotice.findViewById(R.id.systemNoticeIcon);
        latestSystemMessage = headerNotice.findViewById(R.id.latestSystemMessage);
        errorText = headerError.findViewById(R.id.tv_connect_errormsg);
        loadMore = headerRecommend.findViewById(R.id.recommend_load_more);
    }

    /** 发送系统通知未读状态事件，有未读红点时携带 -1 */
    public void postMessage(int isSelected) {
        // Reports -1 only for isSelected 0 while the dot is showing. For example 0 with the dot
        // visible posts -1, 0 with the dot gone (or not yet bound) posts 0, and 1 posts 1 whatever
        // the dot shows.
        if (isSelected == 0) {
            if (systemNoticeIcon != null && systemNoticeIcon.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new EventMessage(EventAction.ACTION_MSG_CHANGED, "", -1));
                return;
            }
        }
        // Any other case forwards isSelected unchanged.
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_MSG_CHANGED, "", isSelected));
    }

    public void setConversationListHeaderCallBack(ConversationListHeaderCallBack conversationListHeaderCallBack) {
        this.conversationListHeaderCallBack = conversationListHeaderCallBack;
    }

    /**
     * 设置官方入口数据
     *
     * @param officialEntranceInfo 官方入口bean
     * @param unReadNoticeCount    未读数量
     */
    public void setOfficialEntrance(OfficialEntranceInfo.PositionContentDTODTO officialEntranceInfo, int unReadNoticeCount) {
        // The dot shows for any count above zero; zero or negative hides it.
        systemNoticeIcon.setVisibility(unReadNoticeCount > 0 ? VISIBLE : GONE);
        // The row's message text comes from getShowImage; an empty or null value becomes an empty
        // string.
        latestSystemMessage.setText(TextUtils.isEmpty(officialEntranceInfo.getShowImage()) ? "" : officialEntranceInfo.getShowImage());
        // createTime is read as epoch milliseconds, which is what new Date(long) expects, then
        // formatted as a chat timestamp.
        timeText.setText(DateUtils.getChatTimestampString(new Date(officialEntranceInfo.getCreateTime())));
    }

    /**
     * 按当前排序类型设置排序按钮图标
     *
     * @param sortName 排序按钮名字
     */
    public void setSortName(String sortName) {
        // Returns early if init has not bound the icon.
        if (ivSortIcon == null) {
            return;
        }

        // The icon follows the sort type stored in ConversationSortTool: "ALL" shows the plain
        // icon and any other type shows the selected one.
        if ("ALL".equals(ConversationSortTool.getSortType())) {
            ivSortIcon.setImageResource(R.drawable.c_ct_chat_sort);
        } else {
            ivSortIcon.setImageResource(R.drawable.c_ct_chat_sort_selected);
        }
    }

    public void setSystemNotice(SystemNotice systemNotice, int unReadNoticeCount) {
        // Same row update as setOfficialEntrance, with the text and time taken from a
        // SystemNotice.
        systemNoticeIcon.setVisibility(unReadNoticeCount > 0 ? VISIBLE : GONE);
        latestSystemMessage.setText(TextUtils.isEmpty(systemNotice.showMessage) ? "" : systemNotice.showMessage);
        // systemNotice.time is passed to new Date as epoch milliseconds.
        timeText.setText(DateUtils.getChatTimestampString(new Date(systemNotice.time)));
    }

    public void showErrorHeader(boolean show, String errorMsg) {
        // Checks only headerError; errorText comes from the same view in init, so it is set
        // whenever headerError is.
        if (headerError != null) {
            headerError.setVisibility(show ? VISIBLE : GONE);
            errorText.setText(errorMsg);
        }
    }

    /**
     * Same as the String version, but the text is a string resource id.
     */
    public void showErrorHeader(boolean show, int errorMsgId) {
        if (headerError != null) {
            headerError.setVisibility(show ? VISIBLE : GONE);
            errorText.setText(errorMsgId);
        }
    }

    public void showRecommendHeader(boolean show) {
    }

    public void showRecommendUserList(List<User> list) {
        // Set true on every call; no code shown here sets it back to false.
        recommendShowing = true;
        // Existing avatars are cleared first, so each call rebuilds the strip instead of adding to
        // it.
        LinearLayout recommendContainer = headerRecommend.findViewById(R.id.container_recommend_user);
        recommendContainer.removeAllViews();
        // Shows at most six users and removes each one it shows from the caller's list. For
        // example, a list of 10 leaves 4 behind and a list of 3 ends up empty.
        for (int i = 6; i > 0 && list.size() > 0; i--) {
            // Removing from the front keeps the caller's order, so the first six users are the
            // ones shown.
            User user = list.remove(0);
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_recommend_chat_user, recommendContainer, false);
            ImageView imageView = viewGroup.findViewById(R.id.recommend_user_avatar);
            HeadHelper.setUserAvatar(user.avatarName, user.avatarBgColor, imageView);
            TextView name = viewGroup.findViewById(R.id.recommend_user_name);
            name.setText(user.signature);
            // Each item captures its own user, so a tap opens a chat with that user and tags the
            // source for the conversation screen.
            RxUtils.clicks(h -> {
                RingRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", user.userIdEcpt).withString("source", "RECOMMEND_WANT_CHAT").navigate();
            }, viewGroup);
            recommendContainer.addView(viewGroup);
        }
        // Grows the strip from 0 to 70 dp; each frame writes the new pixel height into the layout
        // params.
        animator = ValueAnimator.ofInt(0, Dp2pxUtils.dip2px(70));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the height alone has no visible effect; requestLayout is what makes the
                // parent measure the new size.
                headerRecommend.getLayoutParams().height = (int) animation.getAnimatedValue();
                headerRecommend.requestLayout();
            }
        });
        // 500 ms, so the strip reaches its full 70 dp height half a second after the call.
        animator.setDuration(500);
        animator.start();
    }

    //会话排序弹窗
    public void showSortWindow(View view) {
        // The stored sort type decides which of the three items is drawn as selected.
        String type = ConversationSortTool.getSortType();
        // Items are added in the fixed order ALL, RINGMATE, ONLINE; the position switch below
        // depends on this order.
        List<PopupMenu.MenuItem> mList = new ArrayList<>(3);
        // The selected item uses the longer constructor with a selector icon, two true flags and
        // an accent color; the others use the two-argument form.
        if ("ALL".equals(type)) {
            mList.add(new PopupMenu.MenuItem(getContext().getString(R.string.c_ct_time_pop_sort), R.drawable.c_ct_icon_chat_time_selector, true, true, R.color.color_s_01));
        } else {
            mList.add(new PopupMenu.MenuItem(getContext().getString(R.string.c_ct_time_pop_sort), R.drawable.c_ct_icon_chat_time));
        }
        if ("RINGMATE".equals(type)) {
            mList.add(new PopupMenu.MenuItem(getContext().getString(R.string.c_ct_lighten_pop_sort), R.drawable.c_ct_icon_chat_light_selector, true, true, R.color.color_s_01));
        } else {
            mList.add(new PopupMenu.MenuItem(getContext().getString(R.string.c_ct_lighten_pop_sort), R.drawable.c_ct_icon_chat_light));
        }
        if ("ONLINE".equals(type)) {
            mList.add(new PopupMenu.MenuItem(getContext().getString(R.string.c_ct_online_pop_sort), R.drawable.c_ct_icon_chat_online_selector, true, true, R.color.color_s_01));
        } else {
            mList.add(new PopupMenu.MenuItem(getContext().getString(R.string.c_ct_online_pop_sort), R.drawable.c_ct_icon_chat_online));
        }
        // The false argument and the list-based click overload are PopupMenu features; only the
        // position-based overload acts here.
        PopupMenu popupMenu = new PopupMenu(getContext(), mList, false, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, PopupMenu.MenuItem item, int position) {
                // presenter is set only by the (Context, FriendListPresenter) constructor; it is
                // null after the XML constructors, so the pick is ignored.
                if (presenter == null) return;
                // Positions 0, 1 and 2 map to the keys in the order the items were added; any
                // other position does nothing.
                switch (position) {
                    case 0:
                        presenter.sortConversation("ALL");
                        break;
                    case 1:
                        presenter.sortConversation("RINGMATE");
                        break;
                    case 2:
                        presenter.sortConversation("ONLINE");
                        break;
                }
            }

            @Override
            public void onMenuItemClick(View view, List<String> selectedItemIds) {

            }
        });
        // Shown above the anchor view (Gravity.TOP) with a -60 dp x offset, drawn from its
        // right-top corner.
        popupMenu.setAnimationStyle(R.style.popupWindowBottomAnim);
        popupMenu.setIsRightTop(true);
        popupMenu.show(view, Gravity.TOP, -DensityUtil.dp2px(60), 0);
        // Dismissing the popup removes the mask that the block below adds, so each open adds one
        // mask and each dismiss removes one.
        popupMenu.setOnDismissListener(() -> {
            if (this.conversationListHeaderCallBack != null) {
                this.conversationListHeaderCallBack.removeWindowMask();
            }
        });
        // The mask is added after the popup is shown; when no callback is set, neither the add nor
        // the remove step runs.
        if (this.conversationListHeaderCallBack != null) {
            this.conversationListHeaderCallBack.addWindowMask();
        }
    }

    /**
     * Lets the host screen dim or cover the window while the sort popup is open.
     */
    public interface ConversationListHeaderCallBack {
        void addWindowMask();

        void removeWindowMask();
    }
}
