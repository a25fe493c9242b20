/*
 * Binds activity_crash, a LinearLayout root holding one TextView, crash_log_tv. inflate builds the
 * tree and hands it to bind. bind throws naming crash_log_tv if that view is absent.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCrashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView crashLogTv;

    private ActivityCrashBinding(@NonNull LinearLayout rootView, @NonNull TextView crashLogTv) {
        this.rootView = rootView;
        this.crashLogTv = crashLogTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params. Attaching to it happens below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_crash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrashBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported.
        int id;
        // With one required view the labeled block has a single exit. Either crash_log_tv is found
        // and the binding is returned, or the break falls through to the error with id set to
        // R.id.crash_log_tv.
        missingId: {
            id = R.id.crash_log_tv;
            TextView crashLogTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (crashLogTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityCrashBinding((LinearLayout) rootView, crashLogTv);
        }
        // Converts the id to its full resource name so the exception names crash_log_tv rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
