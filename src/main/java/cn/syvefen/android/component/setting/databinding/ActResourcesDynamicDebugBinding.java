/*
 * Binds act_resources_dynamic_debug to typed fields: a ConstraintLayout root with one Button,
 * three EditTexts and one TextView. inflate builds the tree and passes its root to bind. bind
 * checks the five children in order and constructs the binding only when all are present;
 * otherwise it throws naming the first absent id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class ActResourcesDynamicDebugBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the given root to ConstraintLayout, so a root of another
     * class fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button2;

    /**
     * The three EditText fields differ only by a numeric suffix and map to the ids
     * editTextTextPersonName, editTextTextPersonName2 and editTextTextPersonName3. The constructor
     * takes them positionally in that order, so reordering its arguments would bind the wrong
     * field to each view with no compile error.
     */
    @NonNull
    public final EditText editTextTextPersonName;

    @NonNull
    public final EditText editTextTextPersonName2;

    @NonNull
    public final EditText editTextTextPersonName3;

    @NonNull
    public final TextView textView;

    private ActResourcesDynamicDebugBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button button2, @NonNull EditText editTextTextPersonName,
            @NonNull EditText editTextTextPersonName2, @NonNull EditText editTextTextPersonName3,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.button2 = button2;
        this.editTextTextPersonName = editTextTextPersonName;
        this.editTextTextPersonName2 = editTextTextPersonName2;
        this.editTextTextPersonName3 = editTextTextPersonName3;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActResourcesDynamicDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActResourcesDynamicDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. Attachment is left to the step
        // below, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.act_resources_dynamic_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActResourcesDynamicDebugBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported.
        int id;
        // Lookups run as button2, the three EditTexts, then textView. If editTextTextPersonName2
        // were missing, button2 and editTextTextPersonName would be found, id would hold
        // editTextTextPersonName2 at the break, and neither editTextTextPersonName3 nor textView
        // would be searched.
        missingId: {
            id = R.id.button2;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName;
            EditText editTextTextPersonName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextTextPersonName == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName2;
            EditText editTextTextPersonName2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextTextPersonName2 == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName3;
            EditText editTextTextPersonName3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextTextPersonName3 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only after all five children were found; the root cast to ConstraintLayout
            // is the last thing that can fail.
            return new ActResourcesDynamicDebugBinding((ConstraintLayout) rootView, button2,
                    editTextTextPersonName, editTextTextPersonName2, editTextTextPersonName3,
                    textView);
        }
        // The resource name reports the first missing id from the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
