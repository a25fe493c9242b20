/*
 * Binds the l_cm_item_edit_func_template layout, a ConstraintLayout root with five children, to
 * final fields. The children are a download ImageView, a MateImageView icon, a selection view, a
 * LottieAnimationView and a name TextView. Either inflate overload inflates the layout unattached
 * and calls bind. bind searches for iconDownload, ivBeautifyIcon, ivSelected, lotDownloading and
 * tvBeautifyName in that order, and stops at the first that is absent, reporting its id in a
 * NullPointerException. Only when all five are present does it build the binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmItemEditFuncTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final MateImageView ivBeautifyIcon;

    /**
     * Declared as plain View, so any view class in the layout satisfies this lookup.
     */
    @NonNull
    public final View ivSelected;

    @NonNull
    public final LottieAnimationView lotDownloading;

    @NonNull
    public final TextView tvBeautifyName;

    private LCmItemEditFuncTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconDownload, @NonNull MateImageView ivBeautifyIcon,
            @NonNull View ivSelected, @NonNull LottieAnimationView lotDownloading,
            @NonNull TextView tvBeautifyName) {
        this.rootView = rootView;
        this.iconDownload = iconDownload;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.ivSelected = ivSelected;
        this.lotDownloading = lotDownloading;
        this.tvBeautifyName = tvBeautifyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemEditFuncTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind; a true attachToParent
        // then adds it via addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncTemplateBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // id is reassigned before each search, so a break reports the one that failed. For
        // example, if the first three are found and lotDownloading is not, the message names
        // R.id.lotDownloading and tvBeautifyName is never searched.
        missingId: {
            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            id = R.id.ivBeautifyIcon;
            MateImageView ivBeautifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyIcon == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.lotDownloading;
            LottieAnimationView lotDownloading = ViewBindings.findChildViewById(rootView, id);
            if (lotDownloading == null) {
                break missingId;
            }

            id = R.id.tvBeautifyName;
            TextView tvBeautifyName = ViewBindings.findChildViewById(rootView, id);
            if (tvBeautifyName == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null; the root must be a
            // ConstraintLayout or the cast throws.
            return new LCmItemEditFuncTemplateBinding((ConstraintLayout) rootView, iconDownload,
                    ivBeautifyIcon, ivSelected, lotDownloading, tvBeautifyName);
        }
        // getResourceName converts the int id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
