/*
 * Binds the layout for one avatar entry in a selection list: a LinearLayout root holding a
 * selection mark image, an avatar image and a name label. inflate inflates the layout and hands
 * the root to bind, which finds the three children by id and builds the binding, or throws naming
 * the first one not found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniverseSelectAvatarItemBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so the item layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final MateImageView mivAvatar;

    @NonNull
    public final TextView tvName;

    private LCmMetaUniverseSelectAvatarItemBinding(@NonNull LinearLayout rootView,
                                                   @NonNull ImageView ivSelected, @NonNull MateImageView mivAvatar,
                                                   @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.mivAvatar = mivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaUniverseSelectAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root without parent layout params, which the caller must add to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniverseSelectAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is set the root is added just below, after
        // parent has supplied its layout params.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_select_avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniverseSelectAvatarItemBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id kept for the error message below.
        int id;
        // Order matters only for the error: with ivSelected and tvName both absent, the exception
        // names ivSelected, the first one checked.
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.mivAvatar;
            MateImageView mivAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Built only after all three views were found, so none of the fields can hold null.
            return new LCmMetaUniverseSelectAvatarItemBinding((LinearLayout) rootView, ivSelected,
                    mivAvatar, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
