/*
 * Binds the question page layout: its ConstraintLayout root and a FrameLayout with id fl_fragment.
 * bind() checks only for that frame and throws a NullPointerException naming it when absent.
 * rootView and clLgQuestionPageRoot both hold the same root object.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

/**
 * 问题页面
 */
public final class CLgActivityQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLgQuestionPageRoot;

    @NonNull
    public final FrameLayout flFragment;

    private CLgActivityQuestionBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clLgQuestionPageRoot,
                                       @NonNull FrameLayout flFragment) {
        this.rootView = rootView;
        this.clLgQuestionPageRoot = clLgQuestionPageRoot;
        this.flFragment = flFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView, not by the inflater. That call needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_lg_activity_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityQuestionBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException at
        // once, before the fl_fragment check.
        ConstraintLayout clLgQuestionPageRoot = (ConstraintLayout) rootView;
        int id;
        missingId:
        {
            id = R.id.fl_fragment;
            FrameLayout flFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            return new CLgActivityQuestionBinding((ConstraintLayout) rootView, clLgQuestionPageRoot,
                    flFragment);
        }
        // This line is reached only when fl_fragment was not found, so the message always names
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
