/*
 * Binds the layout of a purchase dialog, exposing an agreement checkbox image, a protocol row, an
 * avatar image and text views for name, description, price and the buy action. inflate inflates
 * the layout and calls bind, which finds the eight children by id, in order, and builds the
 * binding only when all are found; otherwise it throws with the first missing id. The root is a
 * LinearLayoutCompat, and getRoot returns that narrower type.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmNftCollectionBuyDialogBinding implements ViewBinding {
    /**
     * bind casts the incoming view to LinearLayoutCompat, so the dialog layout's top element must
     * be one.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final MateImageView mivNftAvatar;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRingCoin;

    private LCmNftCollectionBuyDialogBinding(@NonNull LinearLayoutCompat rootView,
                                             @NonNull ImageView ivAgreement, @NonNull LinearLayout llProtocol,
                                             @NonNull MateImageView mivNftAvatar, @NonNull TextView tvAgreement,
                                             @NonNull TextView tvBuy, @NonNull TextView tvDesc, @NonNull TextView tvName,
                                             @NonNull TextView tvRingCoin) {
        this.rootView = rootView;
        this.ivAgreement = ivAgreement;
        this.llProtocol = llProtocol;
        this.mivNftAvatar = mivNftAvatar;
        this.tvAgreement = tvAgreement;
        this.tvBuy = tvBuy;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvRingCoin = tvRingCoin;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNftCollectionBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNftCollectionBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; a non-null parent only supplies layout
        // params, and addView below attaches on request.
        View root = inflater.inflate(R.layout.l_cm_nft_collection_buy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNftCollectionBuyDialogBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id kept for the error message below.
        int id;
        // Each check records its id before looking up, so a break leaves id on the view that
        // failed; with ivAgreement and tvRingCoin both missing, ivAgreement is reported.
        missingId: {
            id = R.id.ivAgreement;
            ImageView ivAgreement = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.llProtocol;
            // The cast assumes the layout declares this id as a LinearLayout; a different view
            // class throws ClassCastException.
            LinearLayout llProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.mivNftAvatar;
            MateImageView mivNftAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivNftAvatar == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            TextView tvBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRingCoin;
            TextView tvRingCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRingCoin == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null, which is why every field can
            // be marked NonNull.
            return new LCmNftCollectionBuyDialogBinding((LinearLayoutCompat) rootView, ivAgreement,
                    llProtocol, mivNftAvatar, tvAgreement, tvBuy, tvDesc, tvName, tvRingCoin);
        }
        // getResourceName maps the numeric id to its resource name so the exception names the view
        // that the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
