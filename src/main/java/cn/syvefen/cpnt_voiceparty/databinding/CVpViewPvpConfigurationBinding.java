/*
 * Gives typed access to the layout c_vp_view_pvp_configuration: four RadioGroups and five
 * TextViews. inflate adds the layout's views into a required parent and binds against that parent,
 * so the parent acts as the root. bind looks up all nine children in a fixed order and builds the
 * instance only when each is found. The first missing id ends in a NullPointerException naming
 * that id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPvpConfigurationBinding implements ViewBinding {
    /**
     * This is the view handed to bind, or the parent when it comes through inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioGroup rgAssistedMode;

    @NonNull
    public final RadioGroup rgDebrisOne;

    @NonNull
    public final RadioGroup rgDebrisTwo;

    @NonNull
    public final RadioGroup rgPeople;

    @NonNull
    public final TextView tvAssistedMode;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvNumOfDebris;

    @NonNull
    public final TextView tvNumOfPeople;

    private CVpViewPvpConfigurationBinding(@NonNull View rootView, @NonNull RadioGroup rgAssistedMode, @NonNull RadioGroup rgDebrisOne, @NonNull RadioGroup rgDebrisTwo, @NonNull RadioGroup rgPeople, @NonNull TextView tvAssistedMode, @NonNull TextView tvClose, @NonNull TextView tvConfirm, @NonNull TextView tvNumOfDebris, @NonNull TextView tvNumOfPeople) {
        this.rootView = rootView;
        this.rgAssistedMode = rgAssistedMode;
        this.rgDebrisOne = rgDebrisOne;
        this.rgDebrisTwo = rgDebrisTwo;
        this.rgPeople = rgPeople;
        this.tvAssistedMode = tvAssistedMode;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvNumOfDebris = tvNumOfDebris;
        this.tvNumOfPeople = tvNumOfPeople;
    }

    @Override
    @NonNull 
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpConfigurationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null at run time, so this check fails before any
        // inflation with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This call attaches the inflated views to parent, so the search in bind must start at
        // parent.
        inflater.inflate(R.layout.c_vp_view_pvp_configuration, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpConfigurationBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the text after the block can name the view that
        // was not found.
        int id;
        // The four RadioGroups come first, then the five TextViews, and the first null ends the
        // search. For example, if rgDebrisTwo is missing, id is R.id.rgDebrisTwo at the break and
        // rgPeople onward are never looked up.
        missingId: {
            id = R.id.rgAssistedMode;
            // The cast requires a RadioGroup. A view of another type under this id throws
            // ClassCastException, not the missing-view error.
            RadioGroup rgAssistedMode = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgAssistedMode == null) {
                break missingId;
            }

            id = R.id.rgDebrisOne;
            RadioGroup rgDebrisOne = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgDebrisOne == null) {
                break missingId;
            }

            id = R.id.rgDebrisTwo;
            RadioGroup rgDebrisTwo = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgDebrisTwo == null) {
                break missingId;
            }

            id = R.id.rgPeople;
            RadioGroup rgPeople = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgPeople == null) {
                break missingId;
            }

            id = R.id.tvAssistedMode;
            TextView tvAssistedMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAssistedMode == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvNumOfDebris;
            TextView tvNumOfDebris = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumOfDebris == null) {
                break missingId;
            }

            id = R.id.tvNumOfPeople;
            TextView tvNumOfPeople = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumOfPeople == null) {
                break missingId;
            }

            // This line is reached only after all nine lookups succeed. Each argument matches the
            // constructor parameter of the same name.
            return new CVpViewPvpConfigurationBinding(rootView, rgAssistedMode, rgDebrisOne, rgDebrisTwo,
                    rgPeople, tvAssistedMode, tvClose, tvConfirm, tvNumOfDebris, tvNumOfPeople);
        }
        // This converts the numeric id left by the break into its resource name for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
