/*
 * Wraps the user home screen layout in a typed holder: inflate builds the view tree from
 * R.layout.c_usr_activity_user_home and hands its root to bind, which looks up each required child
 * by id, casts it, and passes all of them to the private constructor. The bottom action bar is
 * found as one view and then bound by CUsrBottomActionUserHomeBinding.bind, so its own children
 * are checked there. The object only holds references into the hierarchy and keeps no other state.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.HandleDispatchCoordinatorLayout;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CUsrActivityUserHomeBinding implements ViewBinding {
    /**
     * The view bind received and getRoot returns; rootLay refers to the same object.
     */
    @NonNull
    private final HandleDispatchCoordinatorLayout rootView;

    /**
     * Nested binding for the bottom bar; its own bind had already checked the bar's children
     * before this object was built.
     */
    @NonNull
    public final CUsrBottomActionUserHomeBinding bottomActionUserHome;

    @NonNull
    public final ConstraintLayout clGuideShare;

    @NonNull
    public final MateImageView ivTriangle;

    @NonNull
    public final PostFilterLayout layoutPostFilter;

    @NonNull
    public final LinearLayout llChatGuide;

    @NonNull
    public final LinearLayout llChatGuideLonely;

    @NonNull
    public final EasyRecyclerView recyclerView;

    /**
     * Not looked up by id: bind casts the root itself, so this field and getRoot always return the
     * same view.
     */
    @NonNull
    public final HandleDispatchCoordinatorLayout rootLay;

    @NonNull
    public final TextView tvShareGuideContent;

    @NonNull
    public final HomePageTimeBarView vTimeBar;

    private CUsrActivityUserHomeBinding(@NonNull HandleDispatchCoordinatorLayout rootView, @NonNull CUsrBottomActionUserHomeBinding bottomActionUserHome, @NonNull ConstraintLayout clGuideShare, @NonNull MateImageView ivTriangle, @NonNull PostFilterLayout layoutPostFilter, @NonNull LinearLayout llChatGuide, @NonNull LinearLayout llChatGuideLonely, @NonNull EasyRecyclerView recyclerView, @NonNull HandleDispatchCoordinatorLayout rootLay, @NonNull TextView tvShareGuideContent, @NonNull HomePageTimeBarView vTimeBar) {
        this.rootView = rootView;
        this.bottomActionUserHome = bottomActionUserHome;
        this.clGuideShare = clGuideShare;
        this.ivTriangle = ivTriangle;
        this.layoutPostFilter = layoutPostFilter;
        this.llChatGuide = llChatGuide;
        this.llChatGuideLonely = llChatGuideLonely;
        this.recyclerView = recyclerView;
        this.rootLay = rootLay;
        this.tvShareGuideContent = tvShareGuideContent;
        this.vTimeBar = vTimeBar;
    }

    @Override
    @NonNull
    public HandleDispatchCoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
     * itself.
     */
    @NonNull
    public static CUsrActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so layout parameters can be resolved; attaching is
     * done by addView afterwards, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CUsrActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_activity_user_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityUserHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out
        // of this block, id still names the first missing view in this order.
        missingId: {
            id = R.id.bottom_action_user_home;
            View bottomActionUserHome = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionUserHome == null) {
                break missingId;
            }
            // Binding here also checks the bar's children; if one is absent, that bind throws its
            // own exception and the ids below are never searched.
            CUsrBottomActionUserHomeBinding binding_bottomActionUserHome = CUsrBottomActionUserHomeBinding.bind(bottomActionUserHome);

            id = R.id.cl_guide_share;
            ConstraintLayout clGuideShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clGuideShare == null) {
                break missingId;
            }

            id = R.id.iv_triangle;
            MateImageView ivTriangle = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle == null) {
                break missingId;
            }

            id = R.id.layout_post_filter;
            PostFilterLayout layoutPostFilter = (PostFilterLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPostFilter == null) {
                break missingId;
            }

            id = R.id.ll_chat_guide;
            LinearLayout llChatGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChatGuide == null) {
                break missingId;
            }

            id = R.id.ll_chat_guide_lonely;
            LinearLayout llChatGuideLonely = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChatGuideLonely == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EasyRecyclerView recyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast rather than searched for; a root of another type fails here with
            // ClassCastException, not with the missing-view message.
            HandleDispatchCoordinatorLayout rootLay = (HandleDispatchCoordinatorLayout) rootView;

            id = R.id.tv_share_guide_content;
            TextView tvShareGuideContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShareGuideContent == null) {
                break missingId;
            }

            id = R.id.v_time_bar;
            HomePageTimeBarView vTimeBar = (HomePageTimeBarView) ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar == null) {
                break missingId;
            }

            return new CUsrActivityUserHomeBinding((HandleDispatchCoordinatorLayout) rootView,
                    binding_bottomActionUserHome, clGuideShare, ivTriangle, layoutPostFilter, llChatGuide,
                    llChatGuideLonely, recyclerView, rootLay, tvShareGuideContent, vTimeBar);
        }
        // Reached only through a break; if iv_triangle were absent, id would hold R.id.iv_triangle
        // and getResourceName would give a name of the form package:id/iv_triangle for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
