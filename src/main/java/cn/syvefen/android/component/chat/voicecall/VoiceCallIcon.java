/*
 * Shows a draggable floating window over the activity that mirrors the current voice call and
 * updates as the call engine reports events. show() claims floating slot 1004, then init()
 * inflates the layout, adds it through the WindowManager and registers this object as a
 * VoiceRtcEngine listener. Engine callbacks swap the Lottie animation and the status text, and
 * onLeaveChannel() schedules hide(). hide() removes the view, releases the slot, unregisters the
 * listener and clears the singleton, so the next getInstance() builds a fresh object. Views are
 * null until show() has run init().
 */
package cn.syvefen.android.component.chat.voicecall;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.HashMap;

public class VoiceCallIcon implements View.OnTouchListener, VoiceRtcEngine.OnEngineEventListener {
    /**
     * Activity kept by the singleton; it supplies the window service, the inflater, runOnUiThread
     * and the launch context for the call screen.
     */
    private Activity context;
    private View view;
    private RelativeLayout root;
    private LottieAnimationView lottie;
    private TextView statusTv;
    private ImageView statusIv;
    private String uid;
    private String channelId;
    private boolean isShow = false;
    private DisposableObserver<Long> observer;
    private CompositeDisposable disposables = new CompositeDisposable();

    private WindowManager.LayoutParams mascotParams;
    private WindowManager windowManager;

    public static boolean canShow = true;

    /**
     * Touch-down position, compared on ACTION_UP to tell a tap (under 5 px on both axes) from a
     * drag.
     */
    private float mStartX, mStartY;

    private static VoiceCallIcon instance;

    /**
     * Lazy singleton: the Activity from the first call is kept, and later arguments are ignored
     * until hide() sets instance back to null.
     */
    public static VoiceCallIcon getInstance(Activity context) {
        if (instance == null) {
            instance = new VoiceCallIcon(context);
        }
        return instance;
    }

    private VoiceCallIcon(Activity context) {
        this.context = context;
    }

