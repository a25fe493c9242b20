/*
 * Binds the c_vp_item_clue layout, a LinearLayout row holding two TextViews: tvClueText and
 * tvPublishClue. Both inflate overloads end in bind, and a caller that already has an inflated
 * root can call bind directly. bind looks each child up by id once and keeps it in a final field,
 * so later code can update the row without searching the tree again.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemClueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClueText;

    @NonNull
    public final TextView tvPublishClue;

    private CVpItemClueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClueText,
            @NonNull TextView tvPublishClue) {
        this.rootView = rootView;
        this.tvClueText = tvClueText;
        this.tvPublishClue = tvPublishClue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemClueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemClueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it, and attaching is done as a separate step. When attachToParent is true, parent
        // must not be null, because addView is called on it.
        android.view.View root = inflater.inflate(R.layout.c_vp_item_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemClueBinding bind(@NonNull android.view.View rootView) {
        int id;
        // id always holds the id being searched for, so leaving this block reports exactly the
        // view that was not found. If both views are missing, only tvClueText is named, because it
        // is checked first.
        missingId: {
            id = R.id.tvClueText;
            TextView tvClueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClueText == null) {
                break missingId;
            }

            id = R.id.tvPublishClue;
            TextView tvPublishClue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPublishClue == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a LinearLayout fails
            // here with a ClassCastException.
            return new CVpItemClueBinding((LinearLayout) rootView, tvClueText, tvPublishClue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
