/*
 * Binds the views of the c_ct_dialog_good_gift layout, whose root is a ConstraintLayout, to twelve
 * public typed fields. inflate inflates the layout and hands its root to bind. bind looks up each
 * child id in a fixed order, stops at the first one missing and reports it, and otherwise passes
 * all of them to the private constructor. Callers therefore get either a binding with every field
 * set or a NullPointerException naming the absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogGoodGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so bind takes it without a cast, and a view of any class with this id
     * fits.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView btnError;

    /**
     * A ConstraintLayout Group has no children of its own; changing its visibility changes the
     * views it references in the layout, so one call shows or hides that whole set.
     */
    @NonNull
    public final Group errorLayout;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView imgError;

    /**
     * The cast in bind requires the view with id loadingView to be a LoadingView or a subclass of
     * it, otherwise a ClassCastException is thrown.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    private CCtDialogGoodGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull TextView btnError, @NonNull Group errorLayout, @NonNull ImageView iconClose,
            @NonNull ImageView imgError, @NonNull LoadingView loadingView,
            @NonNull View statusBarView, @NonNull TabLayout tabLayout, @NonNull TextView tvError,
            @NonNull TextView tvOperation, @NonNull TextView tvTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.btnError = btnError;
        this.errorLayout = errorLayout;
        this.iconClose = iconClose;
        this.imgError = imgError;
        this.loadingView = loadingView;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.tvError = tvError;
        this.tvOperation = tvOperation;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGoodGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGoodGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies parent's layout params yet
        // returns the layout root, which is what bind needs. If attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_dialog_good_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGoodGiftBinding bind(@NonNull View rootView) {
        // Holds whichever id is being looked up, so that when the labeled block is left through a
        // break, the message after it can name the missing view.
        int id;
        missingId: {
            // Lookups run in field order and only the first missing id is reported, so a layout
            // lacking both bgView and view_pager fails naming bgView.
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }
            id = R.id.btn_error;
            TextView btnError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) {
                break missingId;
            }
            id = R.id.errorLayout;
            Group errorLayout = (Group) ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.iconClose;
            ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }
            id = R.id.img_error;
            ImageView imgError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }
            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tv_operation;
            TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded. The cast of rootView assumes the
            // layout root is a ConstraintLayout and throws ClassCastException otherwise.
            return new CCtDialogGoodGiftBinding((ConstraintLayout) rootView, bgView, btnError,
                    errorLayout, iconClose, imgError, loadingView, statusBarView, tabLayout, tvError,
                    tvOperation, tvTitle, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
