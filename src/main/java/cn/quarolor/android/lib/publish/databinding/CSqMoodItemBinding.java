/*
 * Binds the c_sq_mood_item layout, a LinearLayout root holding one ImageView, to typed fields.
 * inflate builds the layout and passes its root to bind, or callers pass an existing root to bind
 * directly. Both paths throw a NullPointerException naming the resource when the icon is absent.
 */
package cn.quarolor.android.lib.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.lib.publish.R;

import androidx.viewbinding.ViewBindings;

public final class CSqMoodItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView moodIcon;

    private CSqMoodItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView moodIcon) {
        this.rootView = rootView;
        this.moodIcon = moodIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqMoodItemBinding bind(@NonNull View rootView) {
        ImageView moodIcon;
        int id = R.id.mood_icon;
        if ((moodIcon = (ImageView) ViewBindings.findChildViewById(rootView, id))
                == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        return new CSqMoodItemBinding((LinearLayout) rootView, moodIcon);
    }

    @NonNull
    public static CSqMoodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqMoodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done apart from inflation so bind always gets this layout's own root and
        // not parent. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.c_sq_mood_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
