/*
 * A header view above the conversation list that shows a network error banner, a system notice
 * row, a hidden sort row and a strip of recommended users. Every constructor runs init, which
 * either adopts a view preloaded by StartupBooster or inflates the layout, then caches the child
 * views that the setters below use. Callers then push data into it: notice text with an unread
 * dot, the error text, and a recommended-user list that grows in with a height animation.
 * showSortWindow opens a popup whose pick goes to the presenter, while the optional callback shows
 * and hides a window mask around it.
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
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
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

/**
 * 会话列表header
 */
public class ConversationListHeader extends LinearLayout {

    /**
     * The view fields are assigned only in init, so every setter relies on init having found these
     * ids in the layout.
     */
    private View headerError;
    private View headerSort;
    private View headerNotice;
    private ViewGroup headerRecommend;
    private TextView errorText;
    private RingRedDotView systemNoticeIcon;
    private TextView latestSystemMessage;
    /**
     * Set only by the constructor that takes it; the XML constructors leave it null.
     */
    private ConversationListPresenter presenter;
    private ConversationListHeaderCallBack conversationListHeaderCallBack;
    private View loadMore;
    private boolean recommendShowing;
    private ValueAnimator animator;
    private ImageView ivSortIcon;
    private TextView timeText;//系统消息时间

    public ConversationListHeader(Context context, ConversationListPresenter presenter) {
        super(context);
        this.presenter = presenter;
        init(context);
    }

    public ConversationListHeader(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConversationListHeader(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * When inflate gets this header as its root, it attaches the layout and returns the header
     * itself, so the lookups below search the header. A preloaded view is attached with addView,
     * and the lookups then search inside that view.
     */
    void init(Context context){
        View rootView =(View)StartupBooster.get("ConversationListHeaderInflate");

        if (rootView!=null){
            /*添加预加载的会话列表Header*/
            addView(rootView);
        }else {
            /*没有预加载的Header时，直接inflate*/
            rootView = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_header, this);
        }
        headerError = rootView.findViewById(R.id.header_error);
        headerSort = rootView.findViewById(R.id.header_sort);
        ivSortIcon = rootView.findViewById(R.id.sortIcon);

        headerNotice = rootView.findViewById(R.id.header_system);
        headerRecommend =  (ViewGroup) rootView.findViewById(R.id.header_recommend);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        /*
            绑定系统消息点击事件
         */
        headerNotice.setOnClickListener((view) -> {
            RingRouter.instance().route("/bell/SystemNoticeActivity").navigate(context);
            // The red dot is hidden right away on click, before any fresh unread count comes back
            // through setSystemNotice or setOfficialEntrance.
            systemNoticeIcon.setVisibility(View.GONE);
        });

        /*
            隐藏排序header
         */
        headerSort.setVisibility(View.GONE);

        systemNoticeIcon = (RingRedDotView) headerNotice.findViewById(R.id.systemNoticeIcon);
        latestSystemMessage = (TextView) headerNotice.findViewById(R.id.latestSystemMessage);
        errorText = (TextView) headerError.findViewById(R.id.tv_connect_errormsg);
        loadMore = headerRecommend.findViewById(R.id.recommend_load_more);
    }

    /**
     * The value posted depends on the red dot. For example, type 0 with the dot visible posts -1,
     * type 0 with the dot hidden posts 0, and any other type is posted unchanged.
     */
    public void postMessage(int type){
        if (type == 0 && systemNoticeIcon != null && systemNoticeIcon.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new EventMessage(EventAction.ACTION_MSG_CHANGED,"", -1));
        } else {
            EventBus.getDefault().post(new EventMessage(EventAction.ACTION_MSG_CHANGED,"", type));
        }
    }

    public void setConversationListHeaderCallBack(
            ConversationListHeaderCallBack conversationListHeaderCallBack) {
        this.conversationListHeaderCallBack = conversationListHeaderCallBack;
    }

