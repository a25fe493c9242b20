/*
 * Shows a mini-program's share and menu dialog and routes each tap to an action. onCreateView
 * inflates the board, fills in the app name and icon, points every button at the single onClick
 * handler, and adds menu items taken from per-app config. setUiBeforeShow asks the server for a
 * share code and stores it in the static shareCode, which destroy clears. onClick first dismisses
 * the dialog, then picks an action by view id: feedback, relaunch, toggling floating window 1401,
 * loading the icon for a shortcut, or mapping the button to a SharePlatform for
 * platformClickListener. dismiss tells the dismiss listener whether the close was a cancel, using
 * the isViewClick flag that onClick sets.
 */
package cn.syvefen.android.miniprogram.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.api.AppletsNet;
import cn.syvefen.android.miniprogram.api.IOpenPlatformApi;
import cn.syvefen.android.miniprogram.api.model.AppIcon;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.aidl.CommandDispatcher;
import cn.syvefen.android.miniprogram.core.bean.MenuBean;
import cn.syvefen.android.miniprogram.core.constant.SharePlatform;
import cn.syvefen.android.miniprogram.core.utils.ShareboardConfigManager;
import cn.syvefen.android.miniprogram.core.widget.ShareMenuItemView;
import cn.syvefen.android.miniprogram.game.provider.OpenPlatformLevitateWindowProvider;
import cn.syvefen.android.miniprogram.utils.ProcessUtils;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.utils.NetUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sinping.iosdialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public class OpenPlatformShareBoard extends BaseDialog implements View.OnClickListener {
    /**
     * Kept as an Activity because the relaunch and floating-window actions finish it.
     */
    private Activity context;
    private View rootView;
    private AppProperty appConfig;
    /**
     * Set to true by onClick just before it calls dismiss, so the dismiss listener sees cancelled
     * = false; nothing shown here resets it.
     */
    private boolean isViewClick = false;
    /**
     * Filled during inflation with the container children that are visible at that moment.
     */
    List<View> views = new ArrayList<>();
    private OnDismissListener onDismissLitener;
    private LinearLayout container;
    private LinearLayout menuContainer;
    private HorizontalScrollView containerSv;
    private TextView appName;
    private ImageView appIcon;
    private LayoutAnimationController lac;
    private boolean canShowChatRoom;
    private onClickCancleInterface onClickCancelInterface;
    /**
     * Static, so every board instance shares one value; it stays "" until the share-code request
     * answers, and destroy sets it back to "".
     */
    public static String shareCode = "";

    private boolean showWeiBo = true;

    /**
     * Floating window slot 1401. Status 0 means it is not showing; that value picks both the
     * button label and the open/close branch in onClick.
     */
    private LevitateWindow levitateWindow = LevitateManager.getInstance(1401);

    /**
     * 分享面板点击事件回调接口
     */
    public interface OnPlatformClickListener {
        void onClick(View v, SharePlatform platform);
    }

    /**
     * 分享面板点击事件回调接口
     */
    public interface OnPlatformPreClickListener {
        void onClick(View v, SharePlatform platform);
    }

    /**
     * 分享面板--聊天室点击事件回调接口
     */
    public interface OnPlatformChatRoomClickListener {
        void onClick();
    }

    /**
     * 分享面板消失事件回调接口
     */
    public interface OnDismissListener {
        void onDismiss(boolean cancelled);
    }

    private OnPlatformClickListener platformClickListener;
    private OnPlatformPreClickListener platformPreClickListener;
    private OnPlatformChatRoomClickListener platformChatRoomClickListener;
    private List<String> channels;

    public OpenPlatformShareBoard(Activity context, AppProperty appConfig) {
        super(context);
        this.context = context;
        this.appConfig = appConfig;
        // Integer.parseInt needs a numeric app id, so a non-numeric id throws
        // NumberFormatException here, and a null appConfig fails before init runs.
        channels = ShareboardConfigManager.getInstance().getShareItems(Integer.parseInt(appConfig.getId()));
        init();
    }

    private void init() {
        // Falls back to a scale of 1 when appConfig is null.
        widthScale(appConfig != null ? appConfig.widthScale : 1);
        // Each child starts six times its own height below its place and overshoots into position
        // over 150 ms, after a 150 ms offset; with a delay factor of 0.12, each later child starts
        // 0.12 × 150 = 18 ms after the one before it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 6.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(150);
        animation.setStartOffset(150);
        lac = new LayoutAnimationController(animation, 0.12F);
        lac.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Clearing the static code keeps a later board from reusing this app's share code.
     */
    public void destroy() {
        shareCode = "";
    }

    private View initContainer(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_op_share_board, null);
        rootView.setOnClickListener(this);
        container = rootView.findViewById(R.id.container);
        menuContainer = rootView.findViewById(R.id.menuContainer);
        containerSv = rootView.findViewById(R.id.containerSv);
        appName = rootView.findViewById(R.id.appName);
        appIcon = rootView.findViewById(R.id.appIcon);
        // Any failure while filling in the header is swallowed. For example, an empty icon list
        // throws on get(0), and the icon simply keeps its layout default.
        try {
            appName.setText(appConfig.getName());
            Glide.with(context).load(appConfig.getIcons().get(0).getSrc()).into(appIcon);
        } catch (Exception ignored) {
        }
        // A non-zero status means the floating window is already open, so the same button is
        // relabelled to close it.
        if (levitateWindow.getStatus() != 0) {
            TextView textView = rootView.findViewById(R.id.board_leviWindow_text);
            textView.setText("取消浮窗");
        }
        rootView.findViewById(R.id.share_board_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.add_shortcut).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_window).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_relaunch).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_square).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_pengyouquan).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_kongjian).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_weibo).setVisibility(showWeiBo ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.share_board_chat).setOnClickListener(this);

        rootView.findViewById(R.id.share_board_chat).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.share_board_qq).setOnClickListener(this);
        rootView.findViewById(R.id.share_board_close).setOnClickListener(this);

        // The horizontal channel row and its divider are hidden; the actions shown below the
        // header come from the per-app menu config instead.
        containerSv.setVisibility(View.GONE);
        rootView.findViewById(R.id.bottomLine).setVisibility(View.GONE);
        List<MenuBean> menuBeans = ShareboardConfigManager.getInstance().getMenuBeans(Integer.parseInt(appConfig.getId()));
        for (int i = 0; i < menuBeans.size(); i++) {
            ShareMenuItemView menuItemView = new ShareMenuItemView(context, menuBeans.get(i), appConfig.getId());
            menuContainer.addView(menuItemView);
        }
        // Visibility is only checked at this point, so a child hidden later stays in views.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                views.add(container.getChildAt(i));
            }
        }
        return rootView;
    }

    /**
     * The request is asynchronous, so shareCode may still be empty, or hold the previous value,
     * while the board is already on screen; a null response sets it back to "".
     */
    @Override
    public void setUiBeforeShow() {
        //发起获取share code的请求
        Map<String, String> params = new HashMap<>();
        params.put("appId", appConfig.appId);
        AppletsNet.request(RingNet.obtain(IOpenPlatformApi.class).getShareCode(params), (getShareCode, data) -> {
            if (getShareCode == null) {
                shareCode = "";

            } else {
                shareCode = (String) getShareCode.get("shareCode");

            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The activity argument is not used; any exception from showing the dialog or setting its
     * window animation is printed rather than thrown.
     */
    public void show(Activity activity) {
        try {
            super.show();
            getWindow().setWindowAnimations(com.sinping.iosdialog.R.style.myDialogAnimIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Must come before dismiss, because dismiss reads this flag to report cancelled = false.
        isViewClick = true;
        // The dialog closes on every tap. When no platformClickListener is set, nothing else runs,
        // not even feedback, relaunch or the floating-window actions.
        dismiss();
        if (platformClickListener == null) {
            return;
        }
        // Close and frame taps still work while offline; every other action shows a toast instead
        // and does nothing.
        if (!NetUtils.isNetworkConnected() && v.getId() != R.id.share_board_close && v.getId() != R.id.share_board_frame) {
            Toast.makeText(context, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show();
        } else {
            SharePlatform platform = null;
            if (v.getId() == R.id.share_board_feedback) {
                //意见反馈
                if (ProcessUtils.isMainProcess(context)) {
                    RingRouter.instance().route("/web/web")
                            .withString("url", "https://webapp.example/webview/#/proposal?scenesId=102006004")
                            .navigate();
                } else {
                    CommandDispatcher.getInstance().execSync("toFeedBack", null, null);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("route", "https://webapp.example/webview/#/feedback?type=OTHER&disableShare=true");
                params.put("appid", appConfig.appId);
                RingAnalyticsV2.getInstance().onEvent("clk", "SMP_MENU_BAR", params);
            } else if (v.getId() == R.id.share_board_relaunch) {
                //重新打开
                context.finish();
                SMPManager.getInstance().launch("", appConfig.getStartUrl(), Integer.parseInt(appConfig.getId()), appConfig.publishId, appConfig.ext, appConfig.groupId);
            } else if (v.getId() == R.id.share_board_window) {
                //开启/关闭浮窗
                boolean isOpenLeviWindow = levitateWindow.getStatus() == 0;
                if (isOpenLeviWindow) {
                    // If the slot conflicts with another floating window, the method returns early
                    // and the activity is not finished.
                    if (LevitateManager.checkLevitateConflict(1401)) {
                        return;
                    }
                    // The activity is closed before the floating window appears, and the provider
                    // receives the app config and the first icon's URL for its image.
                    context.finish();
                    OpenPlatformLevitateWindowProvider windowProvider = levitateWindow.loadLevitateProvider(OpenPlatformLevitateWindowProvider.class);
                    windowProvider.setAppConfig(appConfig);
                    // Throws when the first icon has no src; no image is loaded when the icon list
                    // is missing or empty.
                    if (appConfig.getIcons() != null && !appConfig.getIcons().isEmpty()) {
                        windowProvider.loadImage(Objects.requireNonNull(appConfig.getIcons().get(0).getSrc()));
                    }
                    levitateWindow.show();
                } else {
                    levitateWindow.dismiss();
                }
            } else if (v.getId() == R.id.add_shortcut) {
                // Errors raised while starting the load, such as get(0) on an empty icon list, are
                // caught and printed.
                try {
                    Glide.with(context).asBitmap().load(appConfig.getIcons().get(0).getSrc()).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Each share button maps to one platform; an id that matches none of them leaves
                // platform null, and that null still reaches the listener.
                if (v.getId() == R.id.share_board_weixin) {
                    platform = SharePlatform.WEIXIN;
                } else if (v.getId() == R.id.share_board_pengyouquan) {
                    platform = SharePlatform.WEIXIN_CIRCLE;
                } else if (v.getId() == R.id.share_board_square) {
                    platform = SharePlatform.SQUARE;
                } else if (v.getId() == R.id.share_board_kongjian) {
                    platform = SharePlatform.QZONE;
                } else if (v.getId() == R.id.share_board_weibo) {
                    platform = SharePlatform.SINA;
                } else if (v.getId() == R.id.share_board_qq) {
                    platform = SharePlatform.QQ;
                } else if (v.getId() == R.id.share_board_chat) {
                    platform = SharePlatform.RINGER;
                } else if (v.getId() == R.id.share_board_frame || v.getId() == R.id.share_board_close) {
                    dismiss();
                    if (onClickCancelInterface != null) {
                        onClickCancelInterface.onOnCancleClick();
                    }
                    if (onDismissLitener != null) {
                        onDismissLitener.onDismiss(true);
                    }
                    return;
                }

                // Only share-button taps, and ids that match no branch, get here; platform is null
                // for the latter.
                platformClickListener.onClick(v, platform);
            }
        }
    }

    @Override
    public View onCreateView() {
        return initContainer(context);
    }

    /**
     * The listener runs before the base dismiss. Any dismissal that did not come from onClick
     * reports cancelled = true.
     */
    @Override
    public void dismiss() {
        if (onDismissLitener != null) {
            onDismissLitener.onDismiss(!isViewClick);
        }
        super.dismiss();
    }

    public void setOnClickCancelInterface(onClickCancleInterface onClickCancelInterface) {
        this.onClickCancelInterface = onClickCancelInterface;
    }

    /**
     * 分享面板点击事件回调接口
     *
     * @param platformClickListener OnPlatformClickListener
     */
    public void setPlatformClickListener(OnPlatformClickListener platformClickListener) {
        this.platformClickListener = platformClickListener;
    }

    public void setPlatformPreClickListener(OnPlatformPreClickListener platformPreClickListener) {
        this.platformPreClickListener = platformPreClickListener;
    }

    public void setPlatformChatRoomClickListener(OnPlatformChatRoomClickListener platformChatRoomClickListener) {
        this.platformChatRoomClickListener = platformChatRoomClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissLitener) {
        this.onDismissLitener = onDismissLitener;
    }

    public onClickCancleInterface getOnClickCancelInterface() {
        return onClickCancelInterface;
    }

    /**
     * Called when the close button or the frame is tapped, before the dismiss listener is told the
     * board was cancelled.
     */
    public interface onClickCancleInterface {
        void onOnCancleClick();
    }
}
