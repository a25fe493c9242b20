/*
 * Binds the quick environment-switch dialog layout: a title TextView and three option TextViews
 * (tvGray, tvOnline, tvTest) under a ConstraintLayout root. Callers either inflate the layout
 * resource, optionally attaching it to a parent, or give an existing root to bind. bind resolves
 * the four children by id and throws a NullPointerException naming the first one that is absent.
 * Fields are final and set once, so a binding keeps pointing at the same views.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class DialogSwtichEnvQuicklyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGray;

    @NonNull
    public final TextView tvOnline;

    @NonNull
    public final TextView tvTest;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind calls it, after confirming that none of the four TextViews is null.
     */
    private DialogSwtichEnvQuicklyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGray,
                                          @NonNull TextView tvOnline, @NonNull TextView tvTest, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvGray = tvGray;
        this.tvOnline = tvOnline;
        this.tvTest = tvTest;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwtichEnvQuicklyBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwtichEnvQuicklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root manually returns the layout's own
        // root rather than the parent. The parent still supplies layout params when it is given.
        View root = inflater.inflate(R.layout.dialog_swtich_env_quickly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSwtichEnvQuicklyBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported
        int id;
        // Checks stop at the first null: with tv_test and tv_title both missing, the exception
        // names tv_test, because it is looked up earlier.
        missingId: {
            id = R.id.tv_gray;
            TextView tvGray = ViewBindings.findChildViewById(rootView, id);
            if (tvGray == null) {
                break missingId;
            }

            id = R.id.tv_online;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tv_test;
            TextView tvTest = ViewBindings.findChildViewById(rootView, id);
            if (tvTest == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root comes last, after every child lookup has
            // succeeded.
            return new DialogSwtichEnvQuicklyBinding((ConstraintLayout) rootView, tvGray, tvOnline, tvTest, tvTitle);
        }
        // id is the id of the lookup that broke out of the block, resolved to its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
