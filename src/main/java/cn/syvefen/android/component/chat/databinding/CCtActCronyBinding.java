/*
 * Gives typed access to the views of the c_ct_act_crony layout, whose root is a CoordinatorLayout.
 * The inflate methods build the tree and hand its root to bind, which finds nine required views by
 * id and only then calls the private constructor; a missing id ends bind with a
 * NullPointerException naming it. Fields are final, so a binding keeps referring to the views of
 * the tree it was built from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActCronyBinding implements ViewBinding {
    /**
     * The root given to bind, narrowed to CoordinatorLayout and exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final TextView headerEmpty;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * The view with id searchLayout must be a CommonSearchView or a subclass, or the assignment in
     * bind throws a ClassCastException.
     */
    @NonNull
    public final CommonSearchView searchLayout;

    @NonNull
    public final TextView textMsgTitle;

    /**
     * Private, so instances come only from bind after every argument has passed its null check.
     */
    private CCtActCronyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull TextView btnClick,
            @NonNull ImageView fansBack, @NonNull TextView headerEmpty, @NonNull RecyclerView list,
            @NonNull LinearLayout llEmpty, @NonNull RelativeLayout rlTitle,
            @NonNull CommonSearchView searchLayout, @NonNull TextView textMsgTitle) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnClick = btnClick;
        this.fansBack = fansBack;
        this.headerEmpty = headerEmpty;
        this.list = list;
        this.llEmpty = llEmpty;
        this.rlTitle = rlTitle;
        this.searchLayout = searchLayout;
        this.textMsgTitle = textMsgTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActCronyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is returned on its own and its layout_ attributes
        // are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActCronyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching is done by addView below so that bind
        // receives root and not parent.
        View root = inflater.inflate(R.layout.c_ct_act_crony, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CoordinatorLayout; that cast is the last step, after all nine lookups
     * succeed.
     */
    @NonNull
    public static CCtActCronyBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so if list and llEmpty were both absent the message
            // would name only list.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            return new CCtActCronyBinding((CoordinatorLayout) rootView, appbarLayout, btnClick,
                    fansBack, headerEmpty, list, llEmpty, rlTitle, searchLayout, textMsgTitle);
        }
        // Turns the failing id into its full resource name for the message, for example one ending
        // in id/rl_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
