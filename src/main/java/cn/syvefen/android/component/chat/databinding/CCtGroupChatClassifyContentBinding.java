/*
 * Binds the c_ct_group_chat_classify_content layout: a ConstraintLayout root with three required
 * children, checkBox_icon, image and text. inflate creates the tree and passes the root to bind,
 * which looks the children up in that order and hands them to the private constructor. The first
 * id not found is named in a NullPointerException, so a built binding always has all three views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupChatClassifyContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so the layout may use any view class under this id.
     */
    @NonNull
    public final View checkBoxIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    private CCtGroupChatClassifyContentBinding(@NonNull ConstraintLayout rootView, @NonNull View checkBoxIcon,
                                               @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.checkBoxIcon = checkBoxIcon;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifyContentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifyContentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.checkBox_icon;
            // There is no cast here, so this lookup fails only when the id is absent, never
            // because of the view's class.
            View checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxIcon == null) {
                break missingId;
            }

            id = R.id.image;
            // Checked after checkBox_icon, so if both are missing the error names checkBox_icon.
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout.
            return new CCtGroupChatClassifyContentBinding((ConstraintLayout) rootView, checkBoxIcon, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
