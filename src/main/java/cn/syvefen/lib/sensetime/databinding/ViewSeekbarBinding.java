/*
 * Wraps the view_seekbar view tree in an object that holds its RelativeLayout root and its one
 * SeekBar, bound from R.id.seekBar. Both inflate overloads end in bind, which returns only when
 * the SeekBar is found, so seekBar is never null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSeekbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SeekBar seekBar;

    private ViewSeekbarBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params and never lets the inflater attach. A
        // true attachToParent therefore needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.view_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSeekbarBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block: a failed lookup throws at once, and the
        // message names the missing ID.
        int id = R.id.seekBar;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ViewSeekbarBinding((RelativeLayout) rootView, seekBar);
    }
}
