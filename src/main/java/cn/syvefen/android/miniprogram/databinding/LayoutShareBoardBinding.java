/*
 * Binds the share board layout: an app icon and name, a horizontally scrolling container, a menu
 * container, a close text and a set of LinearLayout entries, all required. The inflate overloads
 * inflate R.layout.layout_share_board and hand the root to bind. bind looks up eighteen children
 * by id in the order written and reuses the root itself as shareBoardFrame. It throws on the first
 * id it cannot find. Callers then reach every view through these final fields without further
 * lookups or casts.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareBoardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; shareBoardFrame refers to this same object.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircleImageView appIcon;
    @NonNull
    public final TextView appName;
    /**
     * Kept as a plain View, so bind does no cast for it and any view class with that id is
     * accepted.
     */
    @NonNull
    public final View bottomLine;
    @NonNull
    public final LinearLayout container;
    /**
     * Typed as HorizontalScrollView; bind's cast fails with ClassCastException if the view with id
     * containerSv is of another class.
     */
    @NonNull
    public final HorizontalScrollView containerSv;
    @NonNull
    public final LinearLayout menuContainer;
    @NonNull
    public final LinearLayout shareBoardChat;
    @NonNull
    public final TextView shareBoardClose;
    @NonNull
    public final LinearLayout shareBoardFeedback;
    /**
     * Not looked up by id: bind assigns the root itself, so this field and getRoot always return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout shareBoardFrame;
    @NonNull
    public final LinearLayout shareBoardKongjian;
    /**
     * Uses the same id names as the two fields of LayoutShareMenuBinding, share_board_menu_icon
     * and share_board_menu_text.
     */
    @NonNull
    public final ImageView shareBoardMenuIcon;
    @NonNull
    public final TextView shareBoardMenuText;
    @NonNull
    public final LinearLayout shareBoardPengyouquan;
    @NonNull
    public final LinearLayout shareBoardQq;
    @NonNull
    public final LinearLayout shareBoardRelaunch;
    @NonNull
    public final LinearLayout shareBoardSquare;
    @NonNull
    public final LinearLayout shareBoardWeibo;
    @NonNull
    public final LinearLayout shareBoardWeixin;

    /**
     * Takes the root plus nineteen views in field order; bind passes the root twice, once as
     * rootView and once as shareBoardFrame.
     */
    private LayoutShareBoardBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView appIcon,
            @NonNull TextView appName, @NonNull View bottomLine, @NonNull LinearLayout container,
            @NonNull HorizontalScrollView containerSv, @NonNull LinearLayout menuContainer,
            @NonNull LinearLayout shareBoardChat, @NonNull TextView shareBoardClose,
            @NonNull LinearLayout shareBoardFeedback, @NonNull LinearLayout shareBoardFrame,
            @NonNull LinearLayout shareBoardKongjian, @NonNull ImageView shareBoardMenuIcon,
            @NonNull TextView shareBoardMenuText, @NonNull LinearLayout shareBoardPengyouquan,
            @NonNull LinearLayout shareBoardQq, @NonNull LinearLayout shareBoardRelaunch,
            @NonNull LinearLayout shareBoardSquare, @NonNull LinearLayout shareBoardWeibo,
            @NonNull LinearLayout shareBoardWeixin) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.bottomLine = bottomLine;
        this.container = container;
        this.containerSv = containerSv;
        this.menuContainer = menuContainer;
        this.shareBoardChat = shareBoardChat;
        this.shareBoardClose = shareBoardClose;
        this.shareBoardFeedback = shareBoardFeedback;
        this.shareBoardFrame = shareBoardFrame;
        this.shareBoardKongjian = shareBoardKongjian;
        this.shareBoardMenuIcon = shareBoardMenuIcon;
        this.shareBoardMenuText = shareBoardMenuText;
        this.shareBoardPengyouquan = shareBoardPengyouquan;
        this.shareBoardQq = shareBoardQq;
        this.shareBoardRelaunch = shareBoardRelaunch;
        this.shareBoardSquare = shareBoardSquare;
        this.shareBoardWeibo = shareBoardWeibo;
        this.shareBoardWeixin = shareBoardWeixin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the board's own root; addView then
        // attaches it only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareBoardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns every failed lookup into a jump to the error path; since id is
        // set before each search, it still holds the missing id. For example, if share_board_close
        // is absent, the seven lookups before it succeed, the eighth breaks out with id equal to
        // R.id.share_board_close, and the ten after it never run.
        missingId: {
            id = R.id.appIcon;
            CircleImageView appIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appName;
            TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            // No cast here, matching the View-typed field.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.containerSv;
            HorizontalScrollView containerSv = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (containerSv == null) {
                break missingId;
            }

            id = R.id.menuContainer;
            LinearLayout menuContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.share_board_chat;
            LinearLayout shareBoardChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardChat == null) {
                break missingId;
            }

            id = R.id.share_board_close;
            TextView shareBoardClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardClose == null) {
                break missingId;
            }

            id = R.id.share_board_feedback;
            LinearLayout shareBoardFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardFeedback == null) {
                break missingId;
            }

            // No id lookup: the frame is the root itself, so it can't be null for a non-null
            // rootView, and a root that is not a LinearLayout throws ClassCastException here,
            // before the remaining lookups.
            LinearLayout shareBoardFrame = (LinearLayout) rootView;

            id = R.id.share_board_kongjian;
            LinearLayout shareBoardKongjian = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardKongjian == null) {
                break missingId;
            }

            id = R.id.share_board_menu_icon;
            ImageView shareBoardMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardMenuIcon == null) {
                break missingId;
            }

            id = R.id.share_board_menu_text;
            TextView shareBoardMenuText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardMenuText == null) {
                break missingId;
            }

            id = R.id.share_board_pengyouquan;
            LinearLayout shareBoardPengyouquan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardPengyouquan == null) {
                break missingId;
            }

            id = R.id.share_board_qq;
            LinearLayout shareBoardQq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardQq == null) {
                break missingId;
            }

            id = R.id.share_board_relaunch;
            LinearLayout shareBoardRelaunch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardRelaunch == null) {
                break missingId;
            }

            id = R.id.share_board_square;
            LinearLayout shareBoardSquare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardSquare == null) {
                break missingId;
            }

            id = R.id.share_board_weibo;
            LinearLayout shareBoardWeibo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardWeibo == null) {
                break missingId;
            }

            id = R.id.share_board_weixin;
            LinearLayout shareBoardWeixin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardWeixin == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned a view; rootView and shareBoardFrame
            // are passed as the same object.
            return new LayoutShareBoardBinding((LinearLayout) rootView, appIcon, appName, bottomLine,
                    container, containerSv, menuContainer, shareBoardChat, shareBoardClose,
                    shareBoardFeedback, shareBoardFrame, shareBoardKongjian, shareBoardMenuIcon,
                    shareBoardMenuText, shareBoardPengyouquan, shareBoardQq, shareBoardRelaunch,
                    shareBoardSquare, shareBoardWeibo, shareBoardWeixin);
        }
        // getResourceName gives the resource name of the missing id in package:type/entry form,
        // which the message appends after its fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
