/*
 * Builds a 44dp-high title bar by inflating a layout that holds a back icon, a title, a home icon
 * and a progress spinner, and adding it as this layout's only child. All child views are looked up
 * once in init, so every setter can act on them directly. The back icon walks the context chain to
 * the hosting Activity and triggers its back handling. The home icon forwards clicks to an
 * optional listener that callers register.
 */
package cn.syvefen.android.miniprogram.core.widget;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class NavigationBar extends RelativeLayout {
    /**
     * Kept so setTitleTextColor can tint the same drawable the back icon shows; null after
     * disableNavigationBack.
     */
    private Drawable navigationIcon;
    private ProgressBar mProgress;
    private TextView mTitle;
    private ImageView mNavigationIcon;
    private ImageView mHomeIcon;
    private NavigationBar.OnHomeBtnClickListener onHomeBtnClickListener;
    View view;

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }

    public NavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflated with no parent so the explicit 44dp height below decides its size rather than
        // the layout file's root params.
        view = LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, null);
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ScreenUtils.dpToPx(44.0F));
        addView(view, layoutParams);
        mProgress = findViewById(R.id.progress);
        mTitle = findViewById(R.id.tv_title);
        mNavigationIcon = findViewById(R.id.iv_back);
        mHomeIcon = findViewById(R.id.iv_home);
        mProgress = findViewById(R.id.progress);
        // mutate() gives this bar its own drawable state, so the later color filter does not tint
        // other views using the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.nav_icon_back_normal);
        setNavigationIcon(drawable != null ? drawable.mutate() : drawable);
        mNavigationIcon.setOnClickListener((v) -> {
            onBack(v.getContext());
        });
        mHomeIcon.setOnClickListener((v) -> {
            onHomeClick(v.getContext());
        });
        // The spinner starts hidden until showLoading is called.
        hideLoading();
    }

    private void setNavigationIcon(Drawable navigationIcon) {
        this.navigationIcon = navigationIcon;
        mNavigationIcon.setImageDrawable(navigationIcon);
    }

    public void disableNavigationBack(boolean disable) {
        // Only disabling is supported; passing false leaves the icon and click handling as they
        // are.
        if (disable) {
            setNavigationIcon((Drawable) null);
            mNavigationIcon.setOnClickListener((OnClickListener) null);
        }
    }

    public int getMaximumHeight() {
        TypedArray actionbarSizeTypedArray = this.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int dimen = actionbarSizeTypedArray.getDimensionPixelSize(0, 0);
        actionbarSizeTypedArray.recycle();
        // Falls back to -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT, when the theme has
        // no positive actionBarSize.
        return dimen > 0 ? dimen : -2;
    }

    public Drawable getNavigationIcon() {
        return navigationIcon;
    }

    public void hideLoading() {
        mProgress.setVisibility(GONE);
    }

    // Unwraps ContextWrapper chains until the hosting Activity is found.
    public void onBack(Context context) {
        // If the chain ends in a context that is neither an Activity nor a wrapper, the recursion
        // stops and nothing happens.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        } else if (context instanceof ContextWrapper) {
            onBack(((ContextWrapper) context).getBaseContext());
        }
    }

    public void onHomeClick(Context context) {
        // With no listener registered, a home click is silently ignored.
        if (onHomeBtnClickListener != null) {
            onHomeBtnClickListener.onHomeBtnClickListener();
        }
    }

    public void setBgColor(int color) {
        // Colors the inflated child, not this RelativeLayout, so the bar's own background stays
        // unchanged.
        view.setBackgroundColor(color);
    }

    public void setHomeBtnState(boolean visible) {
        mHomeIcon.setVisibility(visible ? VISIBLE : GONE);
    }


    public void setNavigationState(boolean isShow) {
        if (isShow) {
            mNavigationIcon.setVisibility(VISIBLE);
        } else {
            mNavigationIcon.setVisibility(GONE);
        }
    }

    public void setOnHomeBtnClickListener(NavigationBar.OnHomeBtnClickListener onHomeBtnClickListener) {
        this.onHomeBtnClickListener = onHomeBtnClickListener;
    }

    public void setStyle(String style) {
        // Only the exact string "default" shows the bar; any other value hides it, and null throws
        // NullPointerException.
        if (style.equals("default")) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        Drawable drawable = this.getNavigationIcon();
        if (drawable != null) {
            // SRC_IN keeps the icon's shape but fills it with the title color, so text and back
            // arrow match.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public interface OnHomeBtnClickListener {
        void onHomeBtnClickListener();
    }
}
