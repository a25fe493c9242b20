/*
 * Shows a list of menu rows in a popup window anchored to a view. Two constructors build the rows
 * from MenuItem data: one chooses between a vertical list and a horizontal conversation bar, the
 * other uses a caller-supplied row layout and size. Each row stores its index as a tag and shares
 * one click listener. That listener either toggles the row's check box and reports every checked
 * title while the popup stays open, or dismisses the popup and reports the clicked item. checkList
 * is shared state, seeded by the first constructor from check-box items that start checked. show
 * then picks a background and padding by gravity and places the popup centred horizontally on the
 * anchor.
 */
package cn.melvono.lib.ring_view.popup;

import android.annotation.SuppressLint;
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
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import logging.Logger2;


@SuppressLint("ResourceType")
public class PopupMenu extends PopupWindow {
    /**
     * Container the rows are added to and the popup's content view. show reads its measured width
     * for conversation menus.
     */
    LinearLayout rootView;
    /**
     * Titles of the currently checked rows, keyed by title text, so two rows with the same title
     * share one entry.
     */
    private List<String> checkList = new ArrayList<>();
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Set only by the first constructor. It selects the horizontal conversation layout and changes
     * how show styles the popup.
     */
    private boolean isConversation;
    /**
     * Row data, indexed by the tag set on each row view.
     */
    private List<MenuItem> menuItems;
    private boolean isRightTop;
    private boolean topPaddingApplied;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row carries its list position as an Integer tag, set in the constructors.
            int index = (int) v.getTag();
            // With no listener, a click does nothing at all: no toggling and no dismissing.
            if (onMenuItemClickListener != null) {
                // A row counts as a check-box row only if its layout has a checkBox view and that
                // view is visible. Such clicks flip the check, report the whole checkList and keep
                // the popup open.
                if (v.findViewById(R.id.checkBox) != null && v.findViewById(R.id.checkBox).getVisibility() == View.VISIBLE) {
                    // The title text is the key: a checked title is removed and its box
                    // unselected, an unchecked title is added and its box selected.
                    if (checkList.contains(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString())) {
                        checkList.remove(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
                        v.findViewById(R.id.checkBox).setSelected(false);
                    } else {
                        checkList.add(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
                        v.findViewById(R.id.checkBox).setSelected(true);
                    }
                    onMenuItemClickListener.onMenuItemClick(v, checkList);
                } else {
                    // Dismisses before notifying, so the popup is already closed when the listener
                    // runs.
                    dismiss();
                    onMenuItemClickListener.onMenuItemClick(v, menuItems.get(index), index);

                }

            }
        }
    };

