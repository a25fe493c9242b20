/*
 * Floating "ball" provider that stands in for a chat room while the user is elsewhere in the app.
 * init binds the background image and a click handler to the inflated view, and isInit keeps
 * onCreate and onAttachToActivity from binding twice. onShow pauses search and voice playback,
 * loads the room's circular background and logs the layout once after a delay. A click opens the
 * room detail page and dismisses the ball, and onDismiss clears the init flag and callback so the
 * next ball starts fresh. Touch-release and track events are passed on to an optional
 * IChatRoomLevitateCallback.
 */
package cn.syvefen.android.chatroom.levitate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.lib.common.bean.ChatRoomInfo;
import cn.syvefen.lib.executors.LightExecutor;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChatRoomLevitate extends AbstractLevitateProvider {

    /**
     * Log tag shared by every log line in this class.
     */
    private static final String BALL_TAG = "VoiceParty_Ball";
    /**
     * Set by init and cleared by onDismiss, so the view binding runs at most once per show cycle,
     * whichever of onCreate or onAttachToActivity comes first.
     */
    private boolean isInit = false;
    private ChatRoomInfo mChatRoomInfo;
    private ImageView mBackground;
    /**
     * Receives the forwarded action-up and track events; onDismiss sets it to null, so a new ball
     * must register again.
     */
    private IChatRoomLevitateCallback mCallback;
    /**
     * Returned by hideDismissView; starts as true until setHideDismiss changes it.
     */
    private boolean mHideDismiss = true;


    /**
     * Returns null when setChatRoomInfo has not been called, so the lifecycle log lines can run
     * before any room is known.
     */
    private String getRoomId() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getRoomId();
        } else {
            return null;
        }
    }

    /**
     * Binds mBackground, which onShow and changeBackground load images into, and makes a tap on
     * the whole ball call enterRoom.
     */
    private void init(View v) {
        SLogKt.SLogApi.i(BALL_TAG, "init 小球初始化 mChatRoomInfo = " + mChatRoomInfo);
        mBackground = v.findViewById(cn.syvefen.android.chatroom.R.id.background);
        v.setOnClickListener(view -> enterRoom());
        isInit = true;

    }

    @Override
    protected int getLevitateLayoutId() {
        return cn.syvefen.android.chatroom.R.layout.layout_room_float;
    }

    @Override
    public boolean hideDismissView() {
        return mHideDismiss;
    }

    @Override
    public void inflateLevitateView(Context context, ViewGroup root, LevitateWindow window) {
        super.inflateLevitateView(context, root, window);
        // Runs after super.inflateLevitateView because it uses mLevitateWindow; onShow sets the
        // same type again after onDismiss has reset it to -1.
        mLevitateWindow.setLevitateType(1602);
    }

    @Override
    public void onAddTrackLevitate(boolean isTrack) {
        if (mCallback != null) {
            mCallback.onAddTrackLevitate(isTrack);
        }
    }

    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        super.onAttachToActivity(activity);
        // Logging, lazy init and show all run only inside the callback given to
        // LevitateManager.ifCurrent together with this class.
        LevitateManager.getInstance(1101).ifCurrent(ChatRoomLevitate.class, levitate -> {
            SLogKt.SLogApi.i(BALL_TAG, "ChatRoomLevitate onAttachToActivity,activity = " + activity.getClass().getSimpleName()
                    + ",provider = " + levitate.getClass().getSimpleName());
            // Covers an attach that arrives before onCreate, or after onDismiss has cleared
            // isInit.
            if (!isInit) {
                init(mLevitateWindow.getLevitateView());
            }
            mLevitateWindow.show();
        });
    }


    @Override
    public void onCreate(View v) {
        SLogKt.SLogApi.i(BALL_TAG, "ball onCreate ");
        // Returns early when onAttachToActivity has already bound this view.
        if (isInit) {
            SLogKt.SLogApi.i(BALL_TAG, "已经初始化过了，直接return ");
            return;
        }
        init(v);
    }


    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        super.onDetachFromActivity(activity);
        // Only hides the window, so the room info and isInit stay as they are for the next attach.
        LevitateManager.getInstance(1101).ifCurrent(ChatRoomLevitate.class, levitate -> {
            SLogKt.SLogApi.i(BALL_TAG, "ChatRoomLevitate onDetachFromActivity,activity = " + activity.getClass().getSimpleName());
            mLevitateWindow.hide();
        });
    }

    @Override
    public void onDismiss() {
        // Cleared so the next create or attach binds the view again; the type goes to -1 until
        // onShow restores it.
        isInit = false;
        mCallback = null;
        mLevitateWindow.setLevitateType(-1);
        SLogKt.SLogApi.i(BALL_TAG, "ball onDismiss ,roomId = " + getRoomId());
    }

    @Override
    public void onHide() {
        SLogKt.SLogApi.i(BALL_TAG, "ball onHide ,roomId = " + getRoomId());
    }


    @Override
    public void onLevitateActionUp(Function1<Boolean, Unit> dismiss) {
        if (mCallback != null) {
            mCallback.onLevitateActionUp(dismiss);
        }
    }

    /**
     * Waits 1000 ms on the UI thread through LightExecutor.ui and then logs the container
     * position, visibility and sizes. Any exception is caught and logged, for example a null
     * levitate view or a parent that is not a ViewGroup.
     */
    private void printLevitateViewStatus() {
        LightExecutor.ui(1000L, new Runnable() {
            @Override
            public void run() {
                try {
                    View levitateView = mLevitateWindow.getLevitateView();
                    View mLevitateLayout = (ViewGroup) levitateView.getParent();
                    if (mLevitateLayout != null) {
                        float x = mLevitateLayout.getX();
                        float y = mLevitateLayout.getY();
                        int visibility = mLevitateLayout.getVisibility();
                        float width = levitateView.getWidth();
                        float height = levitateView.getHeight();

                        float parentWidth = mLevitateLayout.getWidth();
                        float parentHeight = mLevitateLayout.getHeight();

                        SLogKt.SLogApi.i(BALL_TAG, "printLevitateViewStatus " +
                                ",x=" + x
                                + ",y=" + y
                                + ",visible=" + visibility
                                + ",w=" + width
                                + ",h=" + height
                                + ",pw=" + parentWidth
                                + ",ph=" + parentHeight
                        );
                    } else {
                        SLogKt.SLogApi.e(BALL_TAG, "printLevitateViewStatus mLevitateLayout is null");
                    }
                } catch (Exception e) {
                    SLogKt.SLogApi.e(BALL_TAG, "printLevitateViewStatus exception :" + e.getMessage());
                }
            }
        });

    }

    @Override
    public void onShow() {
        SLogKt.SLogApi.i(BALL_TAG, "ball onShow ,mChatRoomInfo = " + getRoomId());
        // Pauses search and voice playback every time the ball appears, even when no room info is
        // set.
        RingRouter.instance().service(SquareSearchService.class).pauseWithStatus();
        RingRouter.instance().service(MsgService.class).voiceSystemPause();
        mLevitateWindow.setLevitateType(1602);
        // With no room info the ball still shows, but the background keeps its previous image and
        // no status log is scheduled.
        if (mChatRoomInfo == null) {
            return;
        }
        // The loaded image is cropped to a circle; this needs init to have run first, because
        // mBackground is only set there.
        Glide.with(getContext()).asBitmap().circleCrop().load(mChatRoomInfo.getBackgroundUrl()).into(mBackground);
        printLevitateViewStatus();
    }

    public void setChatRoomInfo(ChatRoomInfo data) {
        mChatRoomInfo = data;
    }

    public void setChatRoomLevitateCallback(IChatRoomLevitateCallback callback) {
        mCallback = callback;
    }

    public void setHideDismiss(boolean hideDismiss) {
        mHideDismiss = hideDismiss;
    }

    /**
     * Loads through the application context from CornerStone rather than getContext and decodes as
     * a drawable; like onShow, it needs mBackground to be bound.
     */
    public void changeBackground(String url) {
        Glide.with(CornerStone.getContext()).asDrawable().circleCrop().load(url).into(mBackground);
    }

    /**
     * Needs mChatRoomInfo to be set, because every route parameter is read from it. It navigates
     * first and then dismisses the window for this provider class.
     */
    public void enterRoom() {
        SLogKt.SLogApi.i(BALL_TAG, "click the ball ");
        RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", mChatRoomInfo.getRoomId())
                .withBoolean("fromRecommend", mChatRoomInfo.isFromRecommend())
                .withBoolean("isSlideRoom", mChatRoomInfo.isSlideRoom())
                .withInt("joinMode", mChatRoomInfo.getJoinMode())
                .navigate();
        LevitateWindow.instance().dismiss(ChatRoomLevitate.this.getClass());
        SLogKt.SLogApi.i(BALL_TAG, "the ball dismiss");
    }

    /**
     * Lets the owner handle touch release, through the dismiss function it receives, and track
     * events.
     */
    public interface IChatRoomLevitateCallback {
        void onLevitateActionUp(Function1<Boolean, Unit> dismiss);

        void onAddTrackLevitate(boolean isTrack);
    }
}
