/*
 * Wraps the protocol-screen layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate overload inflates the layout resource and hands the root to
 * bind, which resolves each child by id and passes them all to the private constructor. bind can
 * also be called on its own for a view tree already built from the same layout. The binding keeps
 * no state beyond these references, and one is only created after every required child has been
 * found, so no field is ever null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniverseProtocolActivityBinding implements ViewBinding {
    /**
     * Root handed back by getRoot; bind casts whatever view it receives to FrameLayout, so the
     * layout's top element must be one or bind fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    /**
     * Same object as rootView: bind stores the root itself here instead of searching for a child,
     * so flContentView and getRoot() return one view.
     */
    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final LinearLayout llAiCamera;

    @NonNull
    public final LinearLayout loginNewAgreementRoot;

    @NonNull
    public final MateImageView mivBg;

    @NonNull
    public final TextView tvAICamera;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvProtocolDesc;

    @NonNull
    public final TextView tvSelect;

    private LCmMetaUniverseProtocolActivityBinding(@NonNull FrameLayout rootView,
                                                   @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView,
                                                   @NonNull ImageView ivAgreement, @NonNull LinearLayout llAiCamera,
                                                   @NonNull LinearLayout loginNewAgreementRoot, @NonNull MateImageView mivBg,
                                                   @NonNull TextView tvAICamera, @NonNull TextView tvAgreement,
                                                   @NonNull TextView tvProtocolDesc, @NonNull TextView tvSelect) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.flContentView = flContentView;
        this.ivAgreement = ivAgreement;
        this.llAiCamera = llAiCamera;
        this.loginNewAgreementRoot = loginNewAgreementRoot;
        this.mivBg = mivBg;
        this.tvAICamera = tvAICamera;
        this.tvAgreement = tvAgreement;
        this.tvProtocolDesc = tvProtocolDesc;
        this.tvSelect = tvSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static LCmMetaUniverseProtocolActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniverseProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but a non-null parent still supplies the
        // layout params; attaching happens on the next lines so the root is added once, and only
        // when asked.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_protocol_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniverseProtocolActivityBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id kept for the error message below.
        int id;
        // Lookups run in this fixed order and the first failure ends the block, so if both
        // ivAgreement and tvSelect were missing the message would name ivAgreement only.
        missingId: {
            id = R.id.cnbTitle;
            // findChildViewById searches below rootView, not rootView itself; the cast assumes the
            // layout declares this id with this view type.
            CommonNavigateBar cnbTitle = (CommonNavigateBar) ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            // No lookup and no null check here, since the value is rootView itself, which cannot
            // be missing.
            FrameLayout flContentView = (FrameLayout) rootView;

            id = R.id.ivAgreement;
            ImageView ivAgreement = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.llAiCamera;
            LinearLayout llAiCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAiCamera == null) {
                break missingId;
            }

            id = R.id.login_new_agreement_root;
            LinearLayout loginNewAgreementRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginNewAgreementRoot == null) {
                break missingId;
            }

            id = R.id.mivBg;
            MateImageView mivBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivBg == null) {
                break missingId;
            }

            id = R.id.tvAICamera;
            TextView tvAICamera = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAICamera == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvProtocolDesc;
            TextView tvProtocolDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProtocolDesc == null) {
                break missingId;
            }

            id = R.id.tvSelect;
            TextView tvSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; rootView goes in twice, once as the
            // root and once as flContentView.
            return new LCmMetaUniverseProtocolActivityBinding((FrameLayout) rootView, cnbTitle,
                    flContentView, ivAgreement, llAiCamera, loginNewAgreementRoot, mivBg, tvAICamera,
                    tvAgreement, tvProtocolDesc, tvSelect);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // says which view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
