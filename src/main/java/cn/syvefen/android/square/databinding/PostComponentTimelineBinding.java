/*
 * Gives typed access to the views of the post_component_timeline layout under a LinearLayout root.
 * The views are two image views, six text views for day, month, year, time, an open label and a
 * top label, and a nested ConstraintLayout. The inflate overloads build the layout and pass its
 * root to bind. bind checks the nine children one after another and throws at the first missing
 * ID, so a returned binding holds every view. The constructor is private; bind is the only way to
 * create an instance.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostComponentTimelineBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the supplied view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView chosen;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView postDay;

    @NonNull
    public final TextView postMonth;

    @NonNull
    public final TextView postOpen;

    @NonNull
    public final TextView postTime;

    /**
     * A ConstraintLayout found by ID below the root, so its type is unrelated to the root's
     * LinearLayout type.
     */
    @NonNull
    public final ConstraintLayout postTimeLayout;

    @NonNull
    public final TextView postYear;

    @NonNull
    public final TextView top;

    private PostComponentTimelineBinding(@NonNull LinearLayout rootView, @NonNull ImageView chosen, @NonNull ImageView ivMore, @NonNull TextView postDay, @NonNull TextView postMonth, @NonNull TextView postOpen, @NonNull TextView postTime, @NonNull ConstraintLayout postTimeLayout, @NonNull TextView postYear, @NonNull TextView top) {
        this.rootView = rootView;
        this.chosen = chosen;
        this.ivMore = ivMore;
        this.postDay = postDay;
        this.postMonth = postMonth;
        this.postOpen = postOpen;
        this.postTime = postTime;
        this.postTimeLayout = postTimeLayout;
        this.postYear = postYear;
        this.top = top;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentTimelineBinding bind(@NonNull View view) {

        // Updated before each of the nine lookups so the exception names the first failure; if
        // post_month and top are both missing, only post_month is reported, because the block is
        // left at that point.
        int id;
        missingId:
        {
            id = R.id.chosen;
            ImageView chosen = (ImageView) ViewBindings.findChildViewById(view, id);
            if (chosen == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.post_day;
            TextView postDay = (TextView) ViewBindings.findChildViewById(view, id);
            if (postDay == null) {
                break missingId;
            }

            id = R.id.post_month;
            TextView postMonth = (TextView) ViewBindings.findChildViewById(view, id);
            if (postMonth == null) {
                break missingId;
            }

            id = R.id.post_open;
            TextView postOpen = (TextView) ViewBindings.findChildViewById(view, id);
            if (postOpen == null) {
                break missingId;
            }

            id = R.id.post_time;
            TextView postTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (postTime == null) {
                break missingId;
            }

            id = R.id.post_time_layout;
            // The cast requires the view with this ID to be a ConstraintLayout; another type
            // raises ClassCastException instead of the missing-view error.
            ConstraintLayout postTimeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (postTimeLayout == null) {
                break missingId;
            }

            id = R.id.post_year;
            TextView postYear = (TextView) ViewBindings.findChildViewById(view, id);
            if (postYear == null) {
                break missingId;
            }

            // Looked up last, so its absence is reported only when all eight earlier views exist.
            id = R.id.top;
            TextView top = (TextView) ViewBindings.findChildViewById(view, id);
            if (top == null) {
                break missingId;
            }

            // Reached only when all nine children are present; the root itself must be a
            // LinearLayout.
            return new PostComponentTimelineBinding((LinearLayout) view, chosen, ivMore, postDay, postMonth, postOpen, postTime, postTimeLayout, postYear, top);
        }
        // Resolves the numeric ID to its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false: a given parent contributes layout parameters only.
        View root = inflater.inflate(R.layout.post_component_timeline, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout lacking any of the nine IDs fails here with the exception thrown by bind.
        return bind(root);
    }

}
