/*
 * Gives typed access to the icon and text of the post_component_risk layout under a LinearLayout
 * root. inflate builds the layout and passes the root to bind. bind requires both children to be
 * present and otherwise throws with the missing ID's name.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostComponentRiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView riskTip;

    @NonNull
    public final TextView riskTipText;

    private PostComponentRiskBinding(@NonNull LinearLayout rootView, @NonNull ImageView riskTip, @NonNull TextView riskTipText) {
        this.rootView = rootView;
        this.riskTip = riskTip;
        this.riskTipText = riskTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentRiskBinding bind(@NonNull View view) {

        // Holds the ID being looked up; if risk_tip is found but risk_tip_text is not, the
        // exception names risk_tip_text.
        int id;
        missingId:
        {
            id = R.id.risk_tip;
            ImageView riskTip = (ImageView) ViewBindings.findChildViewById(view, id);
            if (riskTip == null) {
                break missingId;
            }

            id = R.id.risk_tip_text;
            TextView riskTipText = (TextView) ViewBindings.findChildViewById(view, id);
            if (riskTipText == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must itself be a LinearLayout for this cast.
            return new PostComponentRiskBinding((LinearLayout) view, riskTip, riskTipText);
        }
        // Resolves the missing ID to its package-qualified name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentRiskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the view is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation; the parent, when present, only supplies layout parameters.
        View root = inflater.inflate(R.layout.post_component_risk, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
