/*
 * Binds the c_usr_school_item layout, a LinearLayout root holding one TextView, and exposes that
 * text view through a field. Both inflate overloads hand the new tree to bind, which looks up
 * school_name and throws a NullPointerException naming the id if it is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrSchoolItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView schoolName;

    private CUsrSchoolItemBinding(@NonNull LinearLayout rootView, @NonNull TextView schoolName) {
        this.rootView = rootView;
        this.schoolName = schoolName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; addView attaches afterwards and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_school_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrSchoolItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding R.id.school_name, so the error path can
        // name it.
        missingId: {
            id = R.id.school_name;
            TextView schoolName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (schoolName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new CUsrSchoolItemBinding((LinearLayout) rootView, schoolName);
        }
        // Resolves the missing id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