    public PopupMenu(Context context, List<MenuItem> menuItems,
                     boolean isConversation, OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        this.menuItems = menuItems;
        this.isConversation = isConversation;
        // The conversation layout is laid out horizontally and the plain one vertically. The
        // orientation is set here whatever the XML declares.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(isConversation ? R.layout.layout_conversation_menu : R.layout.menu_container, null);
        rootView.setOrientation(isConversation ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);

            // Inflated against rootView without attaching, so the row gets layout params built for
            // rootView but is added later with explicit sizes.
            ViewGroup menuItemView = (ViewGroup) LayoutInflater.from(context).inflate(isConversation ? R.layout.chat_menu_item : R.layout.menu_item, rootView, false);
            menuItemView.setTag(i);
            menuItemView.setOnClickListener(onClickListener);
            // An icon of 0 means no icon. In that case the head frame keeps its XML visibility,
            // and the red point, beta tag and half alpha for friendly items are not applied.
            if (menuItem.icon != 0) {
                ImageView icon = menuItemView.findViewById(R.id.menu_item_icon);
                menuItemView.findViewById(R.id.fl_head).setVisibility(View.VISIBLE);
                icon.setImageResource(menuItem.icon);
                if (menuItem.showRedPoint) {
                    menuItemView.findViewById(R.id.red_point).setVisibility(View.VISIBLE);
                }
                if (menuItem.isShowBeta) {
                    menuItemView.findViewById(R.id.tv_beta).setVisibility(View.VISIBLE);
                }
                menuItemView.setAlpha(menuItem.friendly ? 0.5f : 1f);
            }
            if (menuItem.title != null) {
                TextView title = menuItemView.findViewById(R.id.menu_item_title);
                title.setText(menuItem.title);
                // Title colour precedence: a checked item with showCheckColor uses checkColor, or
                // colorPrimary when checkColor is 0. Otherwise fromGift gives white, and anything
                // else gets color_2. Conversation menus then override the result with white at
                // 14sp.
                if (menuItem.isCheck && menuItem.showCheckColor) {
                    if (menuItem.checkColor != 0) {
                        title.setTextColor(context.getResources().getColor(menuItem.checkColor));
                    } else {
                        title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                } else if (menuItem.fromGift) {
                    title.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    title.setTextColor(context.getResources().getColor(R.color.color_2));
                }
                if (isConversation) {
                    title.setTextColor(context.getResources().getColor(R.color.white));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            // Each row layout here must contain checkBox, because it is used without a null check.
            // Items that start checked are added to checkList, so the first toggle unchecks them.
            ImageView checkBox = menuItemView.findViewById(R.id.checkBox);
            if (menuItem.showCheckBox) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setSelected(menuItem.isCheck);
                if (menuItem.isCheck && !checkList.contains(menuItem.title)) {
                    checkList.add(menuItem.title);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // showLine makes ll_container draw its divider after its last child.
            if (menuItem.showLine) {
                ((LinearLayout)menuItemView.findViewById(R.id.ll_container)).setShowDividers(LinearLayout.SHOW_DIVIDER_END);
            }

            // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            rootView.addView(menuItemView, -1, -2);
        }

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Measuring with 0, 0 (unspecified size) fills in the measured size before the popup is
        // shown. show relies on rootView's measured width for conversation menus.
        rootView.measure(0, 0);
        setContentView(rootView);
        setFocusable(true);
        // The window background is transparent, so only the backgrounds that show sets on the
        // content are visible.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    }

    /**
     * Builds a vertical menu from a caller's row layout, with isConversation left false. Check
     * boxes, checkList seeding, dividers and the gift colour are not applied here. A row still
     * toggles on click if its layout happens to contain a visible checkBox.
     */
    public PopupMenu(Context context, List<MenuItem> menuItems, @LayoutRes int itemRes, int width, int height, OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        this.menuItems = menuItems;
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.menu_container, null);
        rootView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);

            // A non-positive itemRes falls back to menu_item. The parameter itself is overwritten,
            // so later iterations reuse the fallback.
            if (itemRes <= 0) {
                itemRes = R.layout.menu_item;
            }
            @SuppressLint({"InflateParams", "ResourceType"}) ViewGroup menuItemView = (ViewGroup) LayoutInflater.from(context).inflate(itemRes, rootView, false);
            menuItemView.setTag(i);
            menuItemView.setOnClickListener(onClickListener);
            if (menuItem.icon != 0) {
                // Every lookup is null-checked because a custom row layout need not contain these
                // ids.
                ImageView icon = menuItemView.findViewById(R.id.menu_item_icon);
                if (icon != null) {
                    icon.setImageResource(menuItem.icon);
                }
                FrameLayout icon1 = menuItemView.findViewById(R.id.fl_head);
                if (icon1 != null) {
                    icon1.setVisibility(View.VISIBLE);
                }
                if (menuItem.showRedPoint) {
                    View redPointView = menuItemView.findViewById(R.id.red_point);
                    if (redPointView != null) {
                        redPointView.setVisibility(View.VISIBLE);
                    }
                }
                if (menuItem.isShowBeta) {
                    TextView title2 = menuItemView.findViewById(R.id.tv_beta);
                    if (title2 != null) {
                        title2.setVisibility(View.VISIBLE);
                    }
                }
                menuItemView.setAlpha(menuItem.friendly ? 0.5f : 1f);
            }
            if (menuItem.title != null) {
                TextView title = menuItemView.findViewById(R.id.menu_item_title);
                if (title != null) {
                    title.setText(menuItem.title);
                    if (menuItem.isCheck && menuItem.showCheckColor) {
                        if (menuItem.checkColor != 0) {
                            title.setTextColor(context.getResources().getColor(menuItem.checkColor));
                        } else {
                            title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                    } else {
                        // Unchecked titles are white here, not color_2 as in the first
                        // constructor.
                        title.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }

            if (itemRes > 0) {
                rootView.addView(menuItemView);
            } else {
                rootView.addView(menuItemView, -1, -2);
            }
        }


        if (width > 0) {
            setWidth(width);
        } else {
            // WRAP_CONTENT is used when no positive width is given.
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Height follows the same rule as width: a positive value is used as a pixel size,
        // anything else wraps content.
        if (height > 0) {
            setHeight(height);
        } else {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // As in the first constructor, measuring now gives the content a size before show runs.
        rootView.measure(0, 0);
        setContentView(rootView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

    }

    /**
     * Sets the activity window's opacity, for example 0.5f to half-fade it and 1f to restore it.
     * Only an exact 1 clears the dim flag; any other value sets it. The method returns without
     * effect when the activity has no window, and the changed attributes only apply once
     * setAttributes is called.
     */
    public static void backgroundAlpha(@NonNull Activity activity, float alpha) {
        Window window = activity.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        if (alpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    /**
     * Only used by show for gravity TOP on non-gift, non-conversation menus, where it chooses
     * between two backgrounds.
     */
    public void setIsRightTop(boolean isRightTop) {
        this.isRightTop = isRightTop;
    }

    /**
     * gravity must be Gravity.TOP or Gravity.BOTTOM; any other value throws a RuntimeException
     * after the anchor location is read. inScreen true uses coordinates relative to the window,
     * false uses screen coordinates. fromGift only matters for TOP.
     */
    public void show(View anchor, int gravity, int offsetX, int offsetY, boolean inScreen, boolean fromGift) {
        // 获取控件的位置坐标
        int[] location = new int[2];
        if (inScreen) {
            anchor.getLocationInWindow(location);
        } else {
            anchor.getLocationOnScreen(location);
        }

        // The screen width is only used to turn the anchor centre into an offset from the screen
        // centre. The default height is the distance from the anchor's top to the bottom edge,
        // which is the y used for BOTTOM.
        int width = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenRealHeight();
        int height = screenHeight - location[1];
        switch (gravity) {
            case Gravity.TOP:
                // With TOP gravity, y counts down from the top edge, so the popup starts at the
                // anchor's bottom plus offsetY. For example, an anchor at y 400 that is 60 high
                // gives 460.
                height = location[1] + anchor.getHeight();
                View contentView = getContentView();
                // Gift popups replace the padding with 16dp on top only, so repeated shows set the
                // same values rather than adding to them.
                if (fromGift) {
                    contentView.setBackgroundResource(R.drawable.bg_dialog_arrow_down_gift);
                    contentView.setPadding(0, Dp2pxUtils.dip2px(16), 0, 0);
                } else if (!isConversation) {
                    // Non-gift list menus get 4dp of extra top padding and 12dp (4 + 8) of extra
                    // bottom padding, added to the padding already present.
                    int padding2 = Dp2pxUtils.dip2px(4),
                            bt = padding2 + Dp2pxUtils.dip2px(8);
                    if (!isRightTop) {
                        contentView.setBackgroundResource(R.drawable.bg_dialog_arrow_down);
                    } else {
                        contentView.setBackgroundResource(R.drawable.bg_menu_right);
                    }
                    // Padding is added once, on the first show, so showing the same popup again
                    // keeps its size.
                    if (!topPaddingApplied) {
                        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + padding2, contentView.getPaddingRight(), contentView.getPaddingBottom() + bt);
                        topPaddingApplied = true;
                    }
                }

                break;
            // With BOTTOM gravity, y counts up from the bottom edge, so screenHeight minus the
            // anchor's top puts the popup's bottom at the anchor's top. For example, a screen 2400
            // high with the anchor top at 1800 gives 600.
            case Gravity.BOTTOM:
                if (!isConversation) {
                    getContentView().setBackgroundResource(R.drawable.bg_dialog_arrow_up);
                }
                if (isConversation) {
                    int menuWidth = rootView.getMeasuredWidth();
                    // Conversation menus switch background when half the measured menu width
                    // exceeds the anchor width and the anchor's left edge is more than 300 px from
                    // the left. For example, a 400 px menu over a 150 px anchor at x 500
                    // qualifies, since 200 > 150 and 500 > 300.
                    if ((menuWidth / 2) > anchor.getWidth() && location[0] > 300) {
                        rootView.setBackgroundResource(R.drawable.chat_bg_conversation_menu_right);
                    }
                    break;
                }

                break;
            default:
                throw new RuntimeException("gravity must be one of Gravity.TOP || Gravity.BOTTOM");
        }
        Logger2.log("location screen : " + location[0] + " , " + location[1] + " , screenHeight = " + screenHeight + " , anchor.getHeight() = " + anchor.getHeight() + " , height = " + height + " , offsetY = " + offsetY + " , result = " + (height + offsetY));
        // CENTER_HORIZONTAL makes x an offset from the screen centre, so this centres the popup on
        // the anchor. For example, a 1080 px screen and an anchor at x 800 that is 100 wide give
        // 800 + 50 - 540 = 310, plus offsetX.
        showAtLocation(anchor, gravity | Gravity.CENTER_HORIZONTAL, location[0] + anchor.getWidth() / 2 - width / 2 + offsetX, height + offsetY);
    }

    /**
     * ========================================MenuItem================================================
     */
    public static class MenuItem {
        /**
         * Shown as the row text and used as the checkList key. A null title leaves the row's title
         * view as inflated.
         */
        public String title;
        /**
         * 0 means no icon, which also turns off the red point, the beta tag and friendly fading.
         */
        @DrawableRes
        public int icon;
        /**
         * Initial check state. It drives the check-box selection and the checked title colour.
         */
        public boolean isCheck = false;
        public boolean showCheckColor;
        /**
         * Colour resource id for checked titles; 0 selects colorPrimary.
         */
        public int checkColor;
        public boolean showRedPoint;
        public boolean isShowBeta;
        public boolean showCheckBox;
        public int id;
        /**
         * Fades the row to half opacity, but only when an icon is set.
         */
        public boolean friendly;
        /**
         * Set only by the four-argument constructor, and read only by the first PopupMenu
         * constructor to show a divider after the row.
         */
        private boolean showLine = false;
        /**
         * Set by no constructor. When true, the first PopupMenu constructor colours a title white
         * unless the checked colour applies.
         */
        public boolean fromGift;


        public MenuItem(String title) {
            this.title = title;
        }


        public MenuItem(String title, boolean isCheck, boolean showCheckColor) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckColor = showCheckColor;
        }

        public MenuItem(String title, boolean isCheck, boolean showCheckColor, boolean showLine) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckColor = showCheckColor;
            this.showLine = showLine;
        }

        /**
         * The only constructor that turns on the check box. In the first constructor's menus this
         * makes the row toggle instead of dismissing the popup.
         */
        public MenuItem(String title, boolean isCheck) {
            this.title = title;
            this.isCheck = isCheck;
            this.showCheckBox = true;
        }


        public MenuItem(String title, @DrawableRes int icon, int id) {
            this.title = title;
            this.icon = icon;
            this.id = id;
        }

        /**
         * checkColor is a colour resource id, and 0 falls back to colorPrimary.
         */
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

    }

    /**
     * ========================================MenuItem End================================================
     */
    public interface OnMenuItemClickListener {
        /**
         * Called for plain rows after the popup is dismissed, with the item at the row's tag
         * index.
         */
        void onMenuItemClick(View view, MenuItem item, int position);

        /**
         * Called for check-box rows after each toggle, with the shared list of checked titles,
         * while the popup stays open.
         */
        void onMenuItemClick(View view, List<String> checkList);
    }
}
