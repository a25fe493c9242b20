/*
 * Binds the five children of layout c_vp_super_transmit_view, namely a TextView, three ImageView
 * children and a LottieAnimationView, to public final fields. The inflate methods create the root
 * and hand it to bind; bind looks each id up in order and builds the object only when all five are
 * found. A missing id ends bind with a NullPointerException that names it, and a root that is not
 * a ConstraintLayout ends it with a ClassCastException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpSuperTransmitViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView superTransCount;

    @NonNull
    public final ImageView superTransCountBg;

    @NonNull
    public final ImageView superTransRedDot;

    @NonNull
    public final ImageView superTransRedPacket;

    /**
     * The only LottieAnimationView in this layout; the binding holds the reference and neither
     * starts nor stops any animation.
     */
    @NonNull
    public final LottieAnimationView superTransTopLottie;

    private CVpSuperTransmitViewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView superTransCount,
                                        @NonNull ImageView superTransCountBg,
                                        @NonNull ImageView superTransRedDot,
                                        @NonNull ImageView superTransRedPacket,
                                        @NonNull LottieAnimationView superTransTopLottie) {
        this.rootView = rootView;
        this.superTransCount = superTransCount;
        this.superTransCountBg = superTransCountBg;
        this.superTransRedDot = superTransRedDot;
        this.superTransRedPacket = superTransRedPacket;
        this.superTransTopLottie = superTransTopLottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSuperTransmitViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result stands alone until the caller attaches
        // getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSuperTransmitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attach set to false keeps the return value equal to the layout's own
        // root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.c_vp_super_transmit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSuperTransmitViewBinding bind(@NonNull View rootView) {
        // Each lookup that finds nothing leaves the block with its id for the error below.
        int id;
        // The labeled block gives every failed lookup one exit: break skips the return and lands
        // on the error lines with id set to the failing id.
        missingId:
        {
            id = R.id.superTransCount;
            TextView superTransCount = ViewBindings.findChildViewById(rootView, id);
            if (superTransCount == null) {
                break missingId;
            }

            id = R.id.superTransCountBg;
            ImageView superTransCountBg = ViewBindings.findChildViewById(rootView, id);
            if (superTransCountBg == null) {
                break missingId;
            }

            id = R.id.superTransRedDot;
            ImageView superTransRedDot = ViewBindings.findChildViewById(rootView, id);
            if (superTransRedDot == null) {
                break missingId;
            }

            id = R.id.superTransRedPacket;
            ImageView superTransRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (superTransRedPacket == null) {
                break missingId;
            }

            id = R.id.superTransTopLottie;
            LottieAnimationView superTransTopLottie = ViewBindings.findChildViewById(rootView, id);
            if (superTransTopLottie == null) {
                break missingId;
            }

            // Reached only if all five lookups returned non-null views.
            return new CVpSuperTransmitViewBinding((ConstraintLayout) rootView, superTransCount,
                    superTransCountBg, superTransRedDot, superTransRedPacket, superTransTopLottie);
        }
        // For example, if superTransRedDot is absent, id holds R.id.superTransRedDot and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