    /**
     * Builds the window and wires touch, click and engine listeners; it must run before any
     * callback touches lottie or statusTv.
     */
    private void init() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(context).inflate(R.layout.view_call_icon, null);
        root = view.findViewById(R.id.root);
        lottie = view.findViewById(R.id.lottie);
        statusTv = view.findViewById(R.id.statusTv);
        statusIv = view.findViewById(R.id.statusIv);
        // When the status is 1, the text starts with the elapsed time; getChatTime() is multiplied
        // by 1000 before DateUtil.getTime formats it.
        if (VoiceRtcEngine.getInstance().getCurrentStatus() == 1) {
            statusTv.setText(DateUtil.getTime(VoiceRtcEngine.getInstance().getChatTime() * 1000));
        }
        Point screeSize = new Point();
        screeSize.x = ScreenUtils.getScreenWidth();//屏幕宽度
        screeSize.y = ScreenUtils.getScreenHeight();//屏幕高度
        //状态栏的高度
        int statusBarHeights = ScreenUtils.getStatusBarHeight();
        // onTouch consumes every event, so clicks reach the listener below only through
        // performClick() on a short tap.
        root.setOnTouchListener(this);
        root.setOnClickListener(v -> {
            if (VoiceRtcEngine.getInstance().isVoiceMatch) {
                // The match page needs both a non-empty channel id and a match user; otherwise the
                // values are reported to analytics and the icon is hidden.
                if (!TextUtils.isEmpty(VoiceRtcEngine.getInstance().getChannelId()) && VoiceRtcEngine.getInstance().matchUser != null) {
                    RingRouter.instance().build("/planet/callMatchActivity")
                            .withString("channelId", VoiceRtcEngine.getInstance().getChannelId())
                            .withSerializable("user", (Serializable) VoiceRtcEngine.getInstance().matchUser).navigate();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("channelId", VoiceRtcEngine.getInstance().getChannelId());
                    map.put("user", VoiceRtcEngine.getInstance().matchUser);
                    map.put("from", "VoiceCallIcon");
                    RingAnalyticsV2.getInstance().onEvent("pef", "GoCallMatchPageError", map);
                    hide();
                }
            } else {
                VoiceChatViewActivity.launch(context, uid, channelId);
            }
        });
        mascotParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                40, PixelFormat.TRANSLUCENT);
        mascotParams.gravity = Gravity.START | Gravity.TOP;
        // Starts near the right edge, a third of the way down: with a 1080 px width and 20 dp at
        // density 3 (60 px), x = 1020; with height 2340 and status bar 80, y = (2340 - 80) / 4 =
        // 565.
        mascotParams.x = ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(20f);
        mascotParams.y = (ScreenUtils.getScreenHeight() - statusBarHeights) / 4;
        mascotParams.dimAmount = 0.6f;
        mascotParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // A failed addView is only printed; the listener below is still registered.
        try {
            windowManager.addView(view, mascotParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //监听通话状态改变
        VoiceRtcEngine.getInstance().addListener(this);
    }

    /**
     * removeView errors are swallowed, including when init() never ran and windowManager is still
     * null, so hide() can be called more than once.
     */
    public void hide() {
        try {
            windowManager.removeView(view);
        } catch (Exception ignored) {

        }
        LevitateManager.release(1004);
        VoiceRtcEngine.getInstance().removeListener(this);
        instance = null;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onUserJoined(int uid, int elapse) {
        // Engine callbacks may arrive off the main thread, so view changes are posted to the UI
        // thread.
        context.runOnUiThread(() -> {
            lottie.setImageAssetsFolder("icon_call_connected/");
            lottie.setAnimation("lot_call.json");
            lottie.playAnimation();
            statusTv.setText("通话中");
        });

    }

    /**
     * Each type code picks a status text; for code 0 the text depends on isActiveRequest(), giving
     * "对方拒接" or "已取消".
     */
    @Override
    public void onLeaveChannel(int type) {
        context.runOnUiThread(() -> {
            switch (type) {
                case 2:
                    statusTv.setText("对方正忙");
                    break;
                case 0:
                    statusTv.setText(VoiceRtcEngine.getInstance().isActiveRequest() ? "对方拒接" : "已取消");
                    break;
                case 3:
                    statusTv.setText("通话结束");
                    break;
                case 1:
                    statusTv.setText("无人应答");
                    break;
                case 4:
                    statusTv.setText("已取消");//算CANCEL
                    break;
                default:
                    break;
            }
        });
        // The Handler is created on the UI thread, so hide() runs there after 1500 ms, leaving the
        // final status visible for 1.5 s.
        context.runOnUiThread(() -> new Handler().postDelayed(this::hide, 1500));
    }

    @Override
    public void onChatting(final long time) {
        // For a match where both sides are public, the public animation is shown and the method
        // returns early, so the time text is not updated.
        if (VoiceRtcEngine.getInstance().isVoiceMatch && VoiceRtcEngine.getInstance().isPublic && VoiceRtcEngine.getInstance().isOtherPublic) {
            lottie.cancelAnimation();
            lottie.setImageAssetsFolder("icon_call_public/");
            lottie.setAnimation("lot_call_public.json");
            lottie.playAnimation();
            statusTv.setText("通话中");
            return;
        } else if (VoiceRtcEngine.getInstance().isVoiceMatch && VoiceRtcEngine.getInstance().getTotalChatTime() - time == 30 * 1000) {
            lottie.cancelAnimation();
            lottie.setImageAssetsFolder("icon_call_wait_public/");
            lottie.setAnimation("lot_call_wait_public.json");
            lottie.playAnimation();
        }

        context.runOnUiThread(() -> {
            // A match shows time remaining: with a total of 180000 and time 150000, 30000 is
            // formatted. Other calls show time as elapsed time.
            if (VoiceRtcEngine.getInstance().isVoiceMatch) {
                statusTv.setText(DateUtil.getTime((int) (VoiceRtcEngine.getInstance().getTotalChatTime() - time)));
            } else {
                statusTv.setText(DateUtil.getTime((int) time));
            }
        });

    }

    @Override
    public void onCalling(int time) {
        context.runOnUiThread(() -> {
            if (time > 30) {
                VoiceRtcEngine.getInstance().sendHangUp(DataCenter.genUserIdEcpt(uid), "已取消", "对方无人应答");
            }
        });
    }

    /**
     * Extra time restores the connected animation, replacing the wait animation started in
     * onChatting or show.
     */
    @Override
    public void onAddTime() {
        lottie.cancelAnimation();
        lottie.setImageAssetsFolder("icon_call_connected/");
        lottie.setAnimation("lot_call.json");
        lottie.playAnimation();
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    /**
     * Always returns true. While the status is -1, down, move and up events are swallowed without
     * moving the window or clicking.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        float x = event.getRawX();
        // Subtracting the visible frame's top puts y below the status bar; both tap points get the
        // same shift, so the 5 px test is unaffected.
        float y = event.getRawY() - statusBarHeight;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (VoiceRtcEngine.getInstance().getCurrentStatus() == -1)
                    return true;
                mStartX = x;
                mStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (VoiceRtcEngine.getInstance().getCurrentStatus() == -1)
                    return true;
                // Centres the view on the finger from raw coordinates: rawX 500 with width 120
                // gives x = 440; y is raised another 25 px.
                mascotParams.x = (int) event.getRawX() - view.getMeasuredWidth() / 2;
                mascotParams.y = (int) event.getRawY() - view.getMeasuredHeight() / 2 - 25;
                try {
                    windowManager.updateViewLayout(view, mascotParams);
                } catch (Exception ignored) {
                }
                break;
            case MotionEvent.ACTION_UP:
                if (VoiceRtcEngine.getInstance().getCurrentStatus() == -1)
                    return true;
                if (Math.abs(x - mStartX) < 5f && Math.abs(y - mStartY) < 5f) {
                    v.performClick();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Returns without doing anything if LevitateManager reports a conflict for slot 1004. Each
     * call runs init() again, adding another window view and registering the listener again.
     */
    public void show(String uid, String channelId) {
        if (LevitateManager.checkLevitateConflict(1004)) return;
        LevitateManager.setCurrentLevitate(1004);
        init();
        isShow = true;
        root.setVisibility(View.VISIBLE);
        this.uid = uid;
        // The click handler reads uid and channelId when tapped, so setting them after init() is
        // enough.
        this.channelId = channelId;
        if (VoiceRtcEngine.getInstance().getCurrentStatus() != 1) {
            lottie.setImageAssetsFolder("icon_calling/");
            lottie.setAnimation("lot_calling.json");
            lottie.playAnimation();
            statusTv.setText("等待接听");
        } else if (VoiceRtcEngine.getInstance().isVoiceMatch && VoiceRtcEngine.getInstance().isPublic && VoiceRtcEngine.getInstance().isOtherPublic) {
            lottie.cancelAnimation();
            lottie.setImageAssetsFolder("icon_call_public/");
            lottie.setAnimation("lot_call_public.json");
            lottie.playAnimation();
            statusTv.setVisibility(View.GONE);
        } else if (VoiceRtcEngine.getInstance().isVoiceMatch && VoiceRtcEngine.getInstance().getTotalChatTime() - (VoiceRtcEngine.getInstance().getChatTime() * 1000) <= 30 * 1000) {
            lottie.cancelAnimation();
            lottie.setImageAssetsFolder("icon_call_wait_public/");
            lottie.setAnimation("lot_call_wait_public.json");
            lottie.playAnimation();
        } else {
            lottie.cancelAnimation();
            lottie.setImageAssetsFolder("icon_call_connected/");
            lottie.setAnimation("lot_call.json");
            lottie.playAnimation();
            statusTv.setText(DateUtil.getTime(VoiceRtcEngine.getInstance().getChatTime() * 1000));
            statusTv.setVisibility(View.VISIBLE);
        }
        view.bringToFront();
    }

}
