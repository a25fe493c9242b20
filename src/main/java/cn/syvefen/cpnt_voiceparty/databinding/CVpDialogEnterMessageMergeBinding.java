/*
 * Inflates c_vp_dialog_enter_message_merge and binds its root ConstraintLayout to a SwitchView and
 * three TextViews. Its ids switchView, tvDesc, tvMainTitle and tvTitle match those in
 * CVpDialogEnterAnimManageBinding, but here the switch is a SwitchView rather than an ImageView
 * and the root is a ConstraintLayout. inflate always ends in bind, which resolves the four
 * children in order and throws on the first absent id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.SwitchView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogEnterMessageMergeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind only checks that a view with this id exists and is assignable to SwitchView; its state
     * is not read or set here.
     */
    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that bind, after all four lookups succeed, is the only path to an instance.
     */
    private CVpDialogEnterMessageMergeBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchView switchView, @NonNull TextView tvDesc, @NonNull TextView tvMainTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvMainTitle = tvMainTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEnterMessageMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogEnterMessageMergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's own root for bind, while a given parent still supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_enter_message_merge, parent, false);
        // A true attachToParent needs a non-null parent, which receives addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogEnterMessageMergeBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; success returns
        // from inside it.
        missingId: {
            // A view at this id of a type not assignable to SwitchView throws ClassCastException
            // instead of the missing-view exception.
            id = R.id.switchView;
            SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMainTitle;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new CVpDialogEnterMessageMergeBinding((ConstraintLayout) rootView, switchView,
                    tvDesc, tvMainTitle, tvTitle);
        }
        // Example: if switchView is absent, id is R.id.switchView and none of the three text views
        // are looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
