/*
 * Binds c_ct_alert_no_permmition, exposing its RelativeLayout root, a close image, a ring image,
 * the root again as rlAlert, and a content text view. inflate builds the view tree and calls bind.
 * bind looks up the three children in order and throws NullPointerException naming the first
 * missing id, or otherwise returns the binding.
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

public final class CCtAlertNoPermmitionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgAlertClose;

    @NonNull
    public final ImageView imgRing;

    /**
     * The same RelativeLayout object as rootView; bind casts the root and passes it for both.
     */
    @NonNull
    public final RelativeLayout rlAlert;

    @NonNull
    public final TextView tvAlertContent;

    private CCtAlertNoPermmitionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAlertClose, @NonNull ImageView imgRing, @NonNull RelativeLayout rlAlert, @NonNull TextView tvAlertContent) {
        this.rootView = rootView;
        this.imgAlertClose = imgAlertClose;
        this.imgRing = imgRing;
        this.rlAlert = rlAlert;
        this.tvAlertContent = tvAlertContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAlertNoPermmitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAlertNoPermmitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation; attaching is manual below, so a
        // null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.c_ct_alert_no_permmition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAlertNoPermmitionBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in the order img_alert_close, img_ring, tv_alert_content. A null result
        // breaks out with id holding that view's id.
        missingId: {
            id = R.id.img_alert_close;
            ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
            if (imgAlertClose == null) {
                break missingId;
            }

            id = R.id.img_ring;
            ImageView imgRing = ViewBindings.findChildViewById(rootView, id);
            if (imgRing == null) {
                break missingId;
            }

            // The cast sits between the lookups, so missing close or ring images are reported
            // before a wrong root type raises ClassCastException.
            RelativeLayout rlAlert = (RelativeLayout) rootView;
            id = R.id.tv_alert_content;
            TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertContent == null) {
                break missingId;
            }

            return new CCtAlertNoPermmitionBinding((RelativeLayout) rootView, imgAlertClose, imgRing,
                    rlAlert, tvAlertContent);
        }
        // id names the view whose lookup failed; getResourceName gives it as package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
