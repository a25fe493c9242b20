/*
 * Collects the nineteen child views of the PK layout into typed fields. These are a background
 * panel, two PkAvatarView players, a flag image, a Lottie start animation, the PkBar, a constraint
 * Group, two RecyclerViews and ten text views for names, queues, support, countdown and status.
 * bind resolves them one by one in field order and stops at the first absent id, throwing a
 * NullPointerException that names it. inflate places the layout inside a required parent and binds
 * against that parent, so the parent is also the root returned by getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.PkAvatarView;
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.PkBar;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutPkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Kept as a plain View: bind assigns it without a cast, so the panel may be any view class in
     * the layout.
     */
    @NonNull
    public final View bgPanel;

    @NonNull
    public final PkAvatarView ivLeftPlayer;

    @NonNull
    public final PkAvatarView ivRightPlayer;

    /**
     * Typed as an ImageView; bind casts the found view to ImageView, so a view of another class
     * under this id throws ClassCastException.
     */
    @NonNull
    public final ImageView lottiePKFlag;

    /**
     * LottieAnimationView from the Lottie library, the only animation view held here.
     */
    @NonNull
    public final LottieAnimationView lottiePKStart;

    @NonNull
    public final PkBar pkBar;

    /**
     * A ConstraintLayout Group is a helper whose visibility changes apply to the views it
     * references, so toggling it shows or hides those views together.
     */
    @NonNull
    public final Group pkingGroup;

    @NonNull
    public final RecyclerView rvLeft;

    @NonNull
    public final RecyclerView rvRight;

    @NonNull
    public final TextView tvBottomFlag;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvLeftName;

    @NonNull
    public final TextView tvLeftQueue;

    @NonNull
    public final TextView tvLeftSupport;

    @NonNull
    public final TextView tvRightName;

    @NonNull
    public final TextView tvRightQueue;

    @NonNull
    public final TextView tvRightSupport;

    @NonNull
    public final TextView tvStartOrEnd;

    @NonNull
    public final TextView tvSurrender;

    private CVpLayoutPkBinding(@NonNull View rootView, @NonNull View bgPanel,
                               @NonNull PkAvatarView ivLeftPlayer, @NonNull PkAvatarView ivRightPlayer,
                               @NonNull ImageView lottiePKFlag, @NonNull LottieAnimationView lottiePKStart,
                               @NonNull PkBar pkBar, @NonNull Group pkingGroup,
                               @NonNull RecyclerView rvLeft, @NonNull RecyclerView rvRight,
                               @NonNull TextView tvBottomFlag, @NonNull TextView tvCountDown,
                               @NonNull TextView tvLeftName, @NonNull TextView tvLeftQueue,
                               @NonNull TextView tvLeftSupport, @NonNull TextView tvRightName,
                               @NonNull TextView tvRightQueue, @NonNull TextView tvRightSupport,
                               @NonNull TextView tvStartOrEnd, @NonNull TextView tvSurrender) {
        this.rootView = rootView;
        this.bgPanel = bgPanel;
        this.ivLeftPlayer = ivLeftPlayer;
        this.ivRightPlayer = ivRightPlayer;
        this.lottiePKFlag = lottiePKFlag;
        this.lottiePKStart = lottiePKStart;
        this.pkBar = pkBar;
        this.pkingGroup = pkingGroup;
        this.rvLeft = rvLeft;
        this.rvRight = rvRight;
        this.tvBottomFlag = tvBottomFlag;
        this.tvCountDown = tvCountDown;
        this.tvLeftName = tvLeftName;
        this.tvLeftQueue = tvLeftQueue;
        this.tvLeftSupport = tvLeftSupport;
        this.tvRightName = tvRightName;
        this.tvRightQueue = tvRightQueue;
        this.tvRightSupport = tvRightSupport;
        this.tvStartOrEnd = tvStartOrEnd;
        this.tvSurrender = tvSurrender;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutPkBinding bind(@NonNull View rootView) {
        int id;
        // All nineteen lookups share this labeled block; a null result breaks out to the throw
        // below, skipping the constructor. id is rewritten before each lookup, so at the throw it
        // holds the id that failed. For example, if every view up to pkBar resolves but pkingGroup
        // is absent, the message names pkingGroup and the ten text views are never searched.
        missingId: {
            id = R.id.bgPanel;
            // No cast here, unlike every other lookup, because the field type is View.
            View bgPanel = ViewBindings.findChildViewById(rootView, id);
            if (bgPanel == null) {
                break missingId;
            }

            id = R.id.ivLeftPlayer;
            // PkAvatarView and PkBar are this module's own view classes; the casts require the
            // layout to use them, or subclasses, under these ids.
            PkAvatarView ivLeftPlayer = (PkAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftPlayer == null) {
                break missingId;
            }

            id = R.id.ivRightPlayer;
            PkAvatarView ivRightPlayer = (PkAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightPlayer == null) {
                break missingId;
            }

            id = R.id.lottiePKFlag;
            ImageView lottiePKFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lottiePKFlag == null) {
                break missingId;
            }

            id = R.id.lottiePKStart;
            LottieAnimationView lottiePKStart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottiePKStart == null) {
                break missingId;
            }

            id = R.id.pkBar;
            PkBar pkBar = (PkBar) ViewBindings.findChildViewById(rootView, id);
            if (pkBar == null) {
                break missingId;
            }

            id = R.id.pkingGroup;
            Group pkingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (pkingGroup == null) {
                break missingId;
            }

            id = R.id.rvLeft;
            RecyclerView rvLeft = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLeft == null) {
                break missingId;
            }

            id = R.id.rvRight;
            RecyclerView rvRight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRight == null) {
                break missingId;
            }

            id = R.id.tvBottomFlag;
            TextView tvBottomFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomFlag == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvLeftName;
            TextView tvLeftName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftName == null) {
                break missingId;
            }

            id = R.id.tvLeftQueue;
            TextView tvLeftQueue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftQueue == null) {
                break missingId;
            }

            id = R.id.tvLeftSupport;
            TextView tvLeftSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftSupport == null) {
                break missingId;
            }

            id = R.id.tvRightName;
            TextView tvRightName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightName == null) {
                break missingId;
            }

            id = R.id.tvRightQueue;
            TextView tvRightQueue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightQueue == null) {
                break missingId;
            }

            id = R.id.tvRightSupport;
            TextView tvRightSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightSupport == null) {
                break missingId;
            }

            id = R.id.tvStartOrEnd;
            TextView tvStartOrEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartOrEnd == null) {
                break missingId;
            }

            id = R.id.tvSurrender;
            TextView tvSurrender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSurrender == null) {
                break missingId;
            }

            // Reached only when all nineteen views were found; arguments follow the constructor's
            // parameter order, which matches the lookup order.
            return new CVpLayoutPkBinding(rootView, bgPanel, ivLeftPlayer, ivRightPlayer,
                    lottiePKFlag, lottiePKStart, pkBar, pkingGroup, rvLeft, rvRight, tvBottomFlag,
                    tvCountDown, tvLeftName, tvLeftQueue, tvLeftSupport, tvRightName, tvRightQueue,
                    tvRightSupport, tvStartOrEnd, tvSurrender);
        }
        // Only on failure is the numeric id converted into its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is {@code null}.
     */
    @NonNull
    public static CVpLayoutPkBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The explicit check keeps the stated contract even when a caller ignores @NonNull,
        // failing before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are attached to parent here, so bind searches parent and returns a
        // holder rooted at it.
        inflater.inflate(R.layout.c_vp_layout_pk, parent);
        return bind(parent);
    }
}
