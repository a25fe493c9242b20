/*
 * Binds the chat layout c_ct_view_msg_real_meet_widget to typed view references. inflate builds
 * the view tree from that layout and hands its root to bind. bind looks up eleven descendants by
 * id and passes them, with the root, to the private constructor. The resulting object exposes the
 * ConstraintLayout root through getRoot and each descendant as a final public field, so none of
 * them can be null or be replaced afterwards. bind can also be called directly on a tree inflated
 * elsewhere, provided that tree carries every required id.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.FlowLayoutWithMaxLine;

import androidx.viewbinding.ViewBindings;

public final class CCtViewMsgRealMeetWidgetBinding implements ViewBinding {
    /**
     * Root of the bound tree; it stays private and is handed out only through getRoot, which
     * narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMessageIdeal;

    @NonNull
    public final LinearLayout clMessageSmallImageLine;

    @NonNull
    public final MateImageView icon;

    @NonNull
    public final MateImageView ivIdealIcon;

    @NonNull
    public final MateImageView ivMessageBigImage;

    /**
     * Resolved from ll_label_line and cast to FlowLayoutWithMaxLine, so the layout must declare
     * that class or a subclass at this id, or bind fails with ClassCastException.
     */
    @NonNull
    public final FlowLayoutWithMaxLine llLabelLine;

    @NonNull
    public final ConstraintLayout rowContainer;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final TextView tvIdealTip;

    @NonNull
    public final TextView tvMatchResource;

    @NonNull
    public final TextView tvMatchTip;

    /**
     * Private, so instances come only from bind; the constructor stores each reference without
     * checks because bind has already rejected nulls.
     */
    private CCtViewMsgRealMeetWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMessageIdeal, @NonNull LinearLayout clMessageSmallImageLine,
            @NonNull MateImageView icon, @NonNull MateImageView ivIdealIcon,
            @NonNull MateImageView ivMessageBigImage, @NonNull FlowLayoutWithMaxLine llLabelLine,
            @NonNull ConstraintLayout rowContainer, @NonNull ConstraintLayout topContainer,
            @NonNull TextView tvIdealTip, @NonNull TextView tvMatchResource,
            @NonNull TextView tvMatchTip) {
        this.rootView = rootView;
        this.clMessageIdeal = clMessageIdeal;
        this.clMessageSmallImageLine = clMessageSmallImageLine;
        this.icon = icon;
        this.ivIdealIcon = ivIdealIcon;
        this.ivMessageBigImage = ivMessageBigImage;
        this.llLabelLine = llLabelLine;
        this.rowContainer = rowContainer;
        this.topContainer = topContainer;
        this.tvIdealTip = tvIdealTip;
        this.tvMatchResource = tvMatchResource;
        this.tvMatchTip = tvMatchTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required descendant in a fixed order, with one nested null check per view. id
     * is overwritten before every lookup, so when a lookup returns null, control leaves the
     * labeled block holding that id and reaches the throw. For example, if every view except
     * tv_match_tip is present, the message is built from the resource name of R.id.tv_match_tip
     * and ends in :id/tv_match_tip.
     */
    @NonNull
    public static CCtViewMsgRealMeetWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_message_ideal;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no descendant has the id.
            ConstraintLayout clMessageIdeal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMessageIdeal != null) {
                id = R.id.cl_message_small_image_line;
                LinearLayout clMessageSmallImageLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (clMessageSmallImageLine != null) {
                    id = R.id.icon;
                    MateImageView icon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.iv_ideal_icon;
                        MateImageView ivIdealIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivIdealIcon != null) {
                            id = R.id.iv_message_big_image;
                            MateImageView ivMessageBigImage = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivMessageBigImage != null) {
                                id = R.id.ll_label_line;
                                FlowLayoutWithMaxLine llLabelLine = (FlowLayoutWithMaxLine) ViewBindings.findChildViewById(rootView, id);
                                if (llLabelLine != null) {
                                    id = R.id.row_container;
                                    ConstraintLayout rowContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (rowContainer != null) {
                                        id = R.id.top_container;
                                        ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (topContainer != null) {
                                            id = R.id.tv_ideal_tip;
                                            TextView tvIdealTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvIdealTip != null) {
                                                id = R.id.tv_match_resource;
                                                TextView tvMatchResource = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMatchResource != null) {
                                                    id = R.id.tv_match_tip;
                                                    TextView tvMatchTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMatchTip != null) {
                                                        // The root is cast only here, after all lookups
                                                        // succeed, so a root that is not a ConstraintLayout
                                                        // throws ClassCastException instead of the
                                                        // missing-view exception.
                                                        return new CCtViewMsgRealMeetWidgetBinding((ConstraintLayout) rootView, clMessageIdeal, clMessageSmallImageLine, icon, ivIdealIcon, ivMessageBigImage, llLabelLine, rowContainer, topContainer, tvIdealTip, tvMatchResource, tvMatchTip);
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
        // Converts the numeric id into its full resource name, so the error names the layout id
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not resolved against a
     * container, and the view stays detached.
     */
    @NonNull
    public static CCtViewMsgRealMeetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static CCtViewMsgRealMeetWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false here and the attaching happens below, so bind gets
        // the inflated root rather than the parent; parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.c_ct_view_msg_real_meet_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
