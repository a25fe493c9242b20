/*
 * Builds a popup menu from a list of MenuItem rows and positions it above or below an anchor view.
 * The constructor inflates one row per item into either a horizontal conversation layout or a
 * vertical list. It styles each row from the item's icon, title, check and divider flags, then
 * measures the container so show() can read its width. Every row shares one click listener, which
 * reads the row's position from its tag. Checkbox rows toggle their title in checkList and keep
 * the popup open, while other rows dismiss it and report the item and its index.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import logging.Logger2;


public class PopupMenu extends PopupWindow {
    /**
     * Content view of the window; each row is added here as a child, in list order.
     */
    LinearLayout rootView;
    private List<MenuItem> menuItems;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Titles of the rows that are currently checked. It is seeded in the constructor and updated
     * on each checkbox click. Because it is keyed by title text, two rows with the same title
     * share one entry.
     */
    private List<String> checkList = new ArrayList<>();
    /**
     * Read only by show() with Gravity.TOP, where it picks bg_menu_right instead of the down-arrow
     * background, so it must be set before show().
     */
    private boolean isRightTop; 
    /**
     * Set after the first TOP show() grows the padding, so later show() calls on the same instance
     * do not add the padding again.
     */
    private boolean topPaddingApplied;

    private View.OnClickListener onClickListener = v -> {
        // The tag is the row's index in menuItems, set in the constructor.
        int pos = (int) v.getTag();
        if (this.onMenuItemClickListener != null) {
            // The check box is visible only for items with showCheckBox, so this branch separates
            // checkable rows from plain rows.
            if (v.findViewById(R.id.checkBox).getVisibility() == View.VISIBLE) {
                if (checkList.contains(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString())) {
                    checkList.remove(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
                    v.findViewById(R.id.checkBox).setSelected(false);
                } else {
                    checkList.add(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
                    v.findViewById(R.id.checkBox).setSelected(true);
                }
                // The popup stays open here so several rows can be toggled; the listener gets the
                // whole checked-title list, not the single item.
                onMenuItemClickListener.onMenuItemClick(v, checkList);
            } else {
                // Dismissing before the callback means the listener can open another window
                // without this popup still showing.
                dismiss();
                this.onMenuItemClickListener.onMenuItemClick(v, menuItems.get(pos), pos);
            }
        }
    };
    /**
     * Selects the conversation layouts, horizontal orientation and white 14sp titles, and changes
     * how show() chooses the background.
     */
    private boolean isConversation;

    public PopupMenu(Context activity, List<MenuItem> menuItems, boolean isConversation, OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        this.menuItems = menuItems;
        this.isConversation = isConversation;

        // Inflated with no parent because the result becomes the window's content view, not a
        // child of an existing view.
        View menuContainer = LayoutInflater.from(activity).inflate(isConversation ? R.layout.layout_conversation_menu : R.layout.menu_container, null);
        this.rootView = (LinearLayout) menuContainer;
        this.rootView.setOrientation(isConversation ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);
            // The parent is passed so the row's layout attributes resolve, but it is not attached
            // until addView below.
            ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(isConversation ? R.layout.chat_menu_item : R.layout.menu_item, rootView, false);
            view.setTag(i);
            view.setOnClickListener(onClickListener);
            // An icon of 0 means no icon. In that case the icon frame, red point and beta label
            // stay hidden, and the row keeps full alpha even if friendly is set.
            if (menuItem.icon != 0) {
                ImageView image = view.findViewById(R.id.menu_item_icon);
                FrameLayout flHead = view.findViewById(R.id.fl_head);
                flHead.setVisibility(View.VISIBLE);
                image.setImageResource(menuItem.icon);
                if (menuItem.showRedPoint) {
                    View redPoint = view.findViewById(R.id.red_point);
                    redPoint.setVisibility(View.VISIBLE);
                }
                if (menuItem.isShowBeta) {
                    view.findViewById(R.id.tv_beta).setVisibility(View.VISIBLE);
                }
                // Rows with friendly set are drawn at half opacity.
                view.setAlpha(menuItem.friendly ? 0.5f : 1.0f);
            }

            if (menuItem.title != null) {
                TextView title = view.findViewById(R.id.menu_item_title);
                title.setText(menuItem.title);
                // Title colour precedence is as follows. When both isCheck and showCheckColor are
                // set, a non-zero checkColor wins, otherwise colorPrimary is used. Any other row
                // uses color_2, and conversation menus then override all of these with white.
                if (menuItem.isCheck && menuItem.showCheckColor) {
                    if (menuItem.checkColor != 0) {
                        title.setTextColor(activity.getResources().getColor(menuItem.checkColor));
                    } else {
                        title.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    title.setTextColor(activity.getResources().getColor(R.color.color_2));
                }
                if (isConversation) {
                    title.setTextColor(activity.getResources().getColor(R.color.white));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            ImageView checkBox = view.findViewById(R.id.checkBox);
            if (menuItem.showCheckBox) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setSelected(menuItem.isCheck);
                // Skips adding a title already present, so duplicate checked titles appear once.
                if (menuItem.isCheck && !checkList.contains(menuItem.title)) {
                    checkList.add(menuItem.title);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
            if (menuItem.showLine) {
                LinearLayout container = view.findViewById(R.id.ll_container);
                container.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
            }

            this.rootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measures the content with no size limits so rootView.getMeasuredWidth() is valid when
        // show() compares it with the anchor width.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setContentView(this.rootView);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
    }

    /**
     * 设置窗口透明
     */
    public static void backgroundAlpha(@NonNull Activity activity, float bgAlpha) {
        // Returns without change when the activity has no window.
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Only an alpha of exactly 1 clears the dim flag. Any other value, for example 0.5f, makes
        // the window half transparent and sets FLAG_DIM_BEHIND.
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public void setIsRightTop(boolean isRightTop) {
        this.isRightTop = isRightTop;
    }

    /**
     * @param gravity    {@link Gravity#BOTTOM ||  Gravity#TOP}
     */
    public void show(View anchorView, int gravity, int offsetX, int offsetY) {
        int[] location = new int[2];
        // Screen coordinates of the anchor's top-left corner; the x and y offsets below are
        // computed from these.
        anchorView.getLocationOnScreen(location);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenRealHeight();
        Logger2.log("location screen : " + location[0] + " , " + location[1]);

        switch (gravity) {
            case Gravity.BOTTOM:
                // With BOTTOM gravity the y value counts up from the screen bottom, so the popup's
                // bottom edge lands on the anchor's top edge. For example, with a screen 2000 px
                // high and the anchor at y 1500, y is 500.
                height = height - location[1];
                if (!isConversation) {
                    getContentView().setBackgroundResource(R.drawable.bg_dialog_arrow_up);
                }
                // Conversation menus switch to the right-side background only when half the menu
                // width exceeds the anchor width and the anchor starts more than 300 px from the
                // left.
                if (isConversation && rootView.getMeasuredWidth() / 2 > anchorView.getWidth() && location[0] > 300) {
                    rootView.setBackgroundResource(R.drawable.chat_bg_conversation_menu_right);
                }
                break;
            case Gravity.TOP:
                // With TOP gravity the y value counts down from the screen top, so the popup's top
                // edge sits at the anchor's bottom. For example, an anchor at y 200 that is 100 px
                // high gives 300.
                height = location[1] + anchorView.getHeight();
                View popUpView = getContentView();
                if (!isConversation) {
                    if (!isRightTop) {
                        popUpView.setBackgroundResource(R.drawable.bg_dialog_arrow_down);
                    } else {
                        popUpView.setBackgroundResource(R.drawable.bg_menu_right);
                    }
                    // Padding is added to the current values once, on the first TOP call, growing
                    // it by 4dp at the top and 12dp at the bottom.
                    int padding = Dp2pxUtils.dip2px(4);
                    int paddingBottom = padding + Dp2pxUtils.dip2px(8);
                    if (!topPaddingApplied) {
                        popUpView.setPadding(popUpView.getPaddingLeft(), popUpView.getPaddingTop() + padding, popUpView.getPaddingRight(), popUpView.getPaddingBottom() + paddingBottom);
                        topPaddingApplied = true;
                    }
                }
                break;
            default:
                // Only TOP and BOTTOM are accepted; any other gravity fails before anything is
                // shown.
                throw new RuntimeException("gravity must be one of Gravity.TOP || Gravity.BOTTOM");
        }
        Logger2.log("height = " + height);
        // CENTER_HORIZONTAL measures x from the screen centre, so x is the anchor's centre minus
        // half the screen width. For example, with a screen 1080 px wide and an anchor at x 900
        // that is 100 px wide, x is 950 − 540 = 410, before offsetX is added.
        showAtLocation(anchorView, gravity | Gravity.CENTER_HORIZONTAL, location[0] + anchorView.getWidth() / 2 - width / 2 + offsetX, height + offsetY);
    }

    /**
     * The PopupMenu constructor reads these fields once, so changing an item afterwards does not
     * update rows that have already been built.
     */
    public static class MenuItem {
        @DrawableRes
        public int icon;
        public String title;
        public boolean isCheck = false;
        public boolean showCheckBox;
        public boolean showCheckColor;
        /**
         * Only the four-argument constructor sets this; when true, the row's container shows its
         * divider at the end.
         */
        private boolean showLine = false;
        public int id; 
        public int checkColor; 
        public boolean friendly;  // 是否屏蔽友好版true
        public boolean showRedPoint;
        public boolean isShowBeta;

        public MenuItem(String title, boolean isCheck, boolean showCheckColor, boolean showLine) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckColor = showCheckColor;
            this.showLine = showLine;
        }

        public MenuItem(String title, boolean isCheck, boolean showCheckColor) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckColor = showCheckColor;
        }

        public MenuItem(String title, @DrawableRes int icon, int id) {
            this.title = title;
            this.icon = icon;
            this.id = id;
        }

        public MenuItem(String title, int icon, boolean isCheck, boolean showCheckColor, int checkColor) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckColor = showCheckColor;
            this.icon = icon;
            this.checkColor = checkColor;
        }

        public MenuItem(String title, @DrawableRes int icon) {
            this.title = title;
            this.icon = icon;
        }

        /**
         * The only constructor that sets showCheckBox, which makes the row a toggling checkbox row
         * in the click handler.
         */
        public MenuItem(String title, boolean isCheck) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckBox = true;
        }

        public MenuItem(String title) {
            this.title = title;
        }
    }

    /**
     * The three-argument callback is used for plain rows; the two-argument callback receives the
     * titles of all checked rows after a checkbox row is toggled.
     */
    public interface OnMenuItemClickListener {

        void onMenuItemClick(View view, MenuItem menuItem, int postion);

        void onMenuItemClick(View view, List<String> menuItem);
    }
}
