/*
 * Binds the c_vp_item_base_tool layout, exposing an icon, a name text and a red-point text under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves ivIcon, tvName and tvRedPoint in that order and either returns a full holder or throws
 * a NullPointerException naming the first absent view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemBaseToolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRedPoint;

    /**
     * Private; bind calls it only after all three lookups return non-null.
     */
    private CVpItemBaseToolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvName, @NonNull TextView tvRedPoint) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvRedPoint = tvRedPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemBaseToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params; the caller adds the root to a parent
        // itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemBaseToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_base_tool, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemBaseToolBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each lookup, so after a break it names the failing view. For
        // example, a layout lacking only tvRedPoint gives a message naming tvRedPoint after the
        // first two lookups succeed.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRedPoint;
            TextView tvRedPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRedPoint == null) {
                break missingId;
            }

            return new CVpItemBaseToolBinding((ConstraintLayout) rootView, ivIcon, tvName,
                    tvRedPoint);
        }
        // getResourceName gives the package:type/name form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
