/*
 * Horizontal compound view that inflates a sticker-choice layout holding plus and minus day
 * buttons, a sticker image and two text views. Every constructor routes to init, which finds the
 * child views and registers this view as click listener for the two day buttons, so their clicks
 * arrive in onClick.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.lib.sensetime.R;

public class ClockInStickersChoiceView extends LinearLayout implements View.OnClickListener {
    private ImageButton dayPlusIb;
    private ImageView stickerShowIv;
    private TextView dayTv;
    private TextView clockInTypeTv;
    private ImageButton daySubtractIb;

    public ClockInStickersChoiceView(Context context) {
        super(context);
        init(context, null);
    }

    public ClockInStickersChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClockInStickersChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Marked for API 21 because the four-argument LinearLayout constructor it calls exists only
     * from that level.
     */
    @TargetApi(21)
    public ClockInStickersChoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor init returns at once, so nothing is inflated and every child field
        // stays null.
        if (isInEditMode()) return;

        setOrientation(HORIZONTAL);

        // Inflates with this view as the attached root, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.business_st_view_clock_in_stickers_choice, this);

        dayPlusIb = (ImageButton) findViewById(R.id.ib_day_plus);
        daySubtractIb = (ImageButton) findViewById(R.id.ib_day_subtract);
        stickerShowIv = (ImageView) findViewById(R.id.iv_sticker_show);
        dayTv = (TextView) findViewById(R.id.tv_day);
        clockInTypeTv = (TextView) findViewById(R.id.tv_clock_in_type);

        // Only the two day buttons get listeners; the image and text views take no clicks through
        // this class.
        dayPlusIb.setOnClickListener(this);
        daySubtractIb.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Neither button has a click action yet
        if (v.getId() != R.id.ib_day_plus) {
            v.getId();
        }
    }
}
