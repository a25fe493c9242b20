/*
 * Turns single-finger touches on a GL texture view into two outputs: taps and double taps become
 * JSON mouse events sent to the native render bridge, and horizontal drags report a left or right
 * swipe to an OnEventListener. onTouchEvent records the down position and checks for a swipe on
 * release. It then passes every event to a gesture detector, whose callbacks set isScrolling or
 * call dealGesture. dealGesture acts only while setCanDealGesture(true) is in effect, and it moves
 * its work to the GL thread through queueEvent, where it reads the renderer's mvp array.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.renderbridge.Message;
import cn.syvefen.android.renderbridge.RenderBridge;

import java.nio.charset.StandardCharsets;

/**
 * @Description 场景view
 *
 */
public class SceneGLTextureView extends GLTextureView {
    private OnEventListener onEventListener;
    private float downX;
    private float downY;
    private GestureDetectorCompat gestureDetectorCompat;
    /**
     * Set by the detector's scroll and fling callbacks and cleared in onTouchEvent on
     * ACTION_CANCEL.
     */
    private boolean isScrolling;
    /**
     * Volatile because the setter and dealGesture may run on different threads; false makes
     * dealGesture drop taps before any work is queued.
     */
    private volatile boolean canDealGesture;

    private void dealGesture(String eventType, MotionEvent e) {
        if (!canDealGesture) {
            return;
        }
        // The body runs later on the GL thread, so the renderer and its mvp array are read there
        // rather than on the UI thread; a renderer that is not an AvatarRenderer turns the event
        // into a no-op.
        queueEvent(() -> {
            if (!(getRenderer() instanceof AvatarRenderer)) {
                return;
            }
            AvatarRenderer avatarRenderer = (AvatarRenderer) getRenderer();
            final float[] mvp = avatarRenderer.getMvp();

            final RenderEvent eventData = new RenderEvent();
            // 将屏幕坐标映射到 [-1, 1] 的归一化坐标，y 轴向上
            float x = ((float) (e.getRawX() * 1.0 / mvp[5] / (getMeasuredWidth() / mvp[5]))) * 2 - 1;
            // mvp[5] and mvp[0] appear in both numerator and denominator, so they cancel, leaving
            // rawX/width*2-1 and 1-rawY/height*2: for a 1080-wide view a tap at rawX 540 gives x
            // 0, rawY 0 gives y 1, and rawY equal to the height gives y -1.
            float y = ((float) (e.getRawY() * 1.0 / mvp[0] / (getMeasuredHeight() / mvp[0]))) * -2 + 1;
            eventData.position = new float[]{x, y};
            eventData.eventType = eventType;
            byte[] data = GsonTool.entityToJson(eventData).getBytes(StandardCharsets.UTF_8);
            // The payload is the UTF-8 byte array, and its byte length is passed rather than the
            // string length, so multi-byte characters are counted correctly.
            RenderBridge.getInstance().nativeDispatchResponseCallback("Response_Scene_Event_Mouse", new Message(1, data, data.length));
        });

    }

    public SceneGLTextureView(Context context) {
        super(context);
        initGesture(context);
    }

    public SceneGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }

    public SceneGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGesture(context);
    }

    /**
     * Only double taps and confirmed single taps reach dealGesture; the detector holds back
     * onSingleTapConfirmed until a double tap is ruled out, so one tap never sends both
     * LeftButtonUp and LeftButtonDoubleClick.
     */
    private void initGesture(Context context) {
        gestureDetectorCompat = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                isScrolling = true;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isScrolling = true;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                dealGesture("LeftButtonDoubleClick", e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dealGesture("LeftButtonUp", e);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-finger events are refused before the detector sees them, so a pinch produces
        // neither a swipe nor a tap.
        if (event.getPointerCount() > 1) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Only the horizontal raw distance since ACTION_DOWN decides the swipe: with a
                // touch slop of 24 px, a release 100 px right of the down point calls
                // scrollToRight, and one 10 px away calls nothing.
                if (isScrolling) {
                    float x = event.getRawX() - downX;
                    float y = event.getRawY() - downY;
                    if (Math.abs(x) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        if (onEventListener != null) {
                            if (x > 0) {
                                onEventListener.scrollToRight();
                            } else {
                                onEventListener.scrollToLeft();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                break;
        }
        // The detector runs after the switch, so at ACTION_UP isScrolling reflects scrolls from
        // earlier move events; returning true keeps this view receiving the rest of the gesture.
        gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public void setCanDealGesture(boolean canDealGesture) {
        this.canDealGesture = canDealGesture;
    }
}
