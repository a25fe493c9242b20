/*
 * Binds the l_cm_item_edit_func_font_word layout, a ConstraintLayout root holding an ImageView, a
 * MateImageView and a LottieAnimationView, to final fields. Either inflate overload inflates the
 * layout unattached and passes the root to bind. bind looks up iconDownload, ivBeautifyIcon and
 * lotDownloading in that order, stopping at the first one that is absent. A missing view raises a
 * NullPointerException with that id's resource name. Once all three are found, it constructs the
 * binding around them.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmItemEditFuncFontWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final MateImageView ivBeautifyIcon;

    @NonNull
    public final LottieAnimationView lotDownloading;

    private LCmItemEditFuncFontWordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconDownload, @NonNull MateImageView ivBeautifyIcon,
            @NonNull LottieAnimationView lotDownloading) {
        this.rootView = rootView;
        this.iconDownload = iconDownload;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.lotDownloading = lotDownloading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemEditFuncFontWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncFontWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind sees the layout root; with attachToParent true,
        // addView attaches it and parent must be non-null.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_font_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncFontWordBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Each lookup sets id before searching, so a break carries the id that failed. For
        // example, a missing lotDownloading leaves id at R.id.lotDownloading after iconDownload
        // and ivBeautifyIcon were found.
        missingId: {
            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            id = R.id.ivBeautifyIcon;
            // findChildViewById returns whatever type the variable asks for, so the view under
            // R.id.ivBeautifyIcon must be a MateImageView or this assignment throws
            // ClassCastException.
            MateImageView ivBeautifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyIcon == null) {
                break missingId;
            }

            id = R.id.lotDownloading;
            LottieAnimationView lotDownloading = ViewBindings.findChildViewById(rootView, id);
            if (lotDownloading == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new LCmItemEditFuncFontWordBinding((ConstraintLayout) rootView, iconDownload,
                    ivBeautifyIcon, lotDownloading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
