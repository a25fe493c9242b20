/*
 * Binds the c_sq_records_tab_textview_square layout to typed references. The inflate overloads
 * build the view tree and pass it to bind. bind finds the tv_tab text view and the viewLine image
 * view under the root and wraps them with the ConstraintLayout root in one holder whose fields
 * never change. Callers read tvTab and viewLine directly and take the root from getRoot to place
 * it on screen.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqRecordsTabTextviewSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTab;
    @NonNull
    public final ImageView viewLine;

    private CSqRecordsTabTextviewSquareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTab, @NonNull ImageView viewLine) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqRecordsTabTextviewSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams, and
        // nothing is attached, so the caller must add getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqRecordsTabTextviewSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets a non-null parent supply LayoutParams without attaching;
        // attaching is done separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_sq_records_tab_textview_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqRecordsTabTextviewSquareBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so after a break id still names the first view
        // that was absent. With tv_tab found and viewLine missing, the message ends with the
        // resource name of viewLine.
        missingId: {
            id = R.id.tv_tab;
            TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            ImageView viewLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new CSqRecordsTabTextviewSquareBinding((ConstraintLayout) rootView, tvTab, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
