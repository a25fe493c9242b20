/*
 * Tabs live in a single horizontal LinearLayout strip that is the scroll view's only direct child.
 * Each Tab is paired with a TabView created by newTab, and addTab appends that view to the strip.
 * Children declared in a layout arrive through the overridden addView methods, which accept only
 * MateTabItem and rebuild each one as a Tab from its text, icon and custom layout. Tab setters
 * store the value and ask the TabView to refresh. The TabView then shows the custom view when one
 * is set, and otherwise the text with the icon above it.
 */
package cn.syvefen.lib.widget.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 横向标签栏：每个 Tab 由一个 TabView 承载（文字、图标或自定义 View），MateTabItem 子项在布局加载时转为 Tab。
 */
public class MateTabLayout extends HorizontalScrollView {

    /**
     * Holds one TabView per tab, in the order the tabs were added.
     */
    private final LinearLayout mTabStrip;

    public MateTabLayout(Context context) {
        this(context, null);
    }

    public MateTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // super.addView bypasses this class's addView overrides, which would reject the strip
        // because it is not a MateTabItem.
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        // Tabs are appended at the end. A view can have only one parent, so adding the same Tab
        // twice throws.
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Every addView form, including those used by layout inflation, ends in addViewInternal. The
     * index and layout params are ignored, and the item itself is never attached; only the Tab
     * built from it is.
     */
    @Override
    public void addView(View child) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, int index) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addViewInternal(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        addViewInternal(child);
    }

    private void addViewInternal(View child) {
        if (!(child instanceof MateTabItem)) {
            throw new IllegalArgumentException("Only MateTabItem instances can be added to MateTabLayout");
        }
        MateTabItem item = (MateTabItem) child;
        Tab tab = newTab();
        if (item.mText != null) {
            tab.setText(item.mText);
        }
        if (item.mIcon != null) {
            tab.setIcon(item.mIcon);
        }
        if (item.mCustomLayout != 0) {
            // The layout is inflated against the TabView to get fitting layout params but is not
            // attached yet; setCustomView attaches it and hides the text.
            tab.setCustomView(LayoutInflater.from(getContext()).inflate(item.mCustomLayout, tab.mView, false));
        }
        addTab(tab);
    }

    /**
     * 一个标签；mView 为承载它的 TabView（FloatViewUtils 以反射读取）
     */
    public static final class Tab {
        /**
         * Set by newTab to the layout that created the tab.
         */
        private MateTabLayout mParent;
        /**
         * Null for a Tab built with its own constructor instead of newTab; its setters then only
         * store values.
         */
        private TabView mView;
        private CharSequence mText;
        private Drawable mIcon;
        private View mCustomView;

        @Nullable
        public View getCustomView() {
            return mCustomView;
        }

        @NonNull
        public Tab setCustomView(@Nullable View view) {
            mCustomView = view;
            updateView();
            return this;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            mText = text;
            updateView();
            return this;
        }

        @NonNull
        public Tab setIcon(@Nullable Drawable icon) {
            mIcon = icon;
            updateView();
            return this;
        }

        private void updateView() {
            if (mView != null) {
                mView.update();
            }
        }
    }

    static final class TabView extends FrameLayout {
        private final Tab mTab;
        private final TextView mTextView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        void update() {
            // A custom view takes over the tab whatever text or icon is set. It is first removed
            // from any other parent, since a view may have only one, and the text view is hidden.
            View custom = mTab.mCustomView;
            if (custom != null) {
                if (custom.getParent() != this) {
                    if (custom.getParent() != null) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    addView(custom);
                }
                mTextView.setVisibility(GONE);
                return;
            }
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(mTab.mText);
            // The icon sits above the text at its intrinsic size; a null text or icon clears that
            // part.
            mTextView.setCompoundDrawablesWithIntrinsicBounds(null, mTab.mIcon, null, null);
        }
    }
}
