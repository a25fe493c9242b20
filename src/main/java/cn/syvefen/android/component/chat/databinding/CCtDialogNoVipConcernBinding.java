/*
 * Binds the c_ct_dialog_no_vip_concern layout, whose root is a RelativeLayout, to six typed child
 * fields. Both inflate methods hand the inflated root to bind, which can also be called directly
 * on a root inflated elsewhere. bind checks every child before any instance exists, so a
 * constructed binding never holds a missing view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogNoVipConcernBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView buy;
    @NonNull
    public final TextView des;
    /**
     * In this layout, fl_goIntroduce is a TextView, not a container.
     */
    @NonNull
    public final TextView flGoIntroduce;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView title;

    private CCtDialogNoVipConcernBinding(@NonNull RelativeLayout rootView, @NonNull TextView buy, @NonNull TextView des, @NonNull TextView flGoIntroduce, @NonNull ImageView image, @NonNull ImageView imgClose, @NonNull TextView title) {
        this.rootView = rootView;
        this.buy = buy;
        this.des = des;
        this.flGoIntroduce = flGoIntroduce;
        this.image = image;
        this.imgClose = imgClose;
        this.title = title;
    }

    /**
     * Checks six IDs in order and breaks off at the first child not found. The last value written
     * to id becomes the resource name in the exception. For example, if buy, des and
     * fl_goIntroduce are found but image is not, id is R.id.image, and img_close and title are
     * skipped.
     */
    @NonNull
    public static CCtDialogNoVipConcernBinding bind(@NonNull View view) {
        int id = R.id.buy;
        TextView buy = (TextView) ViewBindings.findChildViewById(view, id);
        if (buy != null) {
            id = R.id.des;
            TextView des = (TextView) ViewBindings.findChildViewById(view, id);
            if (des != null) {
                id = R.id.fl_goIntroduce;
                // The cast throws ClassCastException if this layout gives fl_goIntroduce a view
                // type other than TextView.
                TextView flGoIntroduce = (TextView) ViewBindings.findChildViewById(view, id);
                if (flGoIntroduce != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = R.id.img_close;
                        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgClose != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                // Only the root is cast without a lookup; a root other than a
                                // RelativeLayout throws ClassCastException.
                                return new CCtDialogNoVipConcernBinding((RelativeLayout) view, buy, des, flGoIntroduce, image, imgClose, title);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and leaves the view unattached.
     */
    @NonNull
    public static CCtDialogNoVipConcernBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot stays false so that bind always receives the inflated root, not the parent. A
     * true attachToParent with a null viewGroup fails in addView.
     */
    @NonNull
    public static CCtDialogNoVipConcernBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_no_vip_concern, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
