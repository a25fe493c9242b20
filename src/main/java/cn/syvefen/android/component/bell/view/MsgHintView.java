package cn.syvefen.android.component.bell.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;

import cn.syvefen.android.component.bell.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ViewTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主要用于消息数的红色提示
 */
public class MsgHintView extends AppCompatTextView {
    /**
     * Padding is converted to pixels once, when the class loads, using the application context.
     */
    private static final int PX_PADDING_3 = Dp2pxUtils.dip2px(MartianApp.getInstance(), 3f);
    private static final int PX_PADDING_5 = Dp2pxUtils.dip2px(MartianApp.getInstance(), 5f);
    /**
     * Counts above this are shown as the capped plus-sign text, not the actual number.
     */
    private static final int MAX_MSG_COUNT_HINT = 99;
    private static final int SP_TEXT_SIZE = 8;

    private int msgCount = 0;
    private int displayMode = DisplayMode.DISPLAY_MODE_ONLY_RED_POINT;

    public MsgHintView(Context context) {
        super(context);
        init(context, null);
    }

    public MsgHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MsgHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Skipped in the layout editor preview. XML attributes are applied only when inflated. A view
     * built in code shows no text until refreshView() is called.
     */
    private void init(Context context, AttributeSet attrSet) {
        if (isInEditMode()) {
            return;
        }
        if (attrSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrSet, R.styleable.MsgHintView);
            this.displayMode = typedArray.getInt(R.styleable.MsgHintView_mhv_display_mode, DisplayMode.DISPLAY_MODE_ONLY_RED_POINT);
            this.msgCount = typedArray.getInt(R.styleable.MsgHintView_mhv_msg_count, 0);
            typedArray.recycle();
            refreshView();
        }
        setBackgroundResource(R.drawable.c_bl_selector_app_bg_small_envelope_msg_count);
        // Starts disabled. refreshView() enables it only for counts above MAX_MSG_COUNT_HINT, so
        // the background selector can tell the capped form apart.
        setEnabled(false);
        setGravity(Gravity.CENTER);
        // The text colour is read from the night-mode preference once, at construction. Switching
        // modes later does not recolour an existing view.
        setTextColor(SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#12121F") : Color.parseColor("#FFFFFF"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, SP_TEXT_SIZE);
        setSingleLine();
        setMaxLines(1);
    }

    public int getMsgCount() {
        return this.msgCount;
    }

    public void refreshView() {
        if (this.displayMode == DisplayMode.DISPLAY_MODE_WITH_COUNT) {
            // Only counts above 99 enable the view, which uses the wider 5px horizontal padding.
            setEnabled(this.msgCount > MAX_MSG_COUNT_HINT);
            if (msgCount > MAX_MSG_COUNT_HINT) {
                setText(ViewTools.getResourceStr(R.string.c_bl_msg_count_plus_sign_show, MAX_MSG_COUNT_HINT));
                setPadding(PX_PADDING_5, PX_PADDING_3, PX_PADDING_5, PX_PADDING_3);
            } else if (msgCount <= 0) {
                setText("");
            } else {
                setText(String.valueOf(msgCount));
                setPadding(PX_PADDING_3, PX_PADDING_3, PX_PADDING_3, PX_PADDING_3);
            }
        } else {
            // Red-point mode never shows text, whatever the count.
            setText("");
        }
    }

    /**
     * Passing autoRefresh false lets a caller change both mode and count, then refresh once.
     */
    public void setDisplayMode(@DisplayMode int diplayMode, boolean autoRefresh) {
        this.displayMode = diplayMode;
        if (autoRefresh) {
            refreshView();
        }
    }

    public void setMsgCount(int msgCount, boolean autoRefresh) {
        this.msgCount = msgCount;
        if (autoRefresh) {
            refreshView();
        }
    }

    @IntDef(value = {DisplayMode.DISPLAY_MODE_WITH_COUNT, DisplayMode.DISPLAY_MODE_ONLY_RED_POINT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayMode {
        /**
         * 展示模式是带消息数的
         */
        int DISPLAY_MODE_WITH_COUNT = 1;
        /**
         * 展示模式只是红点
         */
        int DISPLAY_MODE_ONLY_RED_POINT = 2;
    }
}
