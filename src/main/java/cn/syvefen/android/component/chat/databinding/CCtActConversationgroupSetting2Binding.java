/*
 * Binds layout c_ct_act_conversationgroup_setting2 to typed fields under a CoordinatorLayout root.
 * inflate creates the layout and passes its root to bind. bind looks up each required child in a
 * fixed order, wraps the included top bar view in its own binding, and only then builds the
 * instance. A missing child makes bind throw a NullPointerException naming the first absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActConversationgroupSetting2Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final RingShapeTextView groupBgStatus;
    @NonNull
    public final ImageView groupImageBg;
    @NonNull
    public final ImageView shadow;
    /**
     * A nested binding rather than a view. bind wraps the view found under R.id.top_bar with
     * CCtLayoutTitlebarSelectFriendBinding.bind, and the top bar's children are reached through
     * this field.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtActConversationgroupSetting2Binding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull RingShapeTextView groupBgStatus, @NonNull ImageView groupImageBg, @NonNull ImageView shadow,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.groupBgStatus = groupBgStatus;
        this.groupImageBg = groupImageBg;
        this.shadow = shadow;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActConversationgroupSetting2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActConversationgroupSetting2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout root rather than parent reaches bind. When
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_act_conversationgroup_setting2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActConversationgroupSetting2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is assigned before its lookup, so after a failed check, id names that child.
            // For example, a missing shadow leaves id equal to R.id.shadow.
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout != null) {
                id = R.id.collapsing_toolbar_layout;
                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                if (collapsingToolbarLayout != null) {
                    id = R.id.group_bg_status;
                    RingShapeTextView groupBgStatus = ViewBindings.findChildViewById(rootView, id);
                    if (groupBgStatus != null) {
                        id = R.id.group_image_bg;
                        ImageView groupImageBg = ViewBindings.findChildViewById(rootView, id);
                        if (groupImageBg != null) {
                            id = R.id.shadow;
                            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
                            if (shadow != null) {
                                id = R.id.top_bar;
                                // Kept as a plain View, because only the included layout's root is
                                // needed here. Its children are resolved by the nested bind.
                                View topBar = ViewBindings.findChildViewById(rootView, id);
                                if (topBar != null) {
                                    // Runs after every outer check has passed, so outer missing
                                    // ids are reported first. Any exception from this nested call
                                    // propagates unchanged.
                                    CCtLayoutTitlebarSelectFriendBinding topBinding = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);
                                    return new CCtActConversationgroupSetting2Binding((CoordinatorLayout) rootView,
                                            appbarLayout, collapsingToolbarLayout, groupBgStatus, groupImageBg, shadow,
                                            topBinding);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        // Reached only when a check failed. The message gives the resource name of id, ending in,
        // for example, id/top_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
