/*
 * Shows the icon for a camera flash mode, picking a drawable from flashType (0 off, 1 auto, 2 on,
 * or FLASH_TYPE_DISABLE) and a black or white variant from colorType. Every setter stores its
 * field and then calls setImg, which can also play a short zoom pulse.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.lib.sensetime.R;

public class FlashView extends AppCompatImageView {

    public static final int COLOR_TYPE_WHITE = 1;
    public static final int COLOR_TYPE_BLACK = 2;
    public static final int FLASH_TYPE_DISABLE = 3;
    private int colorType = COLOR_TYPE_WHITE;
    // 0: off, 1: auto, 2: on
    private int flashType = 1;

    public FlashView(Context context) {
        super(context);
        init();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImg(false);
    }


    /**
     * Any flashType outside 0 to 3 leaves the current image as it is, and the disabled icon
     * ignores colorType.
     */
    private void setImg(boolean isAnim) {
        switch (flashType) {
            case 1:
                setImageResource(colorType == COLOR_TYPE_BLACK ? R.drawable.icon_camera_flashlight_automaticb : R.drawable.icon_camera_flashlight_automaticw);
                break;
            case 2:
                setImageResource(colorType == COLOR_TYPE_BLACK ? R.drawable.icon_camera_flashlight_openb : R.drawable.icon_camera_flashlight_openw);
                break;
            case 0:
                setImageResource(colorType == COLOR_TYPE_BLACK ? R.drawable.icon_camera_flashclose_b : R.drawable.icon_camera_flashclose_w);
                break;
            case FLASH_TYPE_DISABLE:
                setImageResource(R.drawable.icon_camera_flashclose_gray);
                break;
        }

        if (!isAnim) {
            return;
        }
        // Scales up to 1.3 times for 100 ms around the top-left corner, which is the default pivot
        // of this constructor, and snaps back afterwards because fillAfter is not set.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.3f,
                1f, 1.3f);
        scaleAnimation.setDuration(100);
        // Stops any pulse still running from an earlier call before the new one is attached.
        clearAnimation();
        setAnimation(scaleAnimation);
        scaleAnimation.start();

    }

    public void setFlashType(int flashType, boolean isAnim) {
        this.flashType = flashType;
        setImg(isAnim);
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
        setImg(false);
    }

    /**
     * Toggles between the two colours; any value other than COLOR_TYPE_BLACK, including
     * COLOR_TYPE_WHITE, becomes black.
     */
    public void swithColorType(boolean isAnim) {
        colorType = colorType == COLOR_TYPE_BLACK ? COLOR_TYPE_WHITE : COLOR_TYPE_BLACK;
        setImg(isAnim);
    }
}
