/*
 * Holds typed references to the views of the c_ct_ease_widget_title_bar layout, so callers can
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods, both of which end in bind, or passes an already inflated view straight to
 * bind. bind looks up twenty child views by id and stops with a NullPointerException at the first
 * one that is absent. It then casts the top view to LinearLayout and hands everything to the
 * private constructor. The resulting object only stores these references; it makes no further
 * lookups and shares no state with other instances.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtEaseWidgetTitleBarBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind stores the same LinearLayout here and in
     * the public root field, so both refer to one object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and is filled once in bind from the view whose id matches
     * its name. None is null after construction, because bind throws before building the object if
     * any lookup fails.
     */
    @NonNull
    public final GifImageView gifRingmate;

    @NonNull
    public final ImageView imgSpeedRate;

    @NonNull
    public final ImageView ivAlias;

    @NonNull
    public final ImageView ivNoDisturb;

    @NonNull
    public final ImageView ivWireHead;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RelativeLayout relRingmate;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout rightLayout;

    /**
     * Not a child view: bind passes root_ here, so this is the same object as rootView and as the
     * result of getRoot(), exposed publicly under the name root.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RingRedDotView textNewMessage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvFollowInvisible;

    @NonNull
    public final TextView tvOriginTitle;

    @NonNull
    public final TextView tvRingmateSpeed;

    @NonNull
    public final TextView tvSpeedRate;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor copies the references without checking or touching the views.
     */
    private CCtEaseWidgetTitleBarBinding(@NonNull final LinearLayout rootView,
                                         @NonNull final GifImageView gifRingmate,
                                         @NonNull final ImageView imgSpeedRate,
                                         @NonNull final ImageView ivAlias,
                                         @NonNull final ImageView ivNoDisturb,
                                         @NonNull final ImageView ivWireHead,
                                         @NonNull final ImageView leftImage,
                                         @NonNull final RelativeLayout leftLayout,
                                         @NonNull final LinearLayout llTitle,
                                         @NonNull final RelativeLayout relRingmate,
                                         @NonNull final ImageView rightImage,
                                         @NonNull final RelativeLayout rightLayout,
                                         @NonNull final LinearLayout root,
                                         @NonNull final RingRedDotView textNewMessage,
                                         @NonNull final TextView title,
                                         @NonNull final TextView titleLabel,
                                         @NonNull final RelativeLayout titleLayout,
                                         @NonNull final TextView tvFollow,
                                         @NonNull final TextView tvFollowInvisible,
                                         @NonNull final TextView tvOriginTitle,
                                         @NonNull final TextView tvRingmateSpeed,
                                         @NonNull final TextView tvSpeedRate) {
        this.rootView = rootView;
        this.gifRingmate = gifRingmate;
        this.imgSpeedRate = imgSpeedRate;
        this.ivAlias = ivAlias;
        this.ivNoDisturb = ivNoDisturb;
        this.ivWireHead = ivWireHead;
        this.leftImage = leftImage;
        this.leftLayout = leftLayout;
        this.llTitle = llTitle;
        this.relRingmate = relRingmate;
        this.rightImage = rightImage;
        this.rightLayout = rightLayout;
        // Receives the same LinearLayout that was stored in rootView above.
        this.root = root;
        this.textNewMessage = textNewMessage;
        this.title = title;
        this.titleLabel = titleLabel;
        this.titleLayout = titleLayout;
        this.tvFollow = tvFollow;
        this.tvFollowInvisible = tvFollowInvisible;
        this.tvOriginTitle = tvOriginTitle;
        this.tvRingmateSpeed = tvRingmateSpeed;
        this.tvSpeedRate = tvSpeedRate;
    }

    /**
     * Returns the top LinearLayout, the same object as the root field; this is the view a caller
     * adds to a window or container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root carries no layout
     * parameters from a container until the caller adds it somewhere.
     */
    @NonNull
    public static CCtEaseWidgetTitleBarBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because the view is then added with parent.addView.
     */
    @NonNull
    public static CCtEaseWidgetTitleBarBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters suited
        // to parent while leaving the adding to the step below. The view returned here is
        // therefore the layout's own top view rather than the parent.
        final View root = inflater.inflate(R.layout.c_ct_ease_widget_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any adding, so a missing child view still throws after the root has
        // already been placed in parent.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout. root must be a LinearLayout and each id below
     * must resolve under it with the expected class; otherwise a ClassCastException or
     * NullPointerException follows.
     */
    @NonNull
    public static CCtEaseWidgetTitleBarBinding bind(@NonNull final View root) {
        // Each lookup searches below root for the id and casts the result. A view that is found
        // but has another class fails the cast instead of returning null.
        GifImageView gifRingmate = (GifImageView) ViewBindings.findChildViewById(root, R.id.gif_ringmate);
        // The checks run in field order and the first absent view ends bind. For a layout missing
        // both iv_alias and title, the message names only iv_alias.
        if (gifRingmate == null) {
            // The message appends the full resource name (package, type and entry) of the missing
            // id, to show which view was absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.gif_ringmate)));
        }
        ImageView imgSpeedRate = (ImageView) ViewBindings.findChildViewById(root, R.id.img_speed_rate);
        if (imgSpeedRate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.img_speed_rate)));
        }
        ImageView ivAlias = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_alias);
        if (ivAlias == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.iv_alias)));
        }
        ImageView ivNoDisturb = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_no_disturb);
        if (ivNoDisturb == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.iv_no_disturb)));
        }
        ImageView ivWireHead = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_wire_head);
        if (ivWireHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.iv_wire_head)));
        }
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(root, R.id.left_image);
        if (leftImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.left_image)));
        }
        RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.left_layout);
        if (leftLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.left_layout)));
        }
        LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_title);
        if (llTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ll_title)));
        }
        RelativeLayout relRingmate = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rel_ringmate);
        if (relRingmate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rel_ringmate)));
        }
        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(root, R.id.right_image);
        if (rightImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.right_image)));
        }
        RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.right_layout);
        if (rightLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.right_layout)));
        }
        // The root is not looked up by id; it is cast directly and later stored in both rootView
        // and root.
        LinearLayout root_ = (LinearLayout) root;
        RingRedDotView textNewMessage = (RingRedDotView) ViewBindings.findChildViewById(root, R.id.text_new_message);
        if (textNewMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.text_new_message)));
        }
        TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.title)));
        }
        TextView titleLabel = (TextView) ViewBindings.findChildViewById(root, R.id.title_label);
        if (titleLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.title_label)));
        }
        // This id is camel case, unlike the snake-case ids around it, so a rename in the layout
        // must keep R.id.titleLayout in step.
        RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.titleLayout);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.titleLayout)));
        }
        TextView tvFollow = (TextView) ViewBindings.findChildViewById(root, R.id.tv_follow);
        if (tvFollow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_follow)));
        }
        TextView tvFollowInvisible = (TextView) ViewBindings.findChildViewById(root, R.id.tv_follow_invisible);
        if (tvFollowInvisible == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_follow_invisible)));
        }
        TextView tvOriginTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_origin_title);
        if (tvOriginTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_origin_title)));
        }
        TextView tvRingmateSpeed = (TextView) ViewBindings.findChildViewById(root, R.id.tv_ringmate_speed);
        if (tvRingmateSpeed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_ringmate_speed)));
        }
        TextView tvSpeedRate = (TextView) ViewBindings.findChildViewById(root, R.id.tv_speed_rate);
        if (tvSpeedRate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_speed_rate)));
        }
        // root_ appears twice, filling rootView and the public root field with the same object.
        return new CCtEaseWidgetTitleBarBinding(root_, gifRingmate, imgSpeedRate,
                ivAlias, ivNoDisturb, ivWireHead, leftImage, leftLayout, llTitle, relRingmate,
                rightImage, rightLayout, root_, textNewMessage, title, titleLabel, titleLayout,
                tvFollow, tvFollowInvisible, tvOriginTitle, tvRingmateSpeed, tvSpeedRate);
    }
}
