/*
 * Binds a group settings header whose layout is inflated straight into a caller-supplied parent.
 * The parent itself becomes the binding's root. Unlike the other bindings, there is no unattached
 * inflate and no cast of the root. Five required views are looked up in order, and the first one
 * missing ends in a NullPointerException naming its id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupSettingHeadViewBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever parent or view was given, not a view created by this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView groupAvatar;

    @NonNull
    public final TextView groupDesc;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final View redPoint;

    private CCtGroupSettingHeadViewBinding(@NonNull View rootView, @NonNull ImageView groupAvatar, @NonNull TextView groupDesc, @NonNull TextView groupName, @NonNull ImageView imageArrow, @NonNull View redPoint) {
        this.rootView = rootView;
        this.groupAvatar = groupAvatar;
        this.groupDesc = groupDesc;
        this.groupName = groupName;
        this.imageArrow = imageArrow;
        this.redPoint = redPoint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSettingHeadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // The annotation is not checked at runtime. A null parent is rejected here with a
        // NullPointerException whose message is "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the layout's content to parent,
        // so no separate addView step exists. Each call adds another copy of the content to the
        // same parent.
        inflater.inflate(R.layout.c_ct_group_setting_head_view, parent);
        // Binding the parent means the lookups search under parent, where the inflated content now
        // sits.
        return bind(parent);
    }

    @NonNull
    public static CCtGroupSettingHeadViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves id at the lookup that failed. For example, if the first four views are
        // found but red_point is not, the message names R.id.red_point.
        missingId: {
            id = R.id.group_avatar;
            ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.group_desc;
            TextView groupDesc = ViewBindings.findChildViewById(rootView, id);
            if (groupDesc == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.red_point;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            // No cast is made here, so any View can serve as the root when bind is called
            // directly.
            return new CCtGroupSettingHeadViewBinding(rootView, groupAvatar, groupDesc, groupName,
                    imageArrow, redPoint);
        }
        // The numeric id is converted to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
