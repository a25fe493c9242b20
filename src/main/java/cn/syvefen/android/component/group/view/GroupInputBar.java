/*
 * Builds the group chat's bottom menu bar as a vertical LinearLayout that inflates its own icon
 * row and keeps references to the take-photo, picture, phone, voice and more icons. Callers enable
 * or disable three of those icons, show or hide the voice icon, and register an
 * OnHeightChangeListener that hears the bar's new height whenever a layout pass changes it.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.sensetime.utils.StickersUtil;

/**
 * 群聊界面底部的菜单栏
 */

public class GroupInputBar extends LinearLayout {

    /**
     * Filled once by init; the setState methods skip a null icon, so a layout missing one of those
     * ids does not make them throw.
     */
    ImageView ivTakePic, ivPic, ivPhone, ivMore, ivVoice;
    /**
     * Last reported height; it starts at 0, so the first layout with a nonzero height always fires
     * the listener.
     */
    private int preH;
    public OnHeightChangeListener onHeightChangeListener;

    public interface OnHeightChangeListener {
        void onHeightChanged(int h);
    }


    public GroupInputBar(Context context) {
        super(context);
        init();
    }



    public GroupInputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupInputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // With attachToRoot true the returned view is this bar itself, so the lookups below search
        // the freshly inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_layout_group_input_bar, this, true);

        ivTakePic = view.findViewById(R.id.menu_tab_take_pic);
        ivPic = view.findViewById(R.id.menu_tab_img);
        ivPhone = view.findViewById(R.id.menu_tab_phone);
        ivVoice = view.findViewById(R.id.menu_tab_voice);
        StickersUtil.getAdviceParam();
        ivTakePic.setImageResource(R.drawable.c_ct_icon_toolbar_camera);
        ivMore = view.findViewById(R.id.menu_tab_more);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change in height is reported: a bar going from 144px to 300px reports 300, while
        // a later width-only change with h still 300 reports nothing.
        if (preH != h) {
            onHeightChangeListener.onHeightChanged(h);
        }
        preH = h;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        onHeightChangeListener = listener;
    }

    public void setStatePhone(boolean state) {
        if (ivPhone != null) {
            ivPhone.setEnabled(state);
        }
    }

    public void setStatePic(boolean state) {
        if (ivPic != null) {
            ivPic.setEnabled(state);
        }
    }

    public void setStateTakePic(boolean state) {
        if (ivTakePic != null) {
            ivTakePic.setEnabled(state);
        }
    }

    public void showVoiceIcon(boolean visible) {
        ivVoice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
