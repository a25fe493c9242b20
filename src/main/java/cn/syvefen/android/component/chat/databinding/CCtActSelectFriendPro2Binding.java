/*
 * Gives typed access to the views of the c_ct_act_select_friend_pro2 layout: a search field with
 * its icon and frame, a tab strip over a pager, a selected-member widget, a divider line and a
 * nested title bar binding. Both inflate overloads inflate that layout and pass the root to bind.
 * bind can also be called on a view tree built elsewhere. It looks up each child by ID and either
 * returns a binding with every field filled or throws.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.cg.view.GroupWeChatWidget;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActSelectFriendPro2Binding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot; it is the layout's
     * outermost view, not one of the named children.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final RelativeLayout rlParentTab;
    @NonNull
    public final GroupWeChatWidget rvSelectedMember;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final View vLine;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind after every lookup has returned non-null, so none of the final fields
     * can end up null.
     */
    private CCtActSelectFriendPro2Binding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull GroupWeChatWidget groupWeChatWidget, @NonNull TabLayout tabLayout, @NonNull CCtLayoutTitleBarGroupBinding cCtLayoutTitleBarGroupBinding, @NonNull View view, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.edtSearch = editText;
        this.flSearch = frameLayout;
        this.ivSearchIcon = imageView;
        this.rlParentTab = relativeLayout;
        this.rvSelectedMember = groupWeChatWidget;
        this.tabLayout = tabLayout;
        this.topBar = cCtLayoutTitleBarGroupBinding;
        this.vLine = view;
        this.viewPager = viewPager;
    }

    @NonNull
    public static CCtActSelectFriendPro2Binding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so when one returns null and control drops out
        // of the nested ifs, id still holds the missing view's ID for the message below. For
        // example, if edt_search is found but flSearch is not, the exception names flSearch and
        // the seven later views are never looked up.
        int id = R.id.edt_search;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.flSearch;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.iv_search_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.rl_parent_tab;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = R.id.rv_selected_member;
                        GroupWeChatWidget groupWeChatWidget = (GroupWeChatWidget) ViewBindings.findChildViewById(view, id);
                        if (groupWeChatWidget != null) {
                            id = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                            if (tabLayout != null) {
                                id = R.id.top_bar;
                                View topBarView = ViewBindings.findChildViewById(view, id);
                                if (topBarView != null) {
                                    // The nested bind checks the title bar's own children and may
                                    // throw its own exception before v_line and viewPager are
                                    // reached.
                                    CCtLayoutTitleBarGroupBinding bind = CCtLayoutTitleBarGroupBinding.bind(topBarView);
                                    id = R.id.v_line;
                                    View lineView = ViewBindings.findChildViewById(view, id);
                                    if (lineView != null) {
                                        id = R.id.viewPager;
                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                                        if (viewPager != null) {
                                            // The root is cast without a check, so a root that is
                                            // not a ConstraintLayout fails with ClassCastException
                                            // even when every child was found.
                                            return new CCtActSelectFriendPro2Binding((ConstraintLayout) view, editText, frameLayout, imageView, relativeLayout, groupWeChatWidget, tabLayout, bind, lineView, viewPager);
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
    public static CCtActSelectFriendPro2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActSelectFriendPro2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach, because then it would return the parent instead
        // of the inflated root that bind needs; the parent is still passed so the root gets layout
        // params suited to it.
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_select_friend_pro2, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must not be null despite its annotation, or
            // this call throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
