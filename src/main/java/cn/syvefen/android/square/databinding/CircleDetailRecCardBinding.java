/*
 * Holds typed references to the views of the circle_detail_rec_card layout, whose root is a
 * ConstraintLayout, so callers do not repeat view lookups. A binding is made either by one of the
 * two inflate methods, which both end in bind, or by calling bind directly on a view tree already
 * inflated from that layout. bind looks up the seven child views in a fixed order and builds the
 * instance only when all of them are found; otherwise it throws, naming the first missing id. The
 * fields are final and set once.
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

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class CircleDetailRecCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout groupBottom;

    @NonNull
    public final LinearLayout groupHead;

    @NonNull
    public final ImageView groupMemberIcon;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView groupOnLineNum;

    @NonNull
    public final TextView groupStatus;

    @NonNull
    public final TextView groupType;

    private CircleDetailRecCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout groupBottom, @NonNull LinearLayout groupHead, @NonNull ImageView groupMemberIcon, @NonNull TextView groupName, @NonNull TextView groupOnLineNum, @NonNull TextView groupStatus, @NonNull TextView groupType) {
        this.rootView = rootView;
        this.groupBottom = groupBottom;
        this.groupHead = groupHead;
        this.groupMemberIcon = groupMemberIcon;
        this.groupName = groupName;
        this.groupOnLineNum = groupOnLineNum;
        this.groupStatus = groupStatus;
        this.groupType = groupType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, typed as ConstraintLayout because bind
        // cast it to that type.
        return rootView;
    }

    @NonNull
    public static CircleDetailRecCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleDetailRecCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; with attach
        // false, inflate returns the layout root itself rather than parent, and bind needs that
        // root for its cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.circle_detail_rec_card, parent, false);
        // Attaching is done here by hand instead, so a true flag with a null parent fails at
        // addView with a NullPointerException; callers that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleDetailRecCardBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when the labeled block is left early, it still
        // holds the id of the view that was not found.
        int id;
        // A break skips the return and falls through to the throw below; reaching the return means
        // all seven views were found.
        missingId:
          {
            // Lookups run in this fixed order, so when several views are missing the error names
            // the first one here, for example groupBottom rather than groupType.
            id = R.id.groupBottom;
            LinearLayout groupBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = R.id.groupHead;
            LinearLayout groupHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupHead == null) {
                break missingId;
            }

            id = R.id.groupMemberIcon;
            ImageView groupMemberIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupMemberIcon == null) {
                break missingId;
            }

            id = R.id.groupName;
            TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.groupOnLineNum;
            TextView groupOnLineNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupOnLineNum == null) {
                break missingId;
            }

            id = R.id.groupStatus;
            TextView groupStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupStatus == null) {
                break missingId;
            }

            id = R.id.groupType;
            TextView groupType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupType == null) {
                break missingId;
            }

            // rootView is cast here, so a root of another type ends in a ClassCastException rather
            // than the missing-id error.
            return new CircleDetailRecCardBinding((ConstraintLayout) rootView, groupBottom, groupHead,
                groupMemberIcon, groupName, groupOnLineNum, groupStatus, groupType);
        }
        // Turns the numeric id into its resource name so the message shows the id as declared; a
        // missing groupStatus, for example, yields the prefix followed by that id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
