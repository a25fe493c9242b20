/*
 * Inflates the c_vp_dialog_gift_new_foolish layout and keeps typed references to its LinearLayout
 * root and five required children: two ImageViews and three TextViews. Both inflate overloads end
 * in bind, which finds each child by id and returns a binding only when all five exist. Once
 * built, the public final fields are never null, and each one points into the same view tree that
 * getRoot returns.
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

public final class CVpDialogGiftNewFoolishBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. Bind casts the given view to LinearLayout, so passing a view
     * of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    /**
     * Held as a plain ImageView. Bind casts the found view to ImageView, so the layout element
     * with this id must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView lottieImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvReceiveNow;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogGiftNewFoolishBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView lottieImg, @NonNull TextView tvContent, @NonNull TextView tvReceiveNow,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.lottieImg = lottieImg;
        this.tvContent = tvContent;
        this.tvReceiveNow = tvReceiveNow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogGiftNewFoolishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout params, then attaches the root
     * explicitly if asked. Parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static CVpDialogGiftNewFoolishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_gift_new_foolish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks img_close, lottie_img, tv_content, tv_receive_now and tv_title in that order. If only
     * tv_title is absent, four lookups succeed, id ends as R.id.tv_title, and the exception
     * message names that resource.
     */
    @NonNull
    public static CVpDialogGiftNewFoolishBinding bind(@NonNull View rootView) {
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

            id = R.id.tv_receive_now;
            TextView tvReceiveNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveNow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogGiftNewFoolishBinding((LinearLayout) rootView, imgClose, lottieImg,
                    tvContent, tvReceiveNow, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
