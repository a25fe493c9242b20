/*
 * Turns two-finger touch gestures into a scale and a rotation for the render. A second finger
 * going down records the baseline spacing and angle. Each move after that computes a new scale and
 * rotation against that baseline and sends them to the render in a Bundle, and lifting a finger
 * ends the gesture. Scale and rotation persist between gestures, so each new pinch continues from
 * the last result.
 */
package com.quarolor.slmediasdkandroid.clip.player;

import android.os.Bundle;
import android.view.MotionEvent;

import com.quarolor.slmediasdkandroid.clip.player.render.SegRender;

import java.lang.ref.WeakReference;

public class PlayerEventHandle {
    /**
     * Weak so this handler does not keep the render alive; once the render is collected, move
     * events are computed but not delivered.
     */
    private WeakReference<SegRender> mRenderWeakReference;
    PlayerView playerView;
    /**
     * 2 while a two-finger gesture is active and 0 otherwise; no other value is set here.
     */
    int moveType;
    private float scale = 1f;
    /**
     * rotation is the running angle in degrees sent to the render; degree and spacing are the
     * baselines captured when the second finger went down.
     */
    private float degree, rotation, spacing;
    /**
     * Reused for every move event and cleared first, so only the two current values are sent each
     * time.
     */
    Bundle bundle = new Bundle();

    public PlayerEventHandle(PlayerView playerView, SegRender render) {
        this.playerView = playerView;
        this.mRenderWeakReference = new WeakReference<>(render);
    }


    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line between the first two pointers.
     */
    private float getHandleDegree(MotionEvent motionEvent) {
        float delta_x = motionEvent.getX(0) - motionEvent.getX(1);
        float delta_y = motionEvent.getY(0) - motionEvent.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the first two pointers.
     */
    private float getHandleSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    public void handleTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Lifting any finger ends the gesture, so moving the remaining finger changes neither
            // scale nor rotation until a second finger goes down again.
            case MotionEvent.ACTION_POINTER_UP:    //双指離开屏幕事件
            case MotionEvent.ACTION_UP://屏幕事件
                moveType = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //双点触摸事件
                moveType = 2;
                // Dividing by the current scale lets the gesture continue from it: with scale 2
                // and fingers 300 px apart, spacing becomes 150, so spreading to 450 px gives
                // scale 3 instead of jumping back to 1.5.
                spacing = getHandleSpacing(event) / scale;
                // Subtracting the current rotation keeps the angle continuous: rotation 30 and a
                // finger angle of 50 give degree 20, so turning the fingers to 70 yields rotation
                // 50.
                degree = getHandleDegree(event) - rotation;
                break;
            case MotionEvent.ACTION_MOVE://触摸滑动事件
                if (moveType == 2) {//双指缩放处理事件
                    //要控制双指对纹理的缩放和旋转
                    scale = getHandleSpacing(event) / spacing;
                    rotation = getHandleDegree(event) - degree;
                    bundle.clear();
                    bundle.putFloat("viewScale", scale);
                    bundle.putFloat("viewRotation", rotation);
                    if (mRenderWeakReference.get() != null) {
                        mRenderWeakReference.get().onEventHandle(bundle);
                    }
                }
                break;
        }
    }
}
