/*
 * Binds a selectable setting item: a ConstraintLayout root with a check ImageView, a description
 * and a title. inflate builds the view from the layout and hands it to bind. bind resolves the
 * three children by id and either returns a binding with every field set or throws naming the
 * first missing id. Callers then work with the views through the public final fields.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStItemWatchingSettingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView title;

    private CStItemWatchingSettingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView check, @NonNull TextView desc, @NonNull TextView title) {
        this.rootView = rootView;
        this.check = check;
        this.desc = desc;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemWatchingSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemWatchingSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. The parent, if given, only shapes layout
        // params until the explicit addView, which runs only for attachToParent true.
        View root = inflater.inflate(R.layout.c_st_item_watching_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemWatchingSettingItemBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing id is reported below.
        int id;
        // The lookups run check, desc, then title. If desc and title are both absent, the block
        // breaks after the second lookup and the error names desc.
        missingId: {
            id = R.id.check;
            ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // A missing title is reported only when check and desc were both found. Otherwise an
            // earlier break wins.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Control reaches this point only after all three lookups returned non-null views. The
            // root must be a ConstraintLayout, or the cast throws.
            return new CStItemWatchingSettingItemBinding((ConstraintLayout) rootView, check, desc,
                    title);
        }
        // Reached only through a break, so id is the failing child's resource. getResourceName
        // makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
