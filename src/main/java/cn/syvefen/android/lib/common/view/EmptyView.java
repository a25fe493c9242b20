/*
 * Placeholder view for a page or list with no content. It inflates a layout holding a TextView
 * with id empty_text and shows a message, with an optional icon above it. The setEmptyView
 * overloads store a string id and a drawable id. Depending on the flag, the icon appears at once
 * or only on the next setVisibility(View.VISIBLE), which also reapplies the stored string id.
 * Passing plain text clears the stored string id, so a later VISIBLE call leaves that text alone.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import cn.syvefen.android.lib.common.R;

public class EmptyView extends LinearLayout {

    private TextView tvEmpty;
    private String content;
    private @DrawableRes
    int drawableResId;

    private @StringRes
    int stringResId;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, String tip) {
        super(context);
        this.tip = tip;
        init(context);
    }

    private @LayoutRes
    int layoutResId;

    /**
     * Only the String constructor sets this before init runs. For the other constructors it is
     * null, so init replaces whatever text the inflated layout had with empty text.
     */
    private String tip;

    public EmptyView(Context context, @LayoutRes int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
        init(context);
    }


    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Zero means no custom layout was given. Whichever layout is used must contain a view with
        // id empty_text, or the setText below fails.
        if (layoutResId != 0) {
            View view = LayoutInflater.from(context).inflate(layoutResId, this);
            tvEmpty = view.findViewById(R.id.empty_text);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, this);
            tvEmpty = view.findViewById(R.id.empty_text);
        }
        tvEmpty.setText(tip);
    }


    public void setEmptyTip(String tip) {

        // Null or empty text is ignored, and the current message stays.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        tvEmpty.setText(tip);
    }

    public void setEmptyView(@StringRes int stringResId, @DrawableRes int drawableResId) {
        this.setEmptyView(stringResId, drawableResId, false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // An id of zero, which the String overloads store, is skipped, so text set from a
            // String survives this call.
            if (stringResId > 0) {
                tvEmpty.setText(stringResId);
            }
            if (drawableResId > 0) {
                Drawable topDrawable = getResources().getDrawable(drawableResId);
                if (topDrawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are first
                    // set to its intrinsic size; otherwise the icon would draw with empty bounds.
                    topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                    tvEmpty.setCompoundDrawables(null, topDrawable, null, null);
                }
            }
        }
    }

    public void setEmptyView(String content, @DrawableRes int drawableResId) {
        // Clearing the string id stops the next VISIBLE call from replacing this text. Passing
        // true shows the icon at once.
        this.stringResId = 0;
        tvEmpty.setText(content);
        this.setDrawableResId(drawableResId);
        this.setRightAwayShow(true);
    }

    /**
     * The text is set immediately, so the id must name a real string resource.
     */
    private void setStringResId(@StringRes int stringResId) {
        this.stringResId = stringResId;
        tvEmpty.setText(stringResId);
    }

    private void setContent(String content) {
        this.content = content;
        this.stringResId = 0;
        tvEmpty.setText(content);
    }

    private void setDrawableResId(@DrawableRes int drawableResId) {
        this.drawableResId = drawableResId;
    }

    private void setRightAwayShow(boolean show) {
        if (show && drawableResId != 0) {
            // The drawable is loaded with whatever id is currently stored, so setDrawableResId
            // must run first. An id of 0 means none and is skipped.
            Drawable topDrawable = getResources().getDrawable(drawableResId);
            if (topDrawable != null) {
                topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                tvEmpty.setCompoundDrawables(null, topDrawable, null, null);
            }
        }
    }

    /**
     * With isRightAway false, the text changes now, but the icon waits for the next
     * setVisibility(View.VISIBLE).
     */
    public void setEmptyView(@StringRes int stringResId, @DrawableRes int drawableResId, boolean isRightAway) {
        this.setStringResId(stringResId);
        this.setDrawableResId(drawableResId);
        this.setRightAwayShow(isRightAway);
    }

    public void setEmptyView(String content, @DrawableRes int drawableResId, boolean isRightAway) {
        this.setDrawableResId(drawableResId);
        this.setRightAwayShow(isRightAway);
        // setContent runs last and also clears stringResId, so a later VISIBLE call keeps this
        // text.
        this.setContent(content);
    }
}
