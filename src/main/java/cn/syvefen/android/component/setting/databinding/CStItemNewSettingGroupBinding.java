/*
 * Wraps a group-header row whose root view is itself a TextView, so the binding holds that one
 * view twice, as root and as groupText. Callers either use inflate, which creates the view from
 * the layout and passes it to bind, or call bind on a view they already have.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

public final class CStItemNewSettingGroupBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView groupText;

    private CStItemNewSettingGroupBinding(@NonNull TextView rootView, @NonNull TextView groupText) {
        this.rootView = rootView;
        this.groupText = groupText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemNewSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemNewSettingGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView call below. When attachToParent is true,
        // parent must be non-null or that call throws.
        View root = inflater.inflate(R.layout.c_st_item_new_setting_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemNewSettingGroupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup happens here: the root itself is the group text. A root of any other type
        // throws ClassCastException at this cast.
        TextView groupText = (TextView) rootView;

        return new CStItemNewSettingGroupBinding((TextView) rootView, groupText);
    }
}
