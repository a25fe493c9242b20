/*
 * Vertical toolbar view that inflates a row of icon buttons into itself and keeps references to
 * them. Callers enable or disable the phone, picture and camera icons through null-checked
 * setters, and can show or hide the voice icon. After each size change, the bar reports its new
 * height to an OnHeightChangeListener, but only when the height actually changed.
 */
package cn.syvefen.android.component.chat.floatconversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.sensetime.utils.StickersUtil;

public class FloatInputBar extends LinearLayout {

    ImageView ivTakePic;
    ImageView ivPic;
    ImageView ivPhone;
    ImageView ivVoice;
    ImageView ivMore;

    public FloatInputBar(Context context) {
        super(context);
        init();
    }

    public FloatInputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatInputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. Inflating with attachToRoot true makes the layout's views
     * children of this bar, so findViewById on the returned root finds them. The camera icon's
     * image is set in code rather than left to the layout.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_layout_float_input_bar, this, true);
        ivTakePic = rootView.findViewById(R.id.menu_tab_take_pic);
        ivPic = rootView.findViewById(R.id.menu_tab_img);
        ivPhone = rootView.findViewById(R.id.menu_tab_phone);
        ivVoice = rootView.findViewById(R.id.menu_tab_voice);
        StickersUtil.getAdviceParam();
        ivTakePic.setImageResource(R.drawable.c_ct_icon_toolbar_camera);
        ivMore = rootView.findViewById(R.id.menu_tab_more);
    }

    public OnHeightChangeListener onHeightChangeListener;

    /**
     * Expects to be set before the bar is first laid out, because onSizeChanged calls the listener
     * whenever the height differs from the last one seen.
     */
    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    /**
     * Last height seen by onSizeChanged; it starts at 0.
     */
    private int preH;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a height change is reported. The first layout at height 120 fires with 120 because
        // preH is still 0. A later width-only change, with 120 again, fires nothing.
        if (preH != h) {
            onHeightChangeListener.onHeightChanged(h);
        }
        preH = h;
    }

    public void setStatePhone(boolean isEnable) {
        if (ivPhone != null) {
            ivPhone.setEnabled(isEnable);
        }
    }

    public void setStatePic(boolean isEnable) {
        if (ivPic != null) {
            ivPic.setEnabled(isEnable);
        }
    }

    public void setStateTakePic(boolean isEnable) {
        if (ivTakePic != null) {
            ivTakePic.setEnabled(isEnable);
        }
    }

    /**
     * GONE removes the voice icon from layout as well as hiding it.
     */
    public void showVoiceIcon(boolean isShow) {
        ivVoice.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public interface OnHeightChangeListener {

        void onHeightChanged(int height);
    }
}
