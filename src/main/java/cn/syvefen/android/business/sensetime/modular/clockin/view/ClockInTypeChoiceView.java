/*
 * Horizontal compound view holding a clock-in button and a horizontally scrolling RecyclerView of
 * types. Every constructor routes to init, which inflates the layout, sets a horizontal
 * LinearLayoutManager on the list and makes this view the button's click listener. No adapter is
 * set here, so the list shows no items until one is attached elsewhere.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.lib.sensetime.R;

public class ClockInTypeChoiceView extends LinearLayout implements View.OnClickListener {
    /**
     * 打卡按钮
     */
    private ImageButton choiceBtn;
    /**
     * 类型列表
     */
    private RecyclerView typeListRv;

    /**
     * Assigned only in init after the edit-mode check, so it stays null in the layout editor.
     */
    private Context context;

    public ClockInTypeChoiceView(Context context) {
        super(context);
        init(context, null);
    }

    public ClockInTypeChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClockInTypeChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Marked for API 21 because the four-argument LinearLayout constructor it calls exists only
     * from that level.
     */
    @TargetApi(21)
    public ClockInTypeChoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Returning here in the layout editor skips inflation, leaving choiceBtn, typeListRv and
        // context null.
        if (isInEditMode()) return;
        this.context = context;

        setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.business_st_view_clock_in_type_choice, this);

        choiceBtn = (ImageButton) findViewById(R.id.ib_clock_in);

        typeListRv = (RecyclerView) findViewById(R.id.rv_clock_in_type);
        // The manager is built with the view's context, and its orientation is set before it is
        // attached to the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        //设置布局管理器
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        typeListRv.setLayoutManager(linearLayoutManager);

        // Only the clock-in button gets a listener; the list's items take no clicks through this
        // class.
        choiceBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // No click action yet
        v.getId();
    }
}
