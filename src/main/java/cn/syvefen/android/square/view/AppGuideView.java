/*
 * Shows a one-off tip strip whose dismissal is remembered in shared preferences, keyed by the
 * string resource id in spRes at index type. init inflates the layout, wires the close button and
 * applies the XML title and type. setType picks the tip text and hides the view at once if that
 * tip was already dismissed. The overridden setVisibility then forces GONE on every later call
 * once the flag for the current type is stored. OnCloseCallback lets the host react after a
 * dismissal.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.SPUtils;
import logging.Logger2;


public class AppGuideView extends LinearLayout {
    TextView text;
    ImageView close;
    OnCloseCallback callback;
    private int type;
    /**
     * Preference keys indexed by type, so a type must lie in 0..7; setType and setVisibility throw
     * for any other index.
     */
    private int[] spRes = {
            R.string.sp_comment_tip_close,
            R.string.sp_post_list_click_head_tip_close,
            R.string.sp_post_list_click_tag_tip_close,
            R.string.sp_post_publish_tip_close,
            R.string.sp_chat_report_tip_close,
            R.string.sp_mine_comment_tip_close,
            R.string.sp_square_top_tips,
            R.string.sp_open_camera,
    };

    public AppGuideView(Context context) {
        super(context);
        init(context, null);
    }

    public AppGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_app_guide, this);
        text = view.findViewById(R.id.text);
        close = view.findViewById(R.id.close);
        // On close, the view hides, the dismissal is stored as true under the current type's key,
        // and the callback (if any) runs last.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                Logger2.log("closeClick" + type);
                SPUtils.put(spRes[type], Boolean.TRUE);
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        // The XML title is set first, but setType replaces the text for every type it accepts, so
        // the title shows only until then.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppGuideView);
        if (a != null) {
            String title = a.getString(R.styleable.AppGuideView_AppGuideView_title);
            text.setText(title);
            setType(a.getInt(R.styleable.AppGuideView_AppGuideView_type, 0));
            a.recycle();
        }
    }

    public void setCloseCallback(OnCloseCallback closeCallback) {
        callback = closeCallback;
    }

    public void setType(int t) {
        switch (t) {
            case 0:
                text.setText(getContext().getString(R.string.square_report_alert6));
                break;
            case 1:
                text.setText(getContext().getString(R.string.square_remind));
                break;
            case 2:
                text.setText(getContext().getString(R.string.square_remind1));
                break;
            case 3:
                text.setText(getContext().getString(R.string.square_remind2));
                break;
            case 4:
                text.setText(getContext().getString(R.string.square_report_alert9));
                break;
            case 5:
                text.setText(getContext().getString(R.string.square_report_alert8));
                break;
            case 6:
                text.setText(getContext().getString(R.string.square_remind3));
                break;
            case 7:
                text.setText(getContext().getString(R.string.square_remind4));
                break;
        }

        // This runs before type is updated, but setVisibility(GONE) ends as GONE whatever the old
        // type's flag is.
        boolean b = SPUtils.getBoolean(spRes[t]);
        if (b) {
            setVisibility(GONE);
        }
        type = t;
    }

    @Override
    public void setVisibility(int visibility) {
        // A stored dismissal overrides any requested visibility, so callers cannot show a closed
        // tip again.
        boolean b = SPUtils.getBoolean(spRes[type]);
        if (b) {
            super.setVisibility(View.GONE);
            return;
        }
        super.setVisibility(visibility);
    }

    public interface OnCloseCallback {
        void onClose();
    }
}
