/*
 * Vertical icon-over-title cell used by the share adapters. Construction reads optional XML
 * attributes into fields, inflates the child layout, finds the icon and title, and then applies
 * the stored values. That order matters because setIcon and setTitle touch the children. The
 * shorter setTitle overloads fall back to these stored values.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.syvefen.android.share.R;

public class ShareItemView extends LinearLayout {
    /**
     * These defaults are used as-is, in the units setIcon and setTitle expect (dp, and sp for the
     * title size).
     */
    private static final int ICON_SIZE = 56;
    private static final int TITLE_SIZE = 12;
    private static final int MARGIN_TOP = 8;
    /**
     * Public so adapters can adjust the icon directly, as ShareAdapter does for night mode.
     */
    public ImageView ivIcon;
    private TextView tvTitle;

    private int iconRes;
    private int iconSize;
    private String title;
    private int titleSize;
    private int marginTop;

    public ShareItemView(Context context) {
        this(context, null);
    }

    /**
     * Runs before inflation, so it may only fill fields, not touch child views.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShareItemView);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // A missing icon gives -1, which setIcon skips, so the image keeps whatever the inflated
        // layout sets.
        iconRes = typedArray.getResourceId(R.styleable.ShareItemView_iconRes, -1);
        // Attribute dimensions arrive in pixels; dividing by density brings them back to dp. For
        // example, 96px at density 2 gives 48, which matches the dp units setIcon expects.
        iconSize = typedArray.hasValue(R.styleable.ShareItemView_iconSize)
                ? Math.round(typedArray.getDimension(R.styleable.ShareItemView_iconSize, 0) / density) : ICON_SIZE;
        title = typedArray.getString(R.styleable.ShareItemView_title);
        // Title size divides by scaledDensity instead, giving sp for setTextSize.
        titleSize = typedArray.hasValue(R.styleable.ShareItemView_titleSize)
                ? Math.round(typedArray.getDimension(R.styleable.ShareItemView_titleSize, 0) / scaledDensity) : TITLE_SIZE;
        marginTop = typedArray.hasValue(R.styleable.ShareItemView_marginTop)
                ? Math.round(typedArray.getDimension(R.styleable.ShareItemView_marginTop, 0) / density) : MARGIN_TOP;
        // The TypedArray goes back to the framework here and must not be read afterwards.
        typedArray.recycle();
    }

    private void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
    }

    public void setIcon(@DrawableRes int iconRes, int iconSize) {
        // Zero or negative IDs, including the -1 default, leave the current image as it is while
        // the size is still applied.
        if (iconRes > 0) {
            ivIcon.setImageResource(iconRes);
        }
        LayoutParams layoutParams = (LayoutParams) ivIcon.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.dpToPx(iconSize);
        layoutParams.height = (int) ScreenUtils.dpToPx(iconSize);
        ivIcon.setLayoutParams(layoutParams);
    }

    /**
     * Padding is in pixels and applied equally on all sides, unlike iconSize, which is in dp.
     */
    public void setIcon(@DrawableRes int iconRes, int iconSize, int padding) {
        if (iconRes > 0) {
            ivIcon.setImageResource(iconRes);
        }
        LayoutParams layoutParams = (LayoutParams) ivIcon.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.dpToPx(iconSize);
        layoutParams.height = (int) ScreenUtils.dpToPx(iconSize);
        ivIcon.setPadding(padding, padding, padding, padding);
        ivIcon.setLayoutParams(layoutParams);
    }


    public void setTitle(String title, int textSize, int marginTop) {
        tvTitle.setText(title);
        // setTextSize takes sp.
        tvTitle.setTextSize(textSize);
        LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
        // marginTop is in dp and converted to pixels for the layout params.
        layoutParams.topMargin = (int) ScreenUtils.dpToPx(marginTop);
        tvTitle.setLayoutParams(layoutParams);
    }


    public void setTitle(String title, int fontSize) {
        // Uses the margin read from attributes, or 8dp when none was given.
        setTitle(title, fontSize, marginTop);
    }

    public void setTitle(String title) {
        // Uses the title size read from attributes, or 12sp when none was given.
        setTitle(title, titleSize);
    }


    public ShareItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initAttr(context, attrs);
        inflate(context, R.layout.layout_share_item_view, this);
        initView();
        setIcon(iconRes, iconSize);
        setTitle(title, titleSize, marginTop);
    }
}
