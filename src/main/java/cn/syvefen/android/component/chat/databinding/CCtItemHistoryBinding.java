/*
 * Binds the c_ct_item_history layout, a ConstraintLayout root with three TextViews and a
 * RingAvatarView, to final fields. Both inflate overloads pass the new view to bind. bind looks up
 * the four children in turn and returns a binding only when all of them exist; otherwise it throws
 * and names the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView descTv;
    /**
     * Cast to RingAvatarView in bind, so img_head in the layout must be that class or a subclass,
     * or a ClassCastException follows.
     */
    @NonNull
    public final RingAvatarView imgHead;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvName;

    /**
     * Private. bind calls it only after it has confirmed that every child is present.
     */
    private CCtItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
                                  @NonNull RingAvatarView imgHead, @NonNull TextView timeTv, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.imgHead = imgHead;
        this.timeTv = timeTv;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is used only for layout params, and attaching happens by hand below. Passing
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_ct_item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The search starts at rootView's children, so an id set on the root ConstraintLayout
            // itself would not be found and would count as missing.
            id = R.id.descTv;
            TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView imgHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CCtItemHistoryBinding((ConstraintLayout) rootView, descTv, imgHead, timeTv,
                    tvName);
        }
        // Runs only after a break. The message names the first absent view in the order descTv,
        // img_head, timeTv, tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