    /**
     * dto must not be null. A null or empty show-image string shows as empty text, and createTime
     * is read as epoch milliseconds by the Date constructor.
     */
    public void setOfficialEntrance(OfficialEntranceInfo.PositionContentDTODTO dto,int unreadMsg){
        systemNoticeIcon.setVisibility(unreadMsg > 0 ? VISIBLE : GONE);
        latestSystemMessage.setText(TextUtils.isEmpty(dto.getShowImage()) ?"" : dto.getShowImage());
        timeText.setText(DateUtils.getChatTimestampString(new Date(dto.getCreateTime())));
    }

    /**
     * The icon is chosen from the sort type stored in ConversationSortTool, not from the argument.
     * "ALL" gets the plain icon and any other value gets the selected one.
     */
    public void setSortName(String sortName){
        if (ivSortIcon == null) return;
        if ("ALL".equals(ConversationSortTool.getSortType())){
            ivSortIcon.setImageResource(R.drawable.c_ct_chat_sort);
        }else {
            ivSortIcon.setImageResource(R.drawable.c_ct_chat_sort_selected);
        }
    }

    /**
     *          设置系统通知数据
     * @param systemNotice  系统消息展示的信息
     * @param unreadMsg     未读数量，大于0时显示小红点
     */
    public void setSystemNotice(SystemNotice systemNotice,int unreadMsg){
        systemNoticeIcon.setVisibility(unreadMsg > 0 ? VISIBLE : GONE);
        // TextUtils.isEmpty also catches null, so a missing message shows as empty text.
        latestSystemMessage.setText(TextUtils.isEmpty(systemNotice.showMessage) ?"" : systemNotice.showMessage);
        timeText.setText(DateUtils.getChatTimestampString(new Date(systemNotice.time)));
    }

    /**
     *           设置网络异常通知
     * @param show  是否展示异常header
     * @param msg   错误信息
     */
    public void showErrorHeader(boolean show,String msg){
        if (headerError != null) {
            headerError.setVisibility(show ? VISIBLE : GONE);
            // The text is set even when the banner is being hidden, so it is already filled in the
            // next time show is true.
            errorText.setText(msg);
        }
    }

    public void showErrorHeader(boolean show,int stringRes){
        if (headerError != null) {
            headerError.setVisibility(show ? VISIBLE : GONE);
            errorText.setText(stringRes);
        }
    }

