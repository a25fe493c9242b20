/*
 * Gives typed access to the views of the c_ct_act_select_friend_pro layout: a search field with
 * icon and frame, a tab strip over a pager, a list of selected members, a frame and text view
 * under next IDs, a rule tip text, a divider and a nested title bar binding. The inflate overloads
 * inflate that layout and pass the root to bind, which can also be used on a view tree built
 * elsewhere. A binding either comes back with every field filled or is not created at all.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActSelectFriendProBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it, and every child below
     * is found inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final FrameLayout flNext;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final RelativeLayout rlParentTab;
    @NonNull
    public final RecyclerView rvSelectedMember;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * A separate binding built from the view under R.id.top_bar, so the title bar's inner views
     * are reached through this object rather than looked up here.
     */
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvRuleTip;
    @NonNull
    public final View vLine;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Both FrameLayouts and both TextViews sit next to each other in this parameter list, so
     * swapping a pair would still compile but bind the wrong views; bind passes them in field
     * order.
     */
    private CCtActSelectFriendProBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull FrameLayout nextFrameLayout, @NonNull FrameLayout searchFrameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull CCtLayoutTitleBarGroupBinding cCtLayoutTitleBarGroupBinding, @NonNull TextView nextTextView, @NonNull TextView ruleTipTextView, @NonNull View view, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.edtSearch = editText;
        this.flNext = nextFrameLayout;
        this.flSearch = searchFrameLayout;
        this.ivSearchIcon = imageView;
        this.rlParentTab = relativeLayout;
        this.rvSelectedMember = recyclerView;
        this.tabLayout = tabLayout;
        this.topBar = cCtLayoutTitleBarGroupBinding;
        this.tvNext = nextTextView;
        this.tvRuleTip = ruleTipTextView;
        this.vLine = view;
        this.viewPager = viewPager;
    }

    @NonNull
    public static CCtActSelectFriendProBinding bind(@NonNull View view) {
        // Twelve lookups run in field order and stop at the first null; id is set before each one
        // so that it names the missing view when control falls through to the throw below. For
        // example, with edt_search and flNext present but flSearch absent, the message names
        // flSearch and nothing after it is searched.
        int id = R.id.edt_search;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.flNext;
            FrameLayout nextFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (nextFrameLayout != null) {
                id = R.id.flSearch;
                FrameLayout searchFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (searchFrameLayout != null) {
                    id = R.id.iv_search_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.rl_parent_tab;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = R.id.rv_selected_member;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.tab_layout;
                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                                if (tabLayout != null) {
                                    id = R.id.top_bar;
                                    View topBarView = ViewBindings.findChildViewById(view, id);
                                    if (topBarView != null) {
                                        // The nested bind checks the title bar's own children and
                                        // may throw its own exception before tvNext and the later
                                        // views are reached.
                                        CCtLayoutTitleBarGroupBinding bind = CCtLayoutTitleBarGroupBinding.bind(topBarView);
                                        id = R.id.tvNext;
                                        TextView nextTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (nextTextView != null) {
                                            id = R.id.tvRuleTip;
                                            TextView ruleTipTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (ruleTipTextView != null) {
                                                id = R.id.v_line;
                                                View lineView = ViewBindings.findChildViewById(view, id);
                                                if (lineView != null) {
                                                    id = R.id.viewPager;
                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                                                    if (viewPager != null) {
                                                        // The root is cast without a check, so a root that
                                                        // is not a ConstraintLayout fails with
                                                        // ClassCastException even after every child was
                                                        // found.
                                                        return new CCtActSelectFriendProBinding((ConstraintLayout) view, editText, nextFrameLayout, searchFrameLayout, imageView, relativeLayout, recyclerView, tabLayout, bind, nextTextView, ruleTipTextView, lineView, viewPager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActSelectFriendProBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActSelectFriendProBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach, because then it would return the parent instead
        // of the inflated root that bind needs; the parent is still passed so the root gets
        // matching layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_select_friend_pro, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must not be null despite its annotation, or
            // this call throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
