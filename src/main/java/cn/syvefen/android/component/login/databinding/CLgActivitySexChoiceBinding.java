/*
 * Binds the views of the sex-choice layout to typed fields: a back icon, two frames, three text
 * views and the root. inflate() builds the layout and passes the root to bind(), which looks
 * children up by id in a fixed order and throws a NullPointerException naming the first one
 * missing. The object only keeps references, and rootView and layoutRoot refer to the same root.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * 性别选择
 */
public final class CLgActivitySexChoiceBinding implements ViewBinding {
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FrameLayout flFemale;

    @NonNull
    public final FrameLayout flMale;

    /**
     * This is the root itself, cast rather than found by id, so it is identical to what getRoot()
     * returns.
     */
    @NonNull
    public final HandleDispatchConstraintLayout layoutRoot;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvTitle;

    private CLgActivitySexChoiceBinding(@NonNull HandleDispatchConstraintLayout rootView,
                                        @NonNull ImageView backIcon, @NonNull FrameLayout flFemale,
                                        @NonNull FrameLayout flMale, @NonNull HandleDispatchConstraintLayout layoutRoot,
                                        @NonNull TextView tvFemale, @NonNull TextView tvMale,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.flFemale = flFemale;
        this.flMale = flMale;
        this.layoutRoot = layoutRoot;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivitySexChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivitySexChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters. When attachToParent is true, parent
        // must not be null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_lg_activity_sex_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivitySexChoiceBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just attempted. On a break out of the block below,
        // it names the missing view.
        int id;
        missingId:
        {
            id = R.id.back_icon;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.fl_female;
            FrameLayout flFemale = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFemale == null) {
                break missingId;
            }

            id = R.id.fl_male;
            FrameLayout flMale = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flMale == null) {
                break missingId;
            }

            // If back_icon, fl_female and fl_male were found, a root that is not a
            // HandleDispatchConstraintLayout throws ClassCastException here, before the text views
            // are checked.
            HandleDispatchConstraintLayout layoutRoot = (HandleDispatchConstraintLayout) rootView;

            id = R.id.tv_female;
            TextView tvFemale = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView tvMale = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMale == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments must match the constructor order. flFemale and flMale, and tvFemale,
            // tvMale and tvTitle, share types, so a swap would still compile but bind the wrong
            // views.
            return new CLgActivitySexChoiceBinding((HandleDispatchConstraintLayout) rootView, backIcon,
                    flFemale, flMale, layoutRoot, tvFemale, tvMale, tvTitle);
        }
        // getResourceName gives the full package:type/entry name. A missing tv_male, for example,
        // yields a message ending in "id/tv_male".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
