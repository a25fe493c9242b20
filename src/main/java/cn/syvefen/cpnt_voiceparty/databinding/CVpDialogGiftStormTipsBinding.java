/*
 * Inflates the c_vp_dialog_gift_storm_tips layout and exposes its LinearLayout root plus five
 * required children: a close image, a second image and three text views. Each inflate path ends in
 * bind, which checks every child by id before building the object. As a result, a binding exists
 * only when the whole set of views is present, and a missing view fails at once with the name of
 * its id rather than later as a null field.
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

public final class CVpDialogGiftStormTipsBinding implements ViewBinding {
    /**
     * Returned by getRoot. Bind casts the view it receives to LinearLayout, so the layout's top
     * element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView lottieImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, once every argument has been checked for null. It just stores the
     * references.
     */
    private CVpDialogGiftStormTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView lottieImg, @NonNull TextView tvContent, @NonNull TextView tvSure,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.lottieImg = lottieImg;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogGiftStormTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; parent, if given, shapes the layout params, and addView
     * attaches the root only when attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static CVpDialogGiftStormTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_gift_storm_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, from img_close through tv_title. For example, if tv_content is
     * missing, the two image lookups succeed, id becomes R.id.tv_content, tv_sure and tv_title are
     * never looked up, and the exception names tv_content.
     */
    @NonNull
    public static CVpDialogGiftStormTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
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

            id = R.id.tv_sure;
            TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogGiftStormTipsBinding((LinearLayout) rootView, imgClose, lottieImg,
                    tvContent, tvSure, tvTitle);
        }
        // The id kept from the failed step becomes its resource name here, which fails fast
        // instead of returning a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
