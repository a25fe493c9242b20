/*
 * Binds the c_ct_dialog_vip_jiasu layout, whose root is a LinearLayout holding a buy frame, a
 * close image, an intro text and a title text. Each inflate overload builds the view tree and
 * passes it to bind, which resolves the four children in order and throws if any is missing. The
 * fields expose the widgets, and getRoot returns the LinearLayout itself.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogVipJiasuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flBuy;
    @NonNull
    public final ImageView imgClose;
    /**
     * Typed LinearLayout, unlike the RelativeLayout roots of the other dialog bindings, and
     * returned as that type by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvTitle;

    private CCtDialogVipJiasuBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.flBuy = frameLayout;
        this.imgClose = imageView;
        this.tvIntro = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static CCtDialogVipJiasuBinding bind(@NonNull View view) {
        // Order of lookups is fl_buy, img_close, tv_intro, tv_title; viewId is rewritten before
        // each, so a missing tv_intro is reported even if tv_title also exists.
        int viewId = R.id.fl_buy;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.tv_intro;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    viewId = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView2 != null) {
                        // tv_intro is passed before tv_title, matching the constructor's textView
                        // then textView2 order; swapping them would cross the two fields.
                        return new CCtDialogVipJiasuBinding((LinearLayout) view, frameLayout, imageView, textView, textView2);
                    }
                }
            }
        }
        // The message carries the full resource name of the ID held in viewId at the moment the
        // lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CCtDialogVipJiasuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the layout root's layout_ attributes are ignored.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogVipJiasuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is kept false so bind gets the inflated root; when attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_vip_jiasu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
