/*
 * Binds the views of the layout c_st_activity_abtest_dialog to typed final fields, so callers
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up twenty required child ids in a fixed order and passes them
 * all to the private constructor. Callers may also call bind directly on a tree they inflated
 * themselves. A binding exists only when every view was found, so each public field is non-null
 * for its whole life, and the root must be a ConstraintLayout for the final cast to succeed.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once in the constructor, so removing or replacing a view in the tree
 * later does not update the binding; it keeps the references that bind found.
 */
public final class CStActivityAbtestDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView abCancel;

    @NonNull
    public final TextView abOk;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextInputEditText etDev;

    @NonNull
    public final TextInputEditText etDevAdd;

    @NonNull
    public final TextInputEditText etKeyAdd;

    @NonNull
    public final TextInputEditText etLocal;

    @NonNull
    public final TextInputEditText etLocalAdd;

    @NonNull
    public final TextInputEditText etMock;

    @NonNull
    public final TextInputEditText etRemote;

    @NonNull
    public final LinearLayout llAb;

    @NonNull
    public final LinearLayout llAdd;

    @NonNull
    public final LinearLayout llLocal;

    @NonNull
    public final View middle;

    @NonNull
    public final TextInputLayout tilDevAdd;

    @NonNull
    public final TextInputLayout tilLocalAdd;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvAb;

    @NonNull
    public final TextView tvLocal;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null.
     */
    private CStActivityAbtestDialogBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView abCancel, @NonNull TextView abOk, @NonNull View bottomLine,
                                           @NonNull TextInputEditText etDev, @NonNull TextInputEditText etDevAdd,
                                           @NonNull TextInputEditText etKeyAdd, @NonNull TextInputEditText etLocal,
                                           @NonNull TextInputEditText etLocalAdd, @NonNull TextInputEditText etMock,
                                           @NonNull TextInputEditText etRemote, @NonNull LinearLayout llAb,
                                           @NonNull LinearLayout llAdd, @NonNull LinearLayout llLocal,
                                           @NonNull View middle, @NonNull TextInputLayout tilDevAdd,
                                           @NonNull TextInputLayout tilLocalAdd, @NonNull View topLine,
                                           @NonNull TextView tvAb, @NonNull TextView tvLocal,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.abCancel = abCancel;
        this.abOk = abOk;
        this.bottomLine = bottomLine;
        this.etDev = etDev;
        this.etDevAdd = etDevAdd;
        this.etKeyAdd = etKeyAdd;
        this.etLocal = etLocal;
        this.etLocalAdd = etLocalAdd;
        this.etMock = etMock;
        this.etRemote = etRemote;
        this.llAb = llAb;
        this.llAdd = llAdd;
        this.llLocal = llLocal;
        this.middle = middle;
        this.tilDevAdd = tilDevAdd;
        this.tilLocalAdd = tilLocalAdd;
        this.topLine = topLine;
        this.tvAb = tvAb;
        this.tvLocal = tvLocal;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // This is the same object that was passed to bind; after inflate it is the freshly
        // inflated top view, never the parent.
        return rootView;
    }

    @NonNull
    public static CStActivityAbtestDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout size attributes are not applied until the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivityAbtestDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent is still used to build
        // the root's layout params while the add happens explicitly below; this also keeps root
        // the inflated view rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.c_st_activity_abtest_dialog, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView
        // is called on null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the add, so if a required view is missing the exception propagates
        // with the root already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds all twenty ids. A missing id throws a NullPointerException
     * naming it; if all are found but the root is not a ConstraintLayout, the cast throws a
     * ClassCastException instead.
     */
    @NonNull
    public static CStActivityAbtestDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is then reported.
        int id;
        missingId: {
            // Lookup order decides what is reported: the first null ends the search, so if both
            // ab_cancel and tv_title are absent only ab_cancel appears in the message.
            id = R.id.ab_cancel;
            TextView abCancel = ViewBindings.findChildViewById(rootView, id);
            if (abCancel == null) {
                break missingId;
            }

            id = R.id.ab_ok;
            TextView abOk = ViewBindings.findChildViewById(rootView, id);
            if (abOk == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.et_dev;
            TextInputEditText etDev = ViewBindings.findChildViewById(rootView, id);
            if (etDev == null) {
                break missingId;
            }

            id = R.id.et_dev_add;
            TextInputEditText etDevAdd = ViewBindings.findChildViewById(rootView, id);
            if (etDevAdd == null) {
                break missingId;
            }

            id = R.id.et_key_add;
            TextInputEditText etKeyAdd = ViewBindings.findChildViewById(rootView, id);
            if (etKeyAdd == null) {
                break missingId;
            }

            id = R.id.et_local;
            TextInputEditText etLocal = ViewBindings.findChildViewById(rootView, id);
            if (etLocal == null) {
                break missingId;
            }

            id = R.id.et_local_add;
            TextInputEditText etLocalAdd = ViewBindings.findChildViewById(rootView, id);
            if (etLocalAdd == null) {
                break missingId;
            }

            id = R.id.et_mock;
            TextInputEditText etMock = ViewBindings.findChildViewById(rootView, id);
            if (etMock == null) {
                break missingId;
            }

            id = R.id.et_remote;
            TextInputEditText etRemote = ViewBindings.findChildViewById(rootView, id);
            if (etRemote == null) {
                break missingId;
            }

            id = R.id.ll_ab;
            LinearLayout llAb = ViewBindings.findChildViewById(rootView, id);
            if (llAb == null) {
                break missingId;
            }

            id = R.id.ll_add;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd == null) {
                break missingId;
            }

            id = R.id.ll_local;
            LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
            if (llLocal == null) {
                break missingId;
            }

            id = R.id.middle;
            View middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.til_dev_add;
            TextInputLayout tilDevAdd = ViewBindings.findChildViewById(rootView, id);
            if (tilDevAdd == null) {
                break missingId;
            }

            id = R.id.til_local_add;
            TextInputLayout tilLocalAdd = ViewBindings.findChildViewById(rootView, id);
            if (tilLocalAdd == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tv_ab;
            TextView tvAb = ViewBindings.findChildViewById(rootView, id);
            if (tvAb == null) {
                break missingId;
            }

            id = R.id.tv_local;
            TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocal == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all twenty lookups succeed, so a wrong root type can
            // never hide a missing view.
            return new CStActivityAbtestDialogBinding((ConstraintLayout) rootView, abCancel, abOk, bottomLine,
                    etDev, etDevAdd, etKeyAdd, etLocal, etLocalAdd, etMock, etRemote, llAb, llAdd, llLocal, middle, tilDevAdd,
                    tilLocalAdd, topLine, tvAb, tvLocal, tvTitle);
        }
        // id still holds the value assigned just before the failing lookup; getResourceName turns
        // it into text of the form package:id/entry, so a missing et_mock gives a message ending
        // in id/et_mock.
        String missingId = rootView.getResources().getResourceName(id);
        // The type is NullPointerException even though nothing was dereferenced, so code that
        // wants to handle a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
