/*
 * Binds the c_vp_activity_ringhouse_setting layout to typed fields. The static inflate overloads
 * create the view tree and delegate to bind. bind finds six required child views by id and hands
 * them, with the root, to the private constructor. A binding exists only when every lookup
 * succeeds; otherwise the first id that was not found is reported in a NullPointerException.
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

public final class CVpActivityRinghouseSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final ImageView switchView;

    @NonNull
    public final TextView tvTitle;

    private CVpActivityRinghouseSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView desc, @NonNull View dividerLine, @NonNull ImageView iconBack,
            @NonNull TextView mainTitle, @NonNull ImageView switchView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.desc = desc;
        this.dividerLine = dividerLine;
        this.iconBack = iconBack;
        this.mainTitle = mainTitle;
        this.switchView = switchView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRinghouseSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRinghouseSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_activity_ringhouse_setting, parent, false);
        // Adding the root here rather than through inflate keeps root as the layout root that bind
        // expects; parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRinghouseSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order of the fields; the first null breaks out of the block with id
        // still set to that lookup's id, skipping the rest.
        missingId: {
            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.icon_back;
            ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.switch_view;
            ImageView switchView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all six views were found, so every constructor argument is
            // non-null.
            return new CVpActivityRinghouseSettingBinding((ConstraintLayout) rootView, desc, dividerLine,
                    iconBack, mainTitle, switchView, tvTitle);
        }
        // Converts the int id to a name such as one ending in id/divider_line, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
