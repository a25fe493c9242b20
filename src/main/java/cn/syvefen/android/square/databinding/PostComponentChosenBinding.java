/*
 * Gives typed access to the views of the post_component_chosen layout: two row containers, a
 * MateProgressBar and a percent label. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up each child by ID and throws as soon as one is absent. bind can also wrap
 * a view that was inflated elsewhere. Every reference is final and is set once in the private
 * constructor, so a binding never points at views from two different inflations.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.widget.view.MateProgressBar;

import androidx.viewbinding.ViewBindings;

public final class PostComponentChosenBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and reachable only through getRoot as the ViewBinding
     * contract expects.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout chosenMe;

    @NonNull
    public final LinearLayout chosenOther;

    @NonNull
    public final MateProgressBar powerProgress;

    @NonNull
    public final TextView progressPercent;

    private PostComponentChosenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chosenMe, @NonNull LinearLayout chosenOther, @NonNull MateProgressBar powerProgress, @NonNull TextView progressPercent) {
        this.rootView = rootView;
        this.chosenMe = chosenMe;
        this.chosenOther = chosenOther;
        this.powerProgress = powerProgress;
        this.progressPercent = progressPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentChosenBinding bind(@NonNull View view) {

        // Assigned before each lookup so that, after a break out of the labeled block, it still
        // holds the ID that was not found; if chosen_me resolves but chosen_other does not, the
        // exception names chosen_other and the last two lookups never run.
        int id;
        missingId:
        {
            id = R.id.chosen_me;
            LinearLayout chosenMe = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (chosenMe == null) {
                break missingId;
            }

            id = R.id.chosen_other;
            LinearLayout chosenOther = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (chosenOther == null) {
                break missingId;
            }

            id = R.id.power_progress;
            MateProgressBar powerProgress = (MateProgressBar) ViewBindings.findChildViewById(view, id);
            if (powerProgress == null) {
                break missingId;
            }

            id = R.id.progress_percent;
            TextView progressPercent = (TextView) ViewBindings.findChildViewById(view, id);
            if (progressPercent == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast requires the bound view
            // itself to be a LinearLayout, otherwise a ClassCastException is thrown instead of the
            // NullPointerException below.
            return new PostComponentChosenBinding((LinearLayout) view, chosenMe, chosenOther, powerProgress, progressPercent);
        }
        // Converts the numeric ID into its package-qualified resource name so the failure message
        // is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentChosenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentChosenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters here;
        // attaching is done explicitly on the next lines.
        View root = inflater.inflate(R.layout.post_component_chosen, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
