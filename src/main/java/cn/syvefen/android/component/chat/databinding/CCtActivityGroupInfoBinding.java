/*
 * Binds the group-info screen layout, whose root is a CoordinatorLayout holding an app bar, a
 * collapsing toolbar, several buttons and images, and an included title bar. inflate produces the
 * tree and passes the root to bind, which looks up each of the eleven children by id in turn. The
 * title bar view is then handed to CCtLayoutTitlebarSelectFriendBinding.bind, so the fields are
 * the outer views plus one nested binding. A missing id here stops binding with a
 * NullPointerException, and no instance is created.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #getRoot()
 */
public final class CCtActivityGroupInfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TextView btnApplyJoin;
    @NonNull
    public final TextView btnChat;
    @NonNull
    public final TextView btnEditInfo;
    @NonNull
    public final TextView btnPreviewGroup;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final RingShapeTextView groupBgStatus;
    @NonNull
    public final ImageView groupImageBg;
    /**
     * Typed as plain View, so callers can use only View methods on it.
     */
    @NonNull
    public final View redPoint;
    @NonNull
    public final ImageView shadow;
    /**
     * Nested binding built from the view found under top_bar, rather than that view itself.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtActivityGroupInfoBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appbarLayout, @NonNull TextView btnApplyJoin,
        @NonNull TextView btnChat, @NonNull TextView btnEditInfo,
        @NonNull TextView btnPreviewGroup,
        @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
        @NonNull RingShapeTextView groupBgStatus,
        @NonNull ImageView groupImageBg, @NonNull View redPoint, @NonNull ImageView shadow,
        @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnApplyJoin = btnApplyJoin;
        this.btnChat = btnChat;
        this.btnEditInfo = btnEditInfo;
        this.btnPreviewGroup = btnPreviewGroup;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.groupBgStatus = groupBgStatus;
        this.groupImageBg = groupImageBg;
        this.redPoint = redPoint;
        this.shadow = shadow;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root for bind; with attachToParent true the parent must be
        // non-null because it is added to by hand.
        View root = inflater.inflate(R.layout.c_ct_activity_group_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the declared order, so the first absent id determines the message; if
        // appbar_layout is missing, nothing after it is searched.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.btnApplyJoin;
            TextView btnApplyJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnApplyJoin == null) {
                break missingId;
            }

            id = R.id.btnChat;
            TextView btnChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnEditInfo;
            TextView btnEditInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnEditInfo == null) {
                break missingId;
            }

            id = R.id.btnPreviewGroup;
            TextView btnPreviewGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPreviewGroup == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.group_bg_status;
            // RingShapeTextView is a custom text view; a view of another type under this id fails
            // the cast.
            RingShapeTextView groupBgStatus = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (groupBgStatus == null) {
                break missingId;
            }

            id = R.id.group_image_bg;
            ImageView groupImageBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupImageBg == null) {
                break missingId;
            }

            id = R.id.red_point;
            // No cast here, so any view type may carry red_point; only its absence stops binding.
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Found as a plain View first, because it is handed to the nested binding rather than
            // stored directly.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates out of this method unchanged; the
            // missingId block handles only null lookups made here.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // The root cast accepts only a CoordinatorLayout, and binding_topBar takes the place
            // of the raw top_bar view in the constructor.
            return new CCtActivityGroupInfoBinding((CoordinatorLayout) rootView, appbarLayout,
                btnApplyJoin, btnChat, btnEditInfo, btnPreviewGroup, collapsingToolbarLayout,
                groupBgStatus, groupImageBg, redPoint, shadow, binding_topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
