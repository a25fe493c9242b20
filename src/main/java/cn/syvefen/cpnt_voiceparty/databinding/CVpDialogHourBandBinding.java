/*
 * Binds the views of the c_vp_dialog_hour_band layout into one object holding a LinearLayout root,
 * two ImageViews and four TextViews. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and builds the instance only when all six are found. Otherwise it throws
 * a NullPointerException that names the first absent id. Every field is final and set once, so a
 * binding keeps pointing at the one view tree it was made from.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHourBandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView lottieImg;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOpenNow;
    @NonNull
    public final TextView tvRetract;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * succeeded.
     */
    private CVpDialogHourBandBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
                                     @NonNull ImageView lottieImg, @NonNull TextView tvContent, @NonNull TextView tvOpenNow,
                                     @NonNull TextView tvRetract, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.lottieImg = lottieImg;
        this.tvContent = tvContent;
        this.tvOpenNow = tvOpenNow;
        this.tvRetract = tvRetract;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must itself be a LinearLayout; otherwise the cast at the return throws
     * ClassCastException even after all six lookups succeed.
     */
    @NonNull
    public static CVpDialogHourBandBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The id is stored before each lookup so the code after the block can name it. If
            // tv_content and tv_title are both absent, the message names tv_content, because the
            // later lookups never run.
            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.lottie_img;
            ImageView lottieImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lottieImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_open_now;
            TextView tvOpenNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNow == null) {
                break missingId;
            }

            id = R.id.tv_retract;
            TextView tvRetract = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRetract == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogHourBandBinding((LinearLayout) rootView, imgClose, lottieImg, tvContent,
                    tvOpenNow, tvRetract, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogHourBandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHourBandBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its LayoutParams apply to the root. Attaching is done by hand so
        // that bind always gets the inflated root, not the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(R.layout.c_vp_dialog_hour_band, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