    public void showRecommendHeader(boolean show){
    }
    /**
     * 展示推荐用户列表
     */
    public void showRecommendUserList(List<User> users){
        recommendShowing = true;
        LinearLayout container = headerRecommend.findViewById(R.id.container_recommend_user);
        // Earlier items are cleared first, so each call replaces the strip rather than adding to
        // it.
        container.removeAllViews();
        int maxItems = 6;
        // At most six users are taken, and each one is removed from the front of the caller's
        // list. For example, a list of 10 shows 6 and is left holding the other 4. The list must
        // therefore support remove.
        while (maxItems-- > 0 && users.size() > 0) {
            User user = users.remove(0);

            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.c_ct_item_recommend_chat_user, container, false);
            ImageView ivAvatar = itemView.findViewById(R.id.recommend_user_avatar);
            HeadHelper.setUserAvatar(user.avatarName, user.avatarBgColor, ivAvatar);

            TextView signature = itemView.findViewById(R.id.recommend_user_name);
            signature.setText(user.signature);

            // Tapping an item opens a conversation with that user, tagged with a fixed source
            // string.
            RxUtils.clicks(vMatchAvater -> {
                RingRouter.instance().build("/im/conversationActivity")
                        .withString("userIdEcpt", user.userIdEcpt)
                        .withString("source", "RECOMMEND_WANT_CHAT")
                        .navigate();
            }, itemView);
            container.addView(itemView);
        }
        // The strip's height grows from 0 to 70dp over 500 ms. Each frame writes the height into
        // the layout params and calls requestLayout so the new height takes effect.
        animator = ValueAnimator.ofInt(0, Dp2pxUtils.dip2px(70));
        animator.addUpdateListener(animation -> {
            headerRecommend.getLayoutParams().height = (int) animation.getAnimatedValue();
            headerRecommend.requestLayout();
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     *           展示排序的窗口
     * @param anchor  窗口展示锚点
     */
    public void showSortWindow(View anchor){
        // Three items are always built, in a fixed order: time, lighten, online. Only the item
        // matching the current sort type gets the selector drawable, the true flags and the
        // highlight color. The switch below maps position 0, 1 and 2 back to "ALL", "RINGMATE" and
        // "ONLINE", so the two must keep the same order.
        String sortType = ConversationSortTool.getSortType();
        List<PopupMenu.MenuItem> menuItems = new ArrayList<>(3);
        if ("ALL".equals(sortType)) {
            menuItems.add(new PopupMenu.MenuItem(
                    getContext().getString(R.string.c_ct_time_pop_sort)
                    , R.drawable.c_ct_icon_chat_time_selector
                    , true
                    , true
                    , R.color.color_s_01));
        } else {
            menuItems.add(new PopupMenu.MenuItem(
                    getContext().getString(R.string.c_ct_time_pop_sort)
                    , R.drawable.c_ct_icon_chat_time));
        }
        if ("RINGMATE".equals(sortType)) {
            menuItems.add(new PopupMenu.MenuItem(
                    getContext().getString(R.string.c_ct_lighten_pop_sort)
                    , R.drawable.c_ct_icon_chat_light_selector
                    , true
                    , true
                    , R.color.color_s_01));
        } else {
            menuItems.add(new PopupMenu.MenuItem(
                    getContext().getString(R.string.c_ct_lighten_pop_sort)
                    , R.drawable.c_ct_icon_chat_light));
        }
        if ("ONLINE".equals(sortType)) {
            menuItems.add(new PopupMenu.MenuItem(
                    getContext().getString(R.string.c_ct_online_pop_sort)
                    , R.drawable.c_ct_icon_chat_online_selector
                    , true
                    , true
                    , R.color.color_s_01));
        } else {
            menuItems.add(new PopupMenu.MenuItem(
                    getContext().getString(R.string.c_ct_online_pop_sort)
                    , R.drawable.c_ct_icon_chat_online));
        }
        // The overload that takes a list of strings does nothing here; only the item-and-position
        // overload acts on a pick.
        PopupMenu popupMenu = new PopupMenu(getContext(), menuItems, false, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View p0, List<String> p1) {

            }

            @Override
            public void onMenuItemClick(View p0, PopupMenu.MenuItem p1, int position) {
                // presenter is set only by the constructor that takes a presenter. Headers built
                // from XML attributes leave it null, so the pick is ignored.
                if (presenter == null) return;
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
                    default:;
                }
            }
        });
        popupMenu.setAnimationStyle(R.style.popupWindowBottomAnim);
        popupMenu.setIsRightTop(true);
        // The popup is shown at the anchor with Gravity.TOP, moved 60dp to the left.
        popupMenu.show(anchor, Gravity.TOP, -DensityUtil.dp2px(60), 0);
        // Every dismiss removes the mask that is added just below, so the two callback calls stay
        // paired for each popup.
        popupMenu.setOnDismissListener(() -> {
            if (conversationListHeaderCallBack != null) {
                conversationListHeaderCallBack.removeWindowMask();
            }
        });
        if (conversationListHeaderCallBack != null) {
            conversationListHeaderCallBack.addWindowMask();
        }
    }

    /**
     * Lets the host dim the screen while the sort popup is open and undim it when the popup is
     * dismissed.
     */
    public interface ConversationListHeaderCallBack{
        void addWindowMask();

        void removeWindowMask();
    }
}
