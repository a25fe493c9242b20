/*
 * Binds the c_ct_dialog_no_vip layout, whose root is a LinearLayout, to typed view fields. Callers
 * can inflate the layout through either inflate method, or pass an already inflated root to bind.
 * Both paths end in bind, which finds five children by ID and builds one immutable instance.
 * getRoot returns the root to show.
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

public final class CCtDialogNoVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flGoIntroduce;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvGoIntroduce;
    @NonNull
    public final TextView tvNoContent;
    @NonNull
    public final TextView tvVipTitle;

    private CCtDialogNoVipBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flGoIntroduce, @NonNull ImageView imgClose, @NonNull TextView tvGoIntroduce, @NonNull TextView tvNoContent, @NonNull TextView tvVipTitle) {
        this.rootView = rootView;
        this.flGoIntroduce = flGoIntroduce;
        this.imgClose = imgClose;
        this.tvGoIntroduce = tvGoIntroduce;
        this.tvNoContent = tvNoContent;
        this.tvVipTitle = tvVipTitle;
    }

    /**
     * Looks up the children in a fixed order and stops at the first one not found. id always holds
     * the ID last tried, so the exception names exactly that view. For example, if tv_goIntroduce
     * is missing, tv_no_content and tv_vip_title are never looked up, and the message ends with
     * tv_goIntroduce's resource name.
     */
    @NonNull
    public static CCtDialogNoVipBinding bind(@NonNull View view) {
        int id = R.id.fl_goIntroduce;
        FrameLayout flGoIntroduce = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flGoIntroduce != null) {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgClose != null) {
                id = R.id.tv_goIntroduce;
                TextView tvGoIntroduce = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvGoIntroduce != null) {
                    id = R.id.tv_no_content;
                    TextView tvNoContent = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvNoContent != null) {
                        id = R.id.tv_vip_title;
                        TextView tvVipTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvVipTitle != null) {
                            // The root is not looked up but cast, so a root that is not a
                            // LinearLayout fails here with ClassCastException.
                            return new CCtDialogNoVipBinding((LinearLayout) view, flGoIntroduce, imgClose, tvGoIntroduce, tvNoContent, tvVipTitle);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and stays detached.
     */
    @NonNull
    public static CCtDialogNoVipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself when asked. viewGroup must be non-null whenever attachToParent is true, because
     * addView is called on it.
     */
    @NonNull
    public static CCtDialogNoVipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_no_vip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
