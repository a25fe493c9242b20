/*
 * Holds typed references to the child views of the c_ct_layout_group_title layout, so callers
 * avoid repeated id lookups. inflate creates the layout and hands its root to bind. bind resolves
 * each child by id, casts it to the expected view class and passes them all to the private
 * constructor. A binding exists only when every listed view was found, and its fields never change
 * after construction. Callers either inflate through this class or call bind on a view they
 * inflated from this layout themselves.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

/**
 * The layout root must be a ConstraintLayout, because bind casts it. titleBar and getRoot both
 * return that same root object.
 */
public final class CCtLayoutGroupTitleBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same instance stored in titleBar.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final Barrier descBarrier;

    @NonNull
    public final View descGuideline;

    @NonNull
    public final GifImageView gifRingmates;

    /**
     * Holds the ViewStub, not its content. The layout it names is only created when the stub is
     * inflated; the stub then leaves the hierarchy, but this final field still refers to it.
     */
    @NonNull
    public final ViewStub groupDynamicLayout;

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
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final RingRedDotView textNewUnreadMessage;

    /**
     * Not found by id: bind fills it with the root view itself, so it always equals getRoot().
     */
    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvGroupInfo;

    @NonNull
    public final TextView tvOriginTitle;

    @NonNull
    public final TextView tvRedDot;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up
     * argument for null.
     */
    private CCtLayoutGroupTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
                                       @NonNull Barrier descBarrier, @NonNull View descGuideline, @NonNull GifImageView gifRingmates,
                                       @NonNull ViewStub groupDynamicLayout, @NonNull ImageView ivAlias, @NonNull ImageView ivNoDisturb,
                                       @NonNull ImageView ivWireHead, @NonNull ImageView leftImage, @NonNull RelativeLayout leftLayout,
                                       @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout,
                                       @NonNull RingRedDotView textNewUnreadMessage, @NonNull ConstraintLayout titleBar,
                                       @NonNull RelativeLayout titleLayout, @NonNull TextView tvGroupInfo,
                                       @NonNull TextView tvOriginTitle, @NonNull TextView tvRedDot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.descBarrier = descBarrier;
        this.descGuideline = descGuideline;
        this.gifRingmates = gifRingmates;
        this.groupDynamicLayout = groupDynamicLayout;
        this.ivAlias = ivAlias;
        this.ivNoDisturb = ivNoDisturb;
        this.ivWireHead = ivWireHead;
        this.leftImage = leftImage;
        this.leftLayout = leftLayout;
        this.rightImage = rightImage;
        this.rightLayout = rightLayout;
        this.textNewUnreadMessage = textNewUnreadMessage;
        this.titleBar = titleBar;
        this.titleLayout = titleLayout;
        this.tvGroupInfo = tvGroupInfo;
        this.tvOriginTitle = tvOriginTitle;
        this.tvRedDot = tvRedDot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks views in a fixed order and stops at the first absent one, so only one missing id is
     * reported per call even when several are gone. A view that has the right id but a different
     * class fails its cast with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static CCtLayoutGroupTitleBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Reaching the return inside this labeled block means every lookup succeeded. Any break
        // skips to the error code after the block, with id still holding the id that failed.
        missingId: {
            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.descBarrier;
            Barrier descBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (descBarrier == null) {
                break missingId;
            }

            id = R.id.descGuideline;
            View descGuideline = ViewBindings.findChildViewById(rootView, id);
            if (descGuideline == null) {
                break missingId;
            }

            id = R.id.gif_ringmates;
            GifImageView gifRingmates = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (gifRingmates == null) {
                break missingId;
            }

            id = R.id.groupDynamicLayout;
            ViewStub groupDynamicLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (groupDynamicLayout == null) {
                break missingId;
            }

            id = R.id.ivAlias;
            ImageView ivAlias = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlias == null) {
                break missingId;
            }

            id = R.id.ivNoDisturb;
            ImageView ivNoDisturb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoDisturb == null) {
                break missingId;
            }

            id = R.id.iv_wire_head;
            ImageView ivWireHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWireHead == null) {
                break missingId;
            }

            id = R.id.leftImage;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.text_new_unread_message;
            RingRedDotView textNewUnreadMessage = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (textNewUnreadMessage == null) {
                break missingId;
            }

            // Needs no null check because it is the root itself. The cast throws
            // ClassCastException if the layout root is not a ConstraintLayout, before any later
            // lookups run.
            ConstraintLayout titleBar = (ConstraintLayout) rootView;

            id = R.id.titleLayout;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvGroupInfo;
            TextView tvGroupInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupInfo == null) {
                break missingId;
            }

            id = R.id.tvOriginTitle;
            TextView tvOriginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOriginTitle == null) {
                break missingId;
            }

            id = R.id.tvRedDot;
            TextView tvRedDot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtLayoutGroupTitleBinding((ConstraintLayout) rootView, bottomLine, descBarrier,
                    descGuideline, gifRingmates, groupDynamicLayout, ivAlias, ivNoDisturb, ivWireHead, leftImage,
                    leftLayout, rightImage, rightLayout, textNewUnreadMessage, titleBar, titleLayout, tvGroupInfo,
                    tvOriginTitle, tvRedDot, tvTitle);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry (for
        // example ending in id/tvTitle), so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build layout params suited to it, but never attaches
        // here. Attaching happens separately below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_layout_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs bind on the new root, which throws if the inflated layout lacks any expected view.
        return bind(root);
    }
}
