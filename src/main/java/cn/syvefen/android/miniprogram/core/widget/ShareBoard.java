/*
 * Bottom-sheet dialog for a mini app that shows share-platform buttons, fixed action buttons and
 * menu items configured per app. The constructor loads the app's share channel list, and when the
 * dialog builds its view, initContainer inflates the layout, fills in the app title and icon,
 * filters the share buttons by those channels, adds one ShareMenuItemView per configured menu,
 * then hides any fixed buttons the config lists. Every button click goes to onClick, which closes
 * the dialog first and then runs the cancel callbacks, opens feedback, relaunches, or logs an
 * analytics event and hands the chosen SharePlatform to the platform listener. The isViewClick
 * flag ties onClick to dismiss, so that dismiss stops reporting dismissal itself once any button
 * has been clicked.
 */
package cn.syvefen.android.miniprogram.core.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.aidl.CommandDispatcher;
import cn.syvefen.android.miniprogram.core.bean.MenuBean;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.constant.SharePlatform;
import cn.syvefen.android.miniprogram.core.utils.ShareboardConfigManager;
import cn.syvefen.android.miniprogram.utils.ProcessUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBoard extends BottomBaseDialog implements View.OnClickListener {
    private Activity context;
    private View rootView;
    /**
     * Share buttons that were visible when the view was built, in layout order. addAnim reads this
     * list to stagger their entrance.
     */
    List<View> views = new ArrayList<>();
    private LayoutAnimationController layoutAnimationController;
    private OnPlatformChatRoomClickListener platformChatRoomClickListener;
    private OnDismissListener onDismissLitener;
    private onClickCancleInterface onClickCancelInterface;
    private boolean showWeiBo = true;
    private LinearLayout container;
    private OnPlatformClickListener platformClickListener;
    /**
     * Set by onClick and never cleared. After the first click, dismiss no longer calls the dismiss
     * listener by itself.
     */
    private boolean isViewClick;
    private boolean canShowChatRoom;
    private OnPlatformPreClickListener platformPreClickListener;
    private HorizontalScrollView containerSv;
    private List<String> channels;
    private AppConfig appConfig;
    private TextView appName;
    private ImageView appIcon;
    private LinearLayout menuContainer;

    public interface onClickCancleInterface {
        void onOnCancleClick();
    }

    public ShareBoard(Activity context, AppConfig appConfig) {
        super(context);
        this.context = context;
        this.appConfig = appConfig;
        // The app id must parse as an int, or the constructor throws NumberFormatException. A null
        // or empty channel list later hides the whole share strip.
        channels = ShareboardConfigManager.getInstance().getShareItems(Integer.parseInt(appConfig.getAppId()));
        init();
    }

    private void init() {
        widthScale(1.0f);

        // Slides the content in from six times its own height below its final position. The slide
        // lasts 150 ms after a 150 ms delay and overshoots slightly at the end.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 6, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(150);
        animation.setStartOffset(150);

        // The 0.12 delay staggers each child's start by 12% of the animation length, so each child
        // starts 18 ms after the previous one.
        layoutAnimationController = new LayoutAnimationController(animation, 0.12f);
        layoutAnimationController.setInterpolator(new DecelerateInterpolator());
    }

    private View initContainer(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_board, null);
        rootView.setOnClickListener(this);
        container = rootView.findViewById(R.id.container);
        menuContainer = rootView.findViewById(R.id.menuContainer);
        containerSv = rootView.findViewById(R.id.containerSv);

        appName = rootView.findViewById(R.id.appName);
        appIcon = rootView.findViewById(R.id.appIcon);

        // Any failure while reading the app name or the first icon entry is swallowed, for example
        // when the icon list is empty. The title and icon then keep their layout defaults.
        try {
            appName.setText("Lumo小程序-" + appConfig.getAppProperty().getName());
            Glide.with(context).load(appConfig.getAppProperty().getIcons().get(0).getSrc()).into(appIcon);
        } catch (Exception e) {

        }

        rootView.findViewById(R.id.share_board_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_relaunch).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_square).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_pengyouquan).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_kongjian).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_weibo).setOnClickListener(this);
        // This visibility is only a default. The channel branch below overrides it whenever
        // channels is non-empty.
        rootView.findViewById(R.id.share_board_weibo).setVisibility(showWeiBo ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.share_board_chat).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_chat).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.share_board_qq).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_close).setOnClickListener(this);
        // Only the five platform buttons are filtered by channel key. For example, a list with
        // only "wechat" and "qq" hides timeline, qzone and weibo. Chat, square, feedback and
        // relaunch are not affected by the channel list.
        if (!ListUtils.isEmpty(channels)) {
            containerSv.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.share_board_weixin).setVisibility(channels.contains("wechat") ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.share_board_pengyouquan).setVisibility(channels.contains("timeline") ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.share_board_kongjian).setVisibility(channels.contains("qzone") ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.share_board_weibo).setVisibility(channels.contains("weibo") ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.share_board_qq).setVisibility(channels.contains("qq") ? View.VISIBLE : View.GONE);
        } else {
            // With no channels at all, the whole scrollable share strip and its divider line are
            // removed from view.
            containerSv.setVisibility(View.GONE);
            rootView.findViewById(R.id.bottomLine).setVisibility(View.GONE);
        }

        List<MenuBean> menuBeans = ShareboardConfigManager.getInstance().getMenuBeans(Integer.parseInt(appConfig.getAppId()));
        // The menu list from the config is iterated directly, so it must not be null. Each entry
        // becomes its own clickable item that handles its own routing.
        for (int i = 0; i < menuBeans.size(); i++) {
            ShareMenuItemView shareMenuItemView = new ShareMenuItemView(context, menuBeans.get(i), appConfig.getAppId());
            menuContainer.addView(shareMenuItemView);
        }


        // These views are collected before processHideMainButtons runs, so the list reflects
        // visibility at this moment.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                views.add(container.getChildAt(i));
            }
        }
        processHideMainButtons();
        return rootView;
    }

    /**
     * Maps config ids to fixed buttons: 1 hides chat, 2 hides square, 3 hides relaunch and 4 hides
     * feedback. Any other id is ignored.
     */
    private void innerProcessHide(Integer id) {
        switch (id) {
            case 1:
                rootView.findViewById(R.id.share_board_chat).setVisibility(View.GONE);
                break;
            case 2:
                rootView.findViewById(R.id.share_board_square).setVisibility(View.GONE);
                break;
            case 3:
                rootView.findViewById(R.id.share_board_relaunch).setVisibility(View.GONE);
                break;
            case 4:
                rootView.findViewById(R.id.share_board_feedback).setVisibility(View.GONE);
                break;
            default:
        }
    }

    private void processHideMainButtons() {
        Iterable<Integer> mainButtonHide = ShareboardConfigManager.getInstance().getMainButtonHide(Integer.parseInt(appConfig.getAppId()));
        for (Integer id : mainButtonHide) {
            innerProcessHide(id);
        }
    }

    /**
     * Plays the up animation on each collected view, each one starting 30 ms later than the one
     * before. For example, the third view starts after 60 ms. When a view's up animation ends, the
     * down animation follows on it. Each view is made visible when its animation starts.
     */
    void addAnim() {
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            view.clearAnimation();
            Animation upAnim = AnimationUtils.loadAnimation(context, R.anim.share_icon_up);
            upAnim.setStartOffset(i * 30);
            upAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation downAnim = AnimationUtils.loadAnimation(context, R.anim.share_icon_down);
                    view.setAnimation(downAnim);
                    downAnim.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.setAnimation(upAnim);
            upAnim.start();
        }
    }

    @Override
    public void dismiss() {
        // Reports dismissal only when it was not triggered from a button click. Clicks report
        // through onClick instead.
        if (!isViewClick && onDismissLitener != null) {
            onDismissLitener.onDismiss();
        }
        super.dismiss();
    }

    public onClickCancleInterface getOnClickCancelInterface() {
        return onClickCancelInterface;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before dismiss is called, so dismiss skips its own listener call. The
        // close branch below then calls that listener explicitly, after the cancel callback.
        isViewClick = true;
        dismiss();
        // dismiss runs a second time here. The frame and close ids end here and never reach the
        // platform listener.
        if (v.getId() == R.id.share_board_frame || v.getId() == R.id.share_board_close) {
            dismiss();
            if (onClickCancelInterface != null) {
                onClickCancelInterface.onOnCancleClick();
            }

            if (onDismissLitener != null) {
                onDismissLitener.onDismiss();
            }
            return;
        }
        // Without a platform listener every other click only dismisses and reports nothing.
        if (platformClickListener == null) {
            return;
        }
        // With no network, a toast is shown and nothing else runs.
        if (!NetUtils.isNetworkConnected()) {
            Toast.makeText(context, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show();
        } else {
            // An unmatched id leaves both values null, and they are logged and passed to the
            // listener as they are.
            String menuId = null;
            SharePlatform sharePlatform = null;
            if (v.getId() == R.id.share_board_weixin) {
                sharePlatform = SharePlatform.WEIXIN;
                menuId = "wechat";
            } else if (v.getId() == R.id.share_board_pengyouquan) {
                menuId = "timeline";
                sharePlatform = SharePlatform.WEIXIN_CIRCLE;
            } else if (v.getId() == R.id.share_board_square) {
                menuId = "square";
                sharePlatform = SharePlatform.SQUARE;
            } else if (v.getId() == R.id.share_board_kongjian) {
                menuId = "qzone";
                sharePlatform = SharePlatform.QZONE;
            } else if (v.getId() == R.id.share_board_weibo) {
                menuId = "weibo";
                sharePlatform = SharePlatform.SINA;
            } else if (v.getId() == R.id.share_board_qq) {
                menuId = "qq";
                sharePlatform = SharePlatform.QQ;
            } else if (v.getId() == R.id.share_board_chat) {
                menuId = "ringer";
                sharePlatform = SharePlatform.RINGER;
            } else if (v.getId() == R.id.share_board_feedback) {
                // In the main process the feedback web page is routed to directly. In any other
                // process the request is sent through CommandDispatcher as a "toFeedBack" command.
                if (ProcessUtils.isMainProcess(context)) {
                    RingRouter.instance().route("/web/web").withString("url", "https://app.example/webview/#/proposal?scenesId=102006004").navigate();
                } else {
                    CommandDispatcher.getInstance().execSync("toFeedBack", null, null);
                }
                Map<String, Object> feedback = new HashMap<>();
                feedback.put("route", "https://app.example/webview/#/feedback?type=OTHER&disableShare=true");
                feedback.put("appid", appConfig.getAppId());
                RingAnalyticsV2.getInstance().onEvent("clk", "SMP_MENU_BAR", feedback);
                // Feedback returns before the generic analytics event and the platform listener.
                // It is still only reached when a platform listener is set and the network is up.
                return;
            } else if (v.getId() == R.id.share_board_relaunch) {
                // Finishes the current app's page activity, then loads the mini app whose id is
                // Constants.APPID, not necessarily the current one.
                MiniAppPageHelper.getActivity(appConfig.getAppId()).finish();
                SMPManager.getInstance().loadMiniApp(SMPManager.getUserId(), Integer.parseInt(Constants.APPID), SMPManager.isNightMode(), null);
                return;
            }
            // Only the seven share-platform buttons get here. The event records the channel key
            // under "route" together with the app id, and then the listener receives the mapped
            // platform.
            Map<String, Object> map = new HashMap<>();
            map.put("route", menuId);
            map.put("appid", appConfig.getAppId());
            RingAnalyticsV2.getInstance().onEvent("clk", "SMP_MENU_BAR", map);
            platformClickListener.onClick(v, sharePlatform);
        }
    }

    @Override
    public void setUiBeforeShow() {

    }

    @Override
    public View onCreateView() {

        // The dialog's content view is whatever initContainer builds, so the share buttons and
        // menu items are filled in at this point.
        return initContainer(context);
    }

    public void setOnClickCancelInterface(onClickCancleInterface onClickCancelInterface) {
        this.onClickCancelInterface = onClickCancelInterface;
    }

    public void setOnDismissListener(OnDismissListener onDismissLitener) {
        this.onDismissLitener = onDismissLitener;
    }


    public void setPlatformChatRoomClickListener(OnPlatformChatRoomClickListener platformChatRoomClickListener) {
        this.platformChatRoomClickListener = platformChatRoomClickListener;
    }

    public void setPlatformClickListener(OnPlatformClickListener platformClickListener) {
        this.platformClickListener = platformClickListener;
    }

    public void setPlatformPreClickListener(OnPlatformPreClickListener platformPreClickListener) {
        this.platformPreClickListener = platformPreClickListener;
    }

    /**
     * The window animation style is applied after show, because the window only exists once the
     * dialog is shown. Any exception from either call is printed and swallowed.
     */
    public void show(Activity activity) {
        try {
            super.show();
            getWindow().setWindowAnimations(com.sinping.iosdialog.R.style.myDialogAnimIn);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OnPlatformClickListener {
        void onClick(View view, SharePlatform platform);
    }

    public interface OnPlatformChatRoomClickListener {
        void onClick();
    }

    public interface OnPlatformPreClickListener {
        void onClick(View view, SharePlatform platform);
    }


    public interface OnDismissListener {
        void onDismiss();
    }
}
