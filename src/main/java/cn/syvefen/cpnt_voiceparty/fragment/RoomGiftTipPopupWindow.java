/*
 * A popup that shows one text bubble centred under an anchor and closes itself three seconds after
 * show is called. Set the text, background, offset and click listener beforehand. The listener is
 * attached only inside show, so setting it afterwards has no effect until the next show.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class RoomGiftTipPopupWindow extends PopupWindow {

    View contentView;
    private Activity context;
    private TextView tvContent;
    private View.OnClickListener mOnClickListener;

    public RoomGiftTipPopupWindow(Activity activity) {
        super(activity);
        context = activity;

        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View content = initContainer();
        setContentView(content);

        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer() {
        // Inflating with a null parent means the layout root's own layout params are ignored, and
        // the window's wrap-content mode sizes it instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_room_gift_pop_tip, null);
        tvContent = contentView.findViewById(R.id.tv_gift_pop);
        return contentView;
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setTvBg(int bg) {
        if (tvContent != null) {
            tvContent.setBackgroundResource(bg);
        }
    }

    /**
     * Zero is treated as unset. show then uses -85 dp, which places the bubble above the anchor's
     * bottom edge.
     */
    int yOff;

    public void setYOff(int yOff) {
        this.yOff = yOff;
    }

    public void show(View anchor) {
        if (contentView == null)
            return;
        // Posting waits until the anchor has been laid out, so getWidth is real. UNSPECIFIED
        // measuring gives the bubble's natural width. For example, an anchor 300 px wide and a
        // bubble 200 px wide give an x offset of (300 - 200) / 2 = 50, which centres the bubble.
        anchor.post(() -> {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int contentWidth = contentView.getMeasuredWidth();
            if (context != null && !context.isFinishing()) {
                showAsDropDown(anchor, (anchor.getWidth() - contentWidth) / 2, yOff == 0 ? -(int) ScreenUtils.dpToPx(85) : yOff);
            }
        });

        // The three seconds count from the call to show, not from when the popup appears.
        // isShowing makes an already dismissed popup a no-op, and the finishing check matches the
        // one before showing.
        anchor.postDelayed(() -> {
            if (context != null && !context.isFinishing() && isShowing()) {
                dismiss();
            }
        }, 3000);

        contentView.setOnClickListener(mOnClickListener);
    }
}
